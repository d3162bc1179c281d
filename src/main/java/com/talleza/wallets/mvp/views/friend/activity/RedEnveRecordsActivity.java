/*
 * Lists red envelope records for the current calendar year in two modes, received and sent. The
 * activity keeps only the mode flag and the year, while RedEnvelopeRecordsPresenter owns the list
 * contents, the paging and the total. The first load, tab taps and pull-to-refresh all call
 * presenter.switchType with the current mode and year; load-more asks for the next page instead.
 * The presenter reports back through stopRefreshing and showAmount.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.friend.RedEnvelopeRecordsPresenter;

import java.util.Calendar;

/**
 * 红包记录：本年度收到的或发出的红包，列表由 presenter 填充
 */
public class RedEnveRecordsActivity extends BaseAppActivity {

    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.red_records_tv_received)
    TextView tvReceived;
    @BindView(R.id.red_records_tv_sent)
    TextView tvSent;
    @BindView(R.id.red_records_tv_total)
    TextView tvTotal;
    @BindView(R.id.red_records_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.red_records_list)
    RecyclerView recordsList;

    /**
     * initPresenter and initViewsAndListener both dereference this field, so it must be set before
     * they run.
     */
    RedEnvelopeRecordsPresenter presenter;

    /**
     * Remembered so that pull-to-refresh reloads the tab chosen last; it starts as true, matching
     * the first call in initData.
     */
    private boolean receivedMode = true;
    /**
     * Fixed once when the views are set up, so a screen left open across New Year keeps showing
     * the old year.
     */
    private int year;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_red_enve_records);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(R.string.btn_red_enveloper_record);
        year = Calendar.getInstance().get(Calendar.YEAR);
        recordsList.setLayoutManager(new LinearLayoutManager(this));
        // The layout manager is attached before the list is handed over, so the presenter only has
        // to supply the items.
        presenter.setupList(recordsList);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reuses switchType instead of a separate reload, so it restarts the
                // current tab's listing for the stored year.
                presenter.switchType(receivedMode, year);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The paging state lives in the presenter, so the activity passes no page number.
                presenter.loadNextPage();
            }
        });
    }

    @Override
    protected void initData() {
        showType(true);
    }

    /**
     * The flag is updated first, so a refresh started while loading uses the new tab. Both tab
     * views are set, so exactly one is shown as selected.
     */
    private void showType(boolean received) {
        receivedMode = received;
        tvReceived.setSelected(received);
        tvSent.setSelected(!received);
        // Tapping the tab that is already selected still reloads, because no check against
        // receivedMode is made.
        presenter.switchType(received, year);
    }

    /**
     * Called by the presenter when a page has arrived or failed.
     */
    public void stopRefreshing() {
        // Both are finished because the callback does not say which gesture started the load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Called by the presenter with the total the server reports for the shown list.
     */
    public void showAmount(int total) {
        // Shows the integer as plain text, with no unit or number formatting.
        tvTotal.setText(String.valueOf(total));
    }

    /**
     * Results arrive through the presenter's own callbacks, so the base class data hooks stay
     * empty here.
     */
    @Override
    public void loadData(int what, Object object) {

    }

    @Override
    public void loadMoreData(int what, Object object) {

    }

    @Override
    public void loadNoData(int what) {

    }

    @OnClick({R.id.iv_top_back, R.id.red_records_tv_received, R.id.red_records_tv_sent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.red_records_tv_received:
                showType(true);
                break;
            case R.id.red_records_tv_sent:
                showType(false);
                break;
        }
    }
}
