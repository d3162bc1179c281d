/*
 * Base for paged list screens built on a SmartRefreshLayout and a BaseQuickAdapter.
 * Pull-to-refresh, load-more and the retry controls all call presenter.fetchPage with the current
 * page, and isLoading guards them so only one request runs at a time. Results come back through
 * showItem, showEmpty, showNoMoreData or showError. Each of these stops the refresh indicators and
 * swaps the adapter's empty view, error view or no-more footer. Subclasses supply the presenter,
 * the adapter and showItems, which receives each page's result together with its page number.
 */
package com.talleza.wallets.mvp.views.megastore.ui.base;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.views.megastore.IndexedView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class ListActivity<T> extends BaseAppActivity implements IndexedView {
    protected TextView titleText;
    protected ImageView rightIcon;

    protected RecyclerView recyclerView;
    protected RelativeLayout titleLayout;
    protected SmartRefreshLayout refreshLayout;

    protected TextView rightText;
    protected BaseQuickAdapter adapter;
    protected FragmentActivity mActivity;

    private View emptyView;
    protected TextView hintText;
    private View emptyIcon;

    private View errView;
    private TextView errHintText;
    private View errButton;
    /**
     * Page to request next. Refresh, retry and showEmpty reset it to 1, while moving it forward is
     * left to subclasses.
     */
    protected int page = 1;
    /**
     * Set true when a fetch starts and cleared by showItem, showError and showEmpty, so a second
     * pull or load-more while a request is pending is ignored.
     */
    public boolean isLoading;
    private View noMoreView;
    public BaseListPresenter<T> presenter;
    protected View backView;

    @Override
    public void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    public void initDagger() {
    }


    protected abstract void initListData();

    protected abstract void initListViews();

    protected abstract BaseListPresenter<T> createPresenter();

    protected abstract void showItems(T item,int page);

    protected abstract BaseQuickAdapter createAdapter();

    @Override
    public <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindToLife() {
        return null;
    }

    @Override
    public void initData() {
        initListData();
    }

    @Override
    public void initPresenter() {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void initViewsAndListener() {
        // The layout from getLayoutId must contain refreshLayout, rv_list, ll_title, tv_title,
        // tv_right, iv_back and iv_right, because these views are used below without null checks.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        titleLayout = (RelativeLayout) findViewById(R.id.ll_title);
        titleText = (TextView) findViewById(R.id.tv_title);
        rightText = (TextView) findViewById(R.id.tv_right);
        backView = (View) findViewById(R.id.iv_back);
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        // These helper views are inflated against the list's parent for layout params but not
        // attached; the adapter shows them later as empty view, error view or footer.
        emptyView = getLayoutInflater().inflate(R.layout.activity_goods_empty, (ViewGroup) recyclerView.getParent(), false);
        hintText = (TextView) emptyView.findViewById(R.id.tv_hint);
        emptyIcon = emptyView.findViewById(R.id.iv_empty);
        noMoreView = getLayoutInflater().inflate(R.layout.item_no_more, (ViewGroup) recyclerView.getParent(), false);
        errView = getLayoutInflater().inflate(R.layout.layout_err, (ViewGroup) recyclerView.getParent(), false);
        errHintText = (TextView) errView.findViewById(R.id.err_hint);
        errButton = errView.findViewById(R.id.btn_err);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!isLoading) {
                    isLoading = true;
                    if (presenter != null) {
                        presenter.fetchPage(page);
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                // Refresh restarts from page 1. It re-enables load-more unless a subclass switched
                // it off through setLoadMoreEnabled, and drops the no-more footer before fetching.
                if (!isLoading) {
                    isLoading = true;
                    page = 1;
                    if(isLoadMoreEnabled()){
                        refreshLayout1.setEnableLoadMore(true);
                    }
                    if (adapter != null) {
                        adapter.removeFooterView(noMoreView);
                    }
                    if (presenter != null) {
                        presenter.fetchPage(page);
                    }
                }
            }
        });
        // The error button and the empty icon both retry by requesting the first page again.
        errButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFirstPage();
            }
        });
        emptyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFirstPage();
            }
        });
        // Subclasses hide the title bar by overriding hasTitleBar; setTitle then does nothing.
        if (!hasTitleBar()) {
            titleLayout.setVisibility(View.GONE);
        }
        initListViews();
    }

    public void showEmpty(String text) {
        finishLoading();
        // An empty result resets paging and turns load-more off until a refresh or retry enables
        // it again. The hint text is replaced only when a non-empty text is given; otherwise the
        // previous hint stays.
        page = 1;
        refreshLayout.setEnableLoadMore(false);
        isLoading = false;
        if (adapter != null) {
            if (!TextUtils.isEmpty(text)) {
                hintText.setText(text);
            }
            adapter.setEmptyView(emptyView);
        }
    }

    protected void setTitle(String title, String rightText, View.OnClickListener clickListener) {
        if (hasTitleBar()) {
            titleText.setText(title);
            this.rightText.setText(rightText);
            this.rightText.setOnClickListener(clickListener);
        }
    }

    protected void setTitle2(String title) {
        setTitle(title, "", null);
    }

    protected int getLayoutId() {
        return R.layout.activity_list_base;
    }

    /**
     * Unlike pull-to-refresh, this path shows the progress indicator itself; it does nothing while
     * a request is pending.
     */
    protected void requestFirstPage() {
        if(!isLoading) {
            showProgress("");
            if(adapter!=null){
                adapter.removeFooterView(noMoreView);
            }
            page = 1;
            if(isLoadMoreEnabled()){
                refreshLayout.setEnableLoadMore(true);
            }
            isLoading = true;
            presenter.fetchPage(page);
        }
    }


    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * The flag is stored even before refreshLayout exists, so later refreshes and retries honor
     * it.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enabled);
        }
        this.loadMoreEnabled = enabled;
    }

    private boolean loadMoreEnabled = true;

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    @Override
    public void showItem(Object result,int page) {
        // The no-more footer is removed before showItems runs, so a subclass that finds this was
        // the last page can add it back through showNoMoreData.
        isLoading = false;
        if (adapter != null) {
            adapter.removeFooterView(noMoreView);
        }
        finishLoading();
        showItems((T) result,page);
    }

    @Override
    public void loadData(int type, Object data) {

    }

    @Override
    public void loadMoreData(int type, Object data) {

    }

    @Override
    public void loadNoData(int type) {

    }

    /**
     * Load-more stays disabled until a refresh or first-page request re-enables it.
     */
    public void showNoMoreData() {
        refreshLayout.setEnableLoadMore(false);
        finishLoading();
        if (adapter != null) {
            adapter.addFooterView(noMoreView);
        }
    }

    @Override
    public void showError(Throwable error) {
        isLoading = false;
        finishLoading();
        if (adapter != null) {
            // A null or empty message keeps the previous error hint text.
            if (!TextUtils.isEmpty(error.getMessage())) {
                errHintText.setText(error.getMessage());
            }
            adapter.setEmptyView(errView);
        }
    }

    public void finishLoading() {
        // Both indicators are stopped because the callers do not track which gesture started the
        // request.
        hideProgress();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching on destroy stops the presenter from calling back into a destroyed screen.
        if (presenter != null) {
            presenter.detachView();
        }
    }
    @Override
    public void showNetError() {

    }
}
