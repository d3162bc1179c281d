/*
 * Shows the user's withdrawal requests as a list that grows by one page at a time. initData
 * requests page 1, and each load-more gesture increments pageNum before requesting the next page.
 * Responses are appended to logList, which backs a CashLogsAdapter; the adapter is created on the
 * first response and refreshed afterwards. Tapping a row opens CashLogsDetailActivity with that
 * record. The screen injects no presenter and sends each request through a new
 * BaseRequestPresenter, keeping paging state only in its own fields.
 */
package com.talleza.wallets.mvp.views.bank;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.CashLogsAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.bank.CashLogsItemBean;
import com.talleza.wallets.mvp.model.bank.CashLogsMainBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：申请提现记录
 */
public class CashApplyLogsActivity extends BaseAppActivity {

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.cashApplyLogs_empty)
    TextView emptyData;
    @BindView(R.id.cash_applyLogsList)
    RecyclerView cashApplyLogsList;
    @BindView(R.id.cashApplyLogsRefreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page size and the 1-based page number are sent as the limit and page parameters. For
     * example, after two load-more gestures the request carries limit=20 and page=3.
     */
    private int pageSize = 20;
    private int pageNum = 1;
    /**
     * Rows from every loaded page accumulate here in arrival order, and the adapter is given this
     * same list.
     */
    private List<Object> logList = new ArrayList<>();

    private CashLogsAdapter adapter;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_cash_apply_logs);
    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(R.string.payee_cash_text5);

        cashApplyLogsList.setLayoutManager(new LinearLayoutManager(this));

        // Pull-to-refresh is turned off, so the only way to fetch more is load-more, which
        // advances the page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the request, so loadLogs always asks for the
                // page after the last one requested.
                pageNum++;
                loadLogs();
            }
        });
    }

    @Override
    protected void initData() {
        loadLogs();
    }


    @Override
    public void loadData(int what, Object arg) {

    }

    @Override
    public void loadMoreData(int what, Object arg) {

    }

    @Override
    public void loadNoData(int what) {

    }

    @OnClick(R.id.iv_top_back)
    public void onViewClicked() {
        ActivityStack.getInstance().finishCurrentActivity();
    }

    /**
     * 加载提现记录
     */
    private void loadLogs() {
        //用户ID
        SharedPreferences preferences = getSharedPreferences("walletSetting", Context.MODE_PRIVATE);
        // The user id comes from the walletSetting preferences and falls back to "0" when none has
        // been saved.
        String userId = preferences.getString("id", "0");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("limit", String.valueOf(pageSize));
        map.put("page", String.valueOf(pageNum));

        BaseRequestPresenter.convert(new BaseRequestPresenter().getServerApi(this).getWithdrawalDetail(map), new SimpleObserver() {
            @Override
            public void onNext(Object o) {
                CashLogsMainBean cashLogsRespBean = (CashLogsMainBean) o;
                // The load-more indicator is stopped first, so it ends even when the response
                // turns out null or has no items.
                refreshLayout.finishLoadMore();

                if (cashLogsRespBean != null) {
                    List<CashLogsItemBean> items = cashLogsRespBean.getItems();
                    // A null item list shows an error toast and leaves the list and the
                    // empty-state text unchanged.
                    if (items == null) {
                        showToast(getString(R.string.base_text_data1));
                        return;
                    }

                    emptyData.setVisibility(View.GONE);
                    // Appends instead of replacing, so page 2 is added after the rows of page 1.
                    logList.addAll(items);

                    // The adapter is built on the first successful response with its own row
                    // layout and 0 as its last argument. Later pages hand the same accumulated
                    // list to setNewData so the view shows all rows.
                    if (adapter == null) {
                        //适配器
                        adapter = new CashLogsAdapter(R.layout.item_cash_apply_logs, logList, 0);
                        cashApplyLogsList.setAdapter(adapter);
                    } else {
                        adapter.setNewData(logList);
                    }
                }

                // The click listener is set again after each response. A tapped row's record is
                // cast back to CashLogsItemBean and passed under the extra name
                // withdrawalSubmitBean.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CashLogsItemBean bean = (CashLogsItemBean) adapter.getItem(position);
                        Intent intent = new Intent(CashApplyLogsActivity.this, CashLogsDetailActivity.class);
                        intent.putExtra("withdrawalSubmitBean", bean);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // On failure the indicator is stopped and the error's message is shown. Rows that
                // are already loaded stay in place.
                refreshLayout.finishLoadMore();
                showToast(e.getMessage());
            }
        });
    }
}
