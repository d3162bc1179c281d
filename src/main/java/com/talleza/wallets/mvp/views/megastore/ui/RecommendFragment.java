/*
 * Shows recommended store items in a two-column staggered grid and opens a goods detail screen
 * when one is tapped. loadInitialData builds the list, layout manager and adapter around one
 * shared items list, then requests the first page. A RecommendStorePresenter fetches pages, and
 * showData merges or clears the items, advances page and refreshes the adapter. Paging is driven
 * from outside through loadPage or loadMore because the refresh layout's own gestures are turned
 * off. An optional LoadMoreCallback receives false when a page comes back empty, and true after
 * data or an error.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.StoreRecommendAdapter;
import com.talleza.wallets.mvp.model.store.StoreRecommendBean;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.RecommendStorePresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListFragment;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends ListFragment<List<StoreRecommendBean>> {
    /**
     * The adapter reads this list, and showData changes it in place, so it must remain the
     * instance passed to createAdapter.
     */
    private ArrayList<StoreRecommendBean> items;
    private RecommendFragment.LoadMoreCallback listener;
    private NestedScrollView scrollView;

    public void setLoadMoreCallback(RecommendFragment.LoadMoreCallback listener) {
        this.listener = listener;
    }
    @Override
    protected void onLoadError(Throwable e) {

    }

    @Override
    protected void showData(List<StoreRecommendBean> items, int page) {

        // An empty or null result clears the grid for page 1 and marks the end of the list for any
        // later page.
        if (items == null || items.size() == 0) {
            if (listener != null) listener.onLoadingChanged(false);
            if (page == 1) {
                // Returns early if loadInitialData has not yet created the list.
                if (this.items == null) return;
                this.items.clear();
            } else {
                // An empty later page ends paging; it returns without notifying the adapter
                // because nothing changed.
                showNoMore();
                return;
            }

        } else {
            if (listener != null) listener.onLoadingChanged(true);
            if (page == 1) {
                // Page 1 replaces the existing items instead of appending to them.
                this.items.clear();
            }
            // The page advances only when data arrives: after loadPage(3) returns items, page
            // becomes 4, so the next loadMore fetches page 4.
            this.page++;
            int size = this.items.size();
            this.items.addAll(items);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutRes() {
        // The activity is stored here because createPresenter and the item-click handler read it.
        activity=getActivity();
        return R.layout.fragment_recommend;
    }

    @Override
    protected void loadInitialData() {

        getArguments();
        items = new ArrayList<>();
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        refreshData();
    }

    public void  loadPage(int position){
        // The page is set even while a fetch is running, but a new request starts only when none
        // is pending.
        this.page = position;
        if (!loading){
            loading = true;
            presenter.fetchPage(position);
        }
    }
    public void loadMore() {
        if (!loading) {
            loading = true;
            presenter.fetchPage(page);
        }
    }

    @Override
    public void showError(Throwable e) {
        // Errors report true to the callback, the same signal as a page with data.
        if (listener != null) listener.onLoadingChanged(true);
        super.showError(e);

    }

    @Override
    protected void initEvents() {
        scrollView = findView(R.id.scrollView);
        // Both pull gestures are off, so only loadPage and loadMore request pages.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new StoreRecommendAdapter(items, new StoreRecommendAdapter.OnStoreActionListener() {
            @Override
            public void onItemClicked(StoreRecommendBean detail) {
                // Opens the detail screen for the tapped item, keyed by its goods_id extra.
                Intent intent = new Intent(RecommendFragment.this.activity, GoodsDetailActivity.class);
                intent.putExtra("goods_id", detail.getGoods_id());
                startActivity(intent);
            }

            @Override
            public void onCheckToggled(int countType, boolean forceReload) {
            }

            @Override
            public void onSupportToggled(int supportState, boolean forceReload) {

            }

        },false);
    }
    @Override
    protected BaseListPresenter<List<StoreRecommendBean>> createPresenter() {
        // The presenter is built with the activity stored in getLayoutRes.
        return new RecommendStorePresenter(activity);
    }
    public interface LoadMoreCallback {
        void onLoadingChanged(boolean loading);
    }

}
