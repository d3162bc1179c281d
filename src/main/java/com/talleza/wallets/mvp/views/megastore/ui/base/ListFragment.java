/*
 * Base fragment for a paged, pull-to-refresh list whose data comes from a presenter. initPresenter
 * gets the presenter from the subclass and attaches this view, initViews wires the refresh layout
 * and inflates the empty, error and no-more views, and initData starts the first load. Swipe
 * refresh, load-more and the retry button all call presenter.fetchPage(page), guarded by the
 * shared loading flag. The presenter answers through showItem, showError, showEmpty or showNoMore,
 * which clear the flag, stop the spinners and hand results to the subclass hooks.
 */
package com.talleza.wallets.mvp.views.megastore.ui.base;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppFragment;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.views.megastore.IndexedView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class ListFragment<T> extends BaseAppFragment implements IndexedView {

    protected RecyclerView recyclerView;

    private View emptyView;

    protected TextView emptyHint;
    /**
     * 错误布局
     */
    private View errorView;
    /**
     * 错误提示文字
     */
    private TextView errorHint;
    /**
     * 重试按钮
     */
    private View retryButton;
    /**
     * 没有更多的布局
     */
    private View noMoreView;


    protected SmartRefreshLayout refreshLayout;

    protected BaseQuickAdapter adapter;

    /**
     * Page number passed to fetchPage; refresh, retry and showEmpty put it back to 1.
     */
    protected int page = 1;

    public BaseListPresenter<T> presenter;

    /**
     * Set in getLayoutRes and read by initViews for the layout manager, so getLayoutRes has to run
     * before initViews.
     */
    protected FragmentActivity activity;

    /**
     * True while a fetchPage request is outstanding; refresh, load-more and retry skip fetching
     * while it is set, so requests never overlap.
     */
    public boolean loading;

    @Override
    public void initDagger() {

    }

    @Override
    public void initData() {
        loadInitialData();
    }

    /**
     * 首次加载数据
     */
    abstract protected void loadInitialData();


    @Override
    public void initPresenter() {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    /**
     * 创建presenter
     */
    abstract protected BaseListPresenter<T> createPresenter();

    @Override
    public void initViews() {
        refreshLayout = findView(R.id.refreshLayout);
        recyclerView = findView(R.id.rv_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Inflated without a parent so each view can later be handed to the adapter as its empty
        // view or footer.
        emptyView = getLayoutInflater().inflate(R.layout.activity_goods_empty, null);
        emptyHint = emptyView.findViewById(R.id.tv_hint);
        errorView = getLayoutInflater().inflate(R.layout.layout_err, null);
        errorHint = errorView.findViewById(R.id.err_hint);
        retryButton = errorView.findViewById(R.id.btn_err);

        noMoreView = getLayoutInflater().inflate(R.layout.item_no_more, null);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!loading) {
                    loading = true;
                    presenter.fetchPage(page);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (!loading) {
                    loading = true;
                    // A refresh restarts from page 1, re-enables load-more that showNoMore or
                    // showEmpty may have turned off, and drops any no-more footer before fetching.
                    page = 1;
                    refreshlayout.setEnableLoadMore(true);
                    if (adapter != null) {
                        adapter.removeFooterView(noMoreView);
                    }
                    presenter.fetchPage(page);
                }

            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        initEvents();
    }

    /**
     * 子类的事件注册
     */
    abstract protected void initEvents();

    /**
     * 适配器的创建方法
     */
    abstract protected BaseQuickAdapter createAdapter();


    @Override
    public void showItem(Object object, int tag) {
        // The no-more footer is removed on every result; showNoMore adds it again when the list
        // has reached its end.
        loading = false;
        if (adapter != null) {
            adapter.removeFooterView(noMoreView);
        }
        finishLoading();
        // Unchecked cast: if the presenter passes something other than a T, the ClassCastException
        // surfaces in the subclass's showData.
        showData((T) object, tag);
    }

    /**
     * 展示加载到的数据
     */
    abstract protected void showData(T o, int tag);

    @Override
    public void showError(Throwable e) {
        loading = false;
        finishLoading();
        onLoadError(e);
    }

    /**
     * The return type is inferred at the call site; mFragmentView must already be inflated when
     * this is called.
     */
    public <T extends View> T findView(int id) {
        return (T) mFragmentView.findViewById(id);
    }

    /**
     * 展示异常提示
     */
    abstract protected void onLoadError(Throwable e);

    /**
     * Stops the spinners, resets to page 1 and turns off load-more; the hint text is replaced only
     * when a non-empty message is given, otherwise the existing text stays.
     */
    public void showEmpty(String message) {
        finishLoading();
        page = 1;
        refreshLayout.setEnableLoadMore(false);
        loading = false;
        if (adapter != null) {
            if (!TextUtils.isEmpty(message)) {
                emptyHint.setText(message);
            }
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Puts the error layout into the adapter's empty-view slot; it leaves the loading flag and
     * spinners alone, and its retry button calls refreshData.
     */
    public void showErrorView(String message) {
        if (adapter != null) {
            if (!TextUtils.isEmpty(message)) {
                errorHint.setText(message);
            }
            adapter.setEmptyView(errorView);
        }
    }

    @Override
    public void loadData(int resid, Object o) {

    }

    @Override
    public void loadNoData(int resid) {

    }

    @Override
    public void loadMoreData(int resid, Object obj) {

    }

    /**
     * 刷新数据
     */
    protected void refreshData() {
        // Same reset as a swipe refresh, but it also shows a progress indicator, which
        // finishLoading hides once the presenter answers.
        if (!loading) {
            showProgress("");
            if (adapter != null) {
                adapter.removeFooterView(noMoreView);
            }
            page = 1;
            refreshLayout.setEnableLoadMore(true);
            loading = true;
            presenter.fetchPage(page);
        }

    }

    @Override
    public int getLayoutRes() {
        activity = getActivity();
        return R.layout.fragment_list_base;
    }

    /**
     * 展示没有更多的数据
     */
    public void showNoMore() {
        // Turns off further load-more and appends the no-more footer; refresh, retry and the next
        // showItem remove it again.
        refreshLayout.setEnableLoadMore(false);
        finishLoading();
        if (adapter != null) {
            adapter.addFooterView(noMoreView);
        }
    }

    /***
     * 结束加载的方法
     */
    public void finishLoading() {
        // Ends both the refresh and load-more animations, whichever one started the request.
        hideProgress();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

}
