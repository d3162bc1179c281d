/*
 * Shows a paged profit detail list for the asset code passed in the "assetCode" extra, plus the
 * profit types for that asset. ProfitDetailPresenter receives the views, the shared detailList and
 * typeList, and the paging values. Both loads start in initViewsAndListener, and initData does
 * nothing. Refresh restarts at page 0 and load-more moves forward one page of 20, always with the
 * profitType held here.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.store.ProfitListBean;
import com.talleza.wallets.mvp.model.store.ProfitTypeBean;
import com.talleza.wallets.mvp.presenter.stroes.store.ProfitDetailPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyProfitReturnDetailActivity extends BaseAppActivity {

    @BindView(R.id.titleBarGroup)
    LinearLayout mTitleBarGroup;
    @BindView(R.id.tv_top_title)
    TextView mTvTitle;
    @BindView(R.id.tv_profitDetail_type)
    TextView tvType;
    @BindView(R.id.tv_profitDetail_amount)
    TextView tvAmount;
    @BindView(R.id.rv_profitDetail)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Both lists are handed to the presenter on every call and exist from construction, before any
     * load.
     */
    private List<ProfitTypeBean> typeList = new ArrayList<>();
    private List<ProfitListBean> detailList = new ArrayList<>();
    /**
     * profitType is assigned only here, and the presenter calls cannot change this private field,
     * so every list request from this class uses "0".
     */
    private String profitType = "0",assetCode;
    private int pageIndex = 0;
    private int pageSize = 20;
    private ProfitDetailPresenter detailPresenter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_profit_return_detail);
    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {
        detailPresenter = new ProfitDetailPresenter();
        detailPresenter.attachView(this);
    }

    @Override
    protected void initViewsAndListener() {
        mTvTitle.setText("收益明细");
        mTitleBarGroup.setBackgroundColor(getResources().getColor(R.color.white));
        // MyProfitActivity1 sets this extra from its current currency; it is read before the
        // amount header is built and before any load.
        assetCode = getIntent().getStringExtra("assetCode");
        tvAmount.setText("金额(" + assetCode + ")");
        rv.setLayoutManager(new LinearLayoutManager(this));
        setupListeners();
        detailPresenter.loadProfitList(assetCode, profitType, pageIndex, pageSize, detailList, rv,mRefreshLayout);
        // The type loader also gets tvType, the type list and the list-loading arguments, but it
        // is not given profitType.
        detailPresenter.loadProfitTypes(assetCode, tvType, typeList, pageIndex, pageSize, detailList, rv,mRefreshLayout);
    }

    private void setupListeners() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the indicator at once, restarts at page 0 and clears any no-more-data
                // state, so load-more works again.
                refreshlayout.finishRefresh();
                pageIndex = 0;
                refreshlayout.setNoMoreData(false);
                detailPresenter.loadProfitList(assetCode, profitType, pageIndex, pageSize, detailList, rv,mRefreshLayout);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mRefreshLayout.finishLoadMore(true);
                // The counter goes up before the request, so going from 0 to 1 fetches the second
                // page of 20.
                pageIndex++;
                detailPresenter.loadProfitList(assetCode, profitType, pageIndex, pageSize, detailList, rv,mRefreshLayout);

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadData(int page, Object data) {

    }

    @Override
    public void loadMoreData(int page, Object data) {

    }

    @Override
    public void loadNoData(int page) {

    }
}
