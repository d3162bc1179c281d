/*
 * Shows either the user's open orders or their order history in a pull-to-refresh list whose
 * contents are managed by MarketOrdersPresenter. Pull-down and load-more gestures are forwarded to
 * the presenter, which reports back through finishRefresh, showLoading and showEmpty. The intent's
 * list-type string picks the title and, for open orders only, reveals a button that asks the
 * presenter to cancel all orders.
 */
package com.talleza.wallets.mvp.views.market.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.market.MarketOrdersPresenter;
import com.talleza.wallets.mvp.views.market.MarketRefreshView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * History Order & Current order
 */
public class OrderListActivity extends BaseAppActivity implements MarketRefreshView{
    MarketOrdersPresenter presenter;
    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.tv_top_right_save)
    TextView topRightBtn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.history_order_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.history_order_emoty_view)
    TextView emptyView;

    /**
     * Kept so a new success toast can replace one still on screen.
     */
    private Toast toast;
    private String listType;

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_history_orders);
    }

    @Override
    public void initViewsAndListener() {
        mImmersionBar.barColor(R.color.bg_market).statusBarDarkFont(false).fitsSystemWindows(true).init();
        //View callback
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });
        refreshLayout.setEnableRefresh(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void loadData(int what, Object tag) {
    }

    @Override
    public void loadMoreData(int what, Object tag) {
    }

    @Override
    public void loadNoData(int what) {
    }

    @OnClick({R.id.iv_top_back, R.id.tv_top_right_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            // This button is made visible only for the current-orders list, so the cancel-all
            // dialog is reachable only there.
            case R.id.tv_top_right_save:
                presenter.showCancelAllDialog();
                break;
        }
    }

    @Override
    protected void initData() {
        //controlled by list type
        listType = getIntent().getStringExtra("extra_list_type");
        // Any value other than extra_current_orders, including a missing extra that yields null,
        // is treated as the history list.
        topNormalCenterName.setText(getString("extra_current_orders".equals(listType) ?
                R.string.title_current_trade : R.string.title_history_offer));
        presenter.bindList(recyclerView, listType);
        //Current order show all cancel button
        if ("extra_current_orders".equals(listType)) {
            topRightBtn.setText(R.string.cancel_all_order);
            topRightBtn.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void finishRefresh() {
        //cancel order successful,show toast
        if(toast!=null){
            // A toast still showing is cancelled first, so several successful cancels in a row do
            // not queue several toasts.
            toast.cancel();
            toast=null;
        }
        toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The custom layout replaces the default toast text, so no message string is set.
        View layout = getLayoutInflater().inflate(R.layout.layout_offer_cancel_success,null,false);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void showLoading(boolean show) {
        // The show flag is not read: every call ends both the refresh and the load-more
        // indicators, and the null check covers calls after the views are unbound.
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showEmpty(boolean isShow) {
        // The empty text and the list are never visible together.
        emptyView.setVisibility(isShow?View.VISIBLE:View.GONE);
        recyclerView.setVisibility(isShow?View.GONE:View.VISIBLE);
    }
}
