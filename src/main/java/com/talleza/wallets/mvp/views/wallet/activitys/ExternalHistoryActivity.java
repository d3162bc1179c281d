/*
 * Lists recharge records when the "trans_type" extra is 0 and withdrawal records otherwise, with
 * pull-to-refresh and paging. initData and pull-to-refresh call presenter.switchType, and
 * load-more calls loadNextPage. Results come back in loadData, which replaces the list,
 * loadMoreData, which appends, and loadNoData. Load-more stays enabled only after a page of
 * exactly 20 records. Row buttons either open a chat screen or return the record's external
 * address to the caller.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.walletlib.adapter.RowAdapter;
import com.talleza.walletlib.mvp.model.ExternalRecord;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.asset.ExternalRecordsPresenter;
import com.talleza.wallets.mvp.views.friend.activity.ChatActivity;
import com.talleza.wallets.mvp.views.wallet.WalletAssetView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExternalHistoryActivity extends BaseAppActivity implements WalletAssetView {

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    @BindView(R.id.rc_external_record)
    RecyclerView rcExternalRecord;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Inject
    ExternalRecordsPresenter presenter;

    /**
     * Built over records, so the in-place clear and addAll calls below reach the adapter after a
     * notify.
     */
    private RowAdapter adapter;
    private List<ExternalRecord> records = new ArrayList<>();
    /**
     * Read from the intent in initViewsAndListener; 0 selects the recharge title and adapter mode
     * 1, and any other value selects the withdrawal title and mode 2.
     */
    private int transType;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_external_history);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initData() {
        // Depends on transType having been set in initViewsAndListener.
        presenter.switchType(transType);
    }

    @Override
    public void initPresenter() {
        presenter.setView(this);
    }

    @Override
    protected void initViewsAndListener() {
        mImmersionBar.barColor(R.color.bg_market).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // Defaults to 0, the recharge view, when the extra is absent.
        transType = getIntent().getIntExtra("trans_type", 0);
        topNormalCenterName.setText(transType == 0 ? R.string.code_recharge_records : R.string.code_withdrawal_records);
        adapter = new RowAdapter(R.layout.row_external_record, records, transType == 0 ? 1 : 2);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_btn_row_check) {
                    Intent intent = new Intent(ExternalHistoryActivity.this, ChatActivity.class);
                    // The conversation id and chat type are fixed and do not depend on the clicked
                    // record.
                    intent.putExtra("extra_chat_convesation_id", "008613000000000");
                    intent.putExtra("extra_chat_type", 1);
                    ExternalHistoryActivity.this.startActivity(intent);
                } else if (view.getId() == R.id.tv_btn_row_reapply) {
                    Intent intent = new Intent();
                    // Returns the record's external address with RESULT_OK, so the caller can fill
                    // it in again.
                    intent.putExtra("address",records.get(position).getExternal_address());
                    setResult(RESULT_OK,intent);
                    ExternalHistoryActivity.this.finish();
                }
            }
        });
        rcExternalRecord.setLayoutManager(new LinearLayoutManager(this));
        rcExternalRecord.setAdapter(adapter);
        // setOnRefreshListener returns the layout, which lets the load-more listener be chained
        // onto it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads through switchType with the same type, and loadData then
                // replaces the list.
                presenter.switchType(transType);
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadNextPage();
            }
        });
    }

    @Override
    public void loadData(int type, Object o) {
        lyEmpty.setVisibility(View.GONE);
        rcExternalRecord.setVisibility(View.VISIBLE);
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
            // Only a full page leaves load-more on: 20 records enable it and 13 disable it.
            refreshLayout.setEnableLoadMore(((ArrayList) o).size()==20);
        }
        try {
            // Replaces rather than appends, so a refresh discards previously loaded pages.
            records.clear();
            records.addAll((ArrayList) o);
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void loadMoreData(int type, Object o) {
        if(refreshLayout!=null){
            refreshLayout.finishLoadMore();
            // A null payload turns load-more off and leaves the list unchanged.
            refreshLayout.setEnableLoadMore(o != null && ((ArrayList) o).size()==20);
        }
        if (o != null) {
            records.addAll((ArrayList) o);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadNoData(int type) {
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // The empty view appears only when nothing is loaded, so a failed load-more keeps the
        // records already shown.
        if (records == null || records.size() == 0) {
            lyEmpty.setVisibility(View.VISIBLE);
            rcExternalRecord.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_top_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with setView in initPresenter.
        presenter.detachView();
    }
}
