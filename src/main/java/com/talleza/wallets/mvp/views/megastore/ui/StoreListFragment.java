/*
 * Shows a paged list of stores for a search keyword and opens a store's detail page when one is
 * tapped. newInstance packs the keyword and ids into the arguments. loadInitialData passes the
 * keyword to the GoodsStorePresenter, builds the list, layout manager and adapter, turns off
 * pull-to-refresh and starts the first load. Each result page arrives in showData, which replaces
 * the rows on page 1 and appends them on later pages, always on the one goodsStores list the
 * adapter wraps. initEvents ties a back-to-top button to the scroll position of the surrounding
 * NestedScrollView.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.GoodsStoreAdapter;
import com.talleza.wallets.mvp.model.store.GoodsStoreBean;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.GoodsStorePresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListFragment;
import com.talleza.wallets.util.OperaController;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺列表Fragment
 */
public class StoreListFragment extends ListFragment<List<GoodsStoreBean>> {
    /**
     * Backing list shared with the adapter; it is created once in loadInitialData and afterwards
     * only cleared or appended to, never replaced, so notifyDataSetChanged always refers to what
     * the adapter shows.
     */
    protected List<GoodsStoreBean> goodsStores;
    private ImageView toTopButton;
    NestedScrollView scrollView;
    /**
     * Last vertical offset reported by the scroll listener; the back-to-top click scrolls up by
     * this amount.
     */
    int scrollY;

    /**
     * The arguments are read back in loadInitialData under the same keys, and only searchKey is
     * handed on to the presenter there.
     */
    public static StoreListFragment newInstance(String keyword, String companyId, String storeId) {
        StoreListFragment fragment = new StoreListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", keyword);
        bundle.putString("is_own_shop", storeId);
        bundle.putString("id", companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseListPresenter<List<GoodsStoreBean>> createPresenter() {
        return new GoodsStorePresenter(activity);
    }

    /**
     * Swaps the keyword on the presenter and reloads through refreshData, the same call
     * loadInitialData uses for the first load.
     */
    public void search(String key) {
        ((GoodsStorePresenter) presenter).setKeyword(key);
        refreshData();
    }

    @Override
    protected void onLoadError(Throwable e) {

    }

    @Override
    protected void showData(List<GoodsStoreBean> data, int page) {
        int currentPage = page;
        // An empty page 1 means nothing matched, so old rows are cleared and the empty hint is
        // shown. An empty later page only marks the end, so the existing rows stay and showNoMore
        // is called instead.
        if (data == null || data.size() == 0) {
            if (currentPage != 1) {
                showNoMore();
            } else {
                if (goodsStores != null) {
                    goodsStores.clear();
                    adapter.notifyDataSetChanged();
                }
                showEmpty(getString(R.string.search_empty_hint));
            }
        } else {
            // Page 1 drops the previous results so a new search does not add onto the old one.
            // Example: page 1 with 10 stores leaves 10 rows and moves page to 2; page 2 with 10
            // more gives 20 rows and page 3.
            if (currentPage == 1) {
                goodsStores.clear();
            }
            // page advances only when rows arrived, so an empty response never moves it forward.
            this.page++;
            goodsStores.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadInitialData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String keyword = bundle.getString("searchKey");
            String companyId = bundle.getString("id");
            String storeId = bundle.getString("is_own_shop");
            ((GoodsStorePresenter) presenter).setKeyword(keyword);
        }
        // The list must exist before createAdapter, because the adapter is built around this same
        // list object and addAll in showData must reach it.
        goodsStores = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off; loads come only from refreshData here and from search.
        refreshLayout.setEnableRefresh(false);
        refreshData();
    }

    @Override
    protected void initEvents() {
        toTopButton = (ImageView) findView(R.id.iv_to_top);
        scrollView = (NestedScrollView) findView(R.id.scrollView);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                DisplayMetrics display = activity.getResources().getDisplayMetrics();
                StoreListFragment.this.scrollY = scrollY;
                if (display != null) {
                    // The button shows once the content has scrolled more than 60% of the screen
                    // height and hides again below that. Example: on a 1920 px tall display it
                    // appears past 1152 px.
                    if (scrollY > display.heightPixels * 0.6) {
                        toTopButton.setVisibility(View.VISIBLE);
                    } else {
                        toTopButton.setVisibility(View.GONE);
                    }
                }
            }
        });
        toTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted to the scroll view's message queue so the scroll runs after the click has
                // been handled, not inside it.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollBy(0, -scrollY);
                        scrollView.smoothScrollBy(0, -scrollY);
                        OperaController.getInstance().doPostDelay(10001, null, 100L);
                    }
                });
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new GoodsStoreAdapter(goodsStores, new GoodsStoreAdapter.OnStoreClickListener() {

            @Override
            public void onStoreClick(int storeId) {
                Intent intent = new Intent();
                intent.putExtra("store_id", storeId);
                intent.setClass(activity, StoreMainActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        // Also assigns the activity field as a side effect; createPresenter, the listeners and the
        // store click all read it.
        activity = getActivity();
        return R.layout.fragment_list_goods;
    }
}
