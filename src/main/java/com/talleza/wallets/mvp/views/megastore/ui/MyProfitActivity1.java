/*
 * Shows the profit balance and a paged profit list for one selected currency, with four tabs that
 * each pick a profit type code. Every load goes through ProfitSummaryPresenter, which is handed
 * the views, the shared profitList, and the current currency, type, page index and page size.
 * Pull-to-refresh, a tab change and a currency change all restart at page 0, while load-more moves
 * forward one page. Two screens are opened for a result: currency selection (request code 1)
 * reloads both balance and list, and withdrawal (request code 2) reloads only the balance.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.store.ProfitListBean;
import com.talleza.wallets.mvp.presenter.stroes.store.ProfitSummaryPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyProfitActivity1 extends BaseAppActivity implements PagingView {

    @BindView(R.id.tv_profit_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_profit_code)
    TextView mTvCode;
    @BindView(R.id.tabs_order)
    TabLayout mTabLayout;
    @BindView(R.id.rv_profit)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * One list instance, created in initViewsAndListener, is passed to every loadProfitList call,
     * so it must exist before the first load.
     */
    private List<ProfitListBean> profitList;
    private String profitType = "10";
    /**
     * Zero-based page counter: it is reset to 0 on refresh, tab change and currency change, and
     * raised by one on each load-more, so with pageSize 20 page 1 is the second page of 20.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Asset code used for both the balance and the list; it is replaced by the currency chosen in
     * MyProfitSelectCurrencyActivity.
     */
    private String currency = "CEC";
    private ProfitSummaryPresenter presenter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_profit_activiy1);
    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {
        presenter = new ProfitSummaryPresenter(this);
        presenter.attachView(this);
    }

    @Override
    protected void initViewsAndListener() {
        setupRefreshListeners();
        profitList = new ArrayList<>();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        setupTabs();
    }

    @Override
    protected void initData() {
        // Initial load: the balance goes into the two text views, then page 0 of the default tab's
        // list is requested.
        presenter.loadProfitAmount(mTvAmount, mTvCode, currency);
        presenter.loadProfitList(currency, profitType, pageIndex, pageSize, profitList, rvList, mRefreshLayout);
    }

    private void setupTabs() {

        mTabLayout.addTab(mTabLayout.newTab().setText("今日"));
        mTabLayout.addTab(mTabLayout.newTab().setText("昨日"));
        mTabLayout.addTab(mTabLayout.newTab().setText("近7日"));
        mTabLayout.addTab(mTabLayout.newTab().setText("近30日"));
        // The listener is added after the four tabs. TabLayout selects the first tab as it is
        // added, so that selection never reaches this listener, and profitType starts at the first
        // tab's type.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mRefreshLayout.autoRefresh();
                // Maps tab position to a type code, so position 2 gives "12"; any other position
                // keeps the previous code.
                switch (tab.getPosition()) {
                    case 0:
                        profitType = "10";
                        break;
                    case 1:
                        profitType = "11";
                        break;
                    case 2:
                        profitType = "12";
                        break;
                    case 3:
                        profitType = "13";
                        break;
                }
                // A new type starts again at page 0, so paging does not continue from the previous
                // type's pages.
                pageIndex = 0;
                presenter.loadProfitList(currency, profitType, pageIndex, pageSize, profitList, rvList, mRefreshLayout);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void setupRefreshListeners() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator is closed at once instead of waiting for the load.
                refreshlayout.finishRefresh();
                pageIndex = 0;
                // Clears any no-more-data state left by an earlier load, so load-more works again
                // on the fresh list.
                refreshlayout.setNoMoreData(false);
                presenter.loadProfitList(currency, profitType, pageIndex, pageSize, profitList, rvList, mRefreshLayout);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mRefreshLayout.finishLoadMore(true);
                // The counter goes up before the request, so from page 0 this asks for page 1 with
                // the same type and currency.
                pageIndex++;
                presenter.loadProfitList(currency, profitType, pageIndex, pageSize, profitList, rvList, mRefreshLayout);

            }
        });
    }

    @OnClick({R.id.iv_myProfit_back, R.id.tv_myProfit_currency, R.id.tv_profit_withdrawal, R.id.ll_profit_return_detail})
    public void onViewClicked(View view) {
        Intent intent = null;
        int requestCode = 0;
        // Back and return detail act directly and return; currency and withdrawal each set an
        // intent and request code, then fall through to startActivityForResult.
        switch (view.getId()) {
            case R.id.iv_myProfit_back:
                finish();
                return;
            case R.id.ll_profit_return_detail:
                intent = new Intent(this, MyProfitReturnDetailActivity.class);
                intent.putExtra("assetCode", currency);
                startActivity(intent);
                return;
            case R.id.tv_myProfit_currency:
                intent = new Intent(this, MyProfitSelectCurrencyActivity.class);
                requestCode = 1;

                break;
            case R.id.tv_profit_withdrawal:
                // Withdrawal is refused only when the balance text is exactly "0". The code and
                // amount sent on are read from the displayed text views.
                if (TextUtils.equals(mTvAmount.getText().toString(), "0")) {
                    showToast("没有可提现资产");
                    return;
                }
                intent = new Intent(this, ProfitWithdrawalActivity.class);
                intent.putExtra("code", mTvCode.getText().toString());
                intent.putExtra("amount", mTvAmount.getText().toString());
                requestCode = 2;
                break;
            default:
                return;
        }
        startActivityForResult(intent, requestCode);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of either screen, leaves all state
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request code 1 stores the new currency, reloads its balance and restarts its
                    // list at page 0.
                    currency = data.getStringExtra("currency");
                    presenter.loadProfitAmount(mTvAmount, mTvCode, currency);
                    pageIndex = 0;
                    presenter.loadProfitList(currency, profitType, pageIndex, pageSize, profitList, rvList, mRefreshLayout);
                    break;
                case 2:
                    // Request code 2 comes back after a withdrawal, so only the balance is
                    // reloaded and the list keeps its current page.
                    presenter.loadProfitAmount(mTvAmount, mTvCode, currency);
                    break;
            }

        }
    }

    /**
     * These PagingView callbacks are left empty; list loading in this class is started only
     * through presenter.loadProfitList.
     */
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
