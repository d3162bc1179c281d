/*
 * Shows one tab of store search results as a paged list that can switch between a one-column list
 * and a two-column staggered grid. loadInitialData reads the arguments set by newInstance, passes
 * them to RecommendPresenter as filter values and starts the first refresh; later queries go
 * through searchGoods. Results arrive in showData or showError, which update goodsList, the
 * adapter and loadState, then post the state keyed by tab index under code 9001 through
 * OperaController. The scroll listener records scrollY, which ToTopClickListener and
 * ScrollToTopRunnable read to scroll back.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.StoreRecommendAdapter;
import com.talleza.wallets.mvp.model.store.StoreRecommendBean;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.RecommendPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListFragment;
import com.talleza.wallets.util.OperaController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListFragment extends ListFragment<List<StoreRecommendBean>>
        implements StoreRecommendAdapter.OnStoreActionListener {

    private View toTopView;
    NestedScrollView scrollView;
    // 0 = data loaded, 1 = empty result, 2 = load error
    private int loadState;
    /**
     * Maps this tab's index (currentItem as a string) to its loadState; it is posted with code
     * 9001 after every load result.
     */
    Map<String, Integer> loadStateMap = new HashMap<>();

    /**
     * The Bundle keys must match those read in loadInitialData; shopOrGoods is stored under
     * is_own_shop.
     */
    public static GoodsListFragment newInstance(String searchKey, String id
            , String shopOrGoods, int currentItem) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", searchKey);
        bundle.putString("is_own_shop", shopOrGoods);
        bundle.putString("id", id);
        bundle.putInt("currentItem", currentItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseListPresenter<List<StoreRecommendBean>> createPresenter() {
        return new RecommendPresenter(activity);
    }

    @Override
    public void onSupportToggled(int position, boolean isSelect) {
        // The flag is stored on the bean, so it survives rebinding; position indexes goodsList
        // directly.
        goodsList.get(position).setShowSupport(isSelect);
    }

    @Override
    public void onItemClicked(StoreRecommendBean item) {
        // A null item is ignored; otherwise the goods id is passed to GoodsDetailActivity under
        // goods_id.
        if (item != null) {
            Log.e("===========", "click" + item.getGoods_id());
            Intent intent = new Intent(activity, GoodsDetailActivity.class);
            intent.putExtra("goods_id", item.getGoods_id());
            startActivity(intent);
        }
    }

    protected List<StoreRecommendBean> goodsList;
    int currentItem;

    public void searchGoods(String cat_id, String brand_id, String price_sort, String keywords
            , String price_min, String price_max, String shopId, String selectedArea, String tag) {
        ((RecommendPresenter) presenter).setSearchParams(cat_id, brand_id, price_sort,
                keywords, price_min, price_max, shopId, selectedArea, tag);
        // Load-more is re-enabled for the new query before the list reloads.
        refreshLayout.setEnableLoadMore(true);
        refreshData();
    }

    @Override
    public void onCheckToggled(int position, boolean isSelect) {
    }

    @Override
    public void showError(Throwable throwable) {
        // State 2 is published first; goodsList is null until loadInitialData runs, hence the
        // check before clearing old rows.
        loadState = 2;
        loadStateMap.put(String.valueOf(currentItem), loadState);
        OperaController.getInstance().doPost(9001, loadStateMap);
        if (goodsList != null) {
            goodsList.clear();
            adapter.notifyDataSetChanged();
        }
        super.showError(throwable);
    }

    @Override
    protected void onLoadError(Throwable throwable) {
    }

    @Override
    protected void showData(List<StoreRecommendBean> data, int currentPage) {
        // Empty data on page 1 clears the rows, shows the empty hint and sets state 1; empty data
        // on a later page only shows no-more and keeps state 0. Non-empty data on page 1 replaces
        // the rows, otherwise it is appended; page advances by one after each non-empty result,
        // e.g. 10 items on page 1 give 10 rows, state 0, page moved on.
        loadState = 0;
        if (data == null || data.size() == 0) {
            if (currentPage != 1) {
                showNoMore();
            } else {

                if (goodsList != null) {
                    goodsList.clear();
                    adapter.notifyDataSetChanged();
                }
                showEmpty(getString(R.string.search_empty_hint));
                loadState = 1;
            }
        } else {
            if (currentPage == 1) {
                goodsList.clear();
            }
            page++;
            goodsList.addAll(data);
            adapter.notifyDataSetChanged();
        }
        // Published after every result, including the no-more case.
        loadStateMap.put(String.valueOf(currentItem), loadState);
        OperaController.getInstance().doPost(9001, loadStateMap);
    }

    /**
     * Does nothing before loadInitialData has created the adapter; grid uses view type 0 with two
     * vertical columns, list uses view type 1.
     */
    public void switchLayout(boolean isGrid) {
        if (adapter != null) {
            if (isGrid) {
                ((StoreRecommendAdapter) adapter).setViewType(0);
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2
                        , StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
            } else {
                ((StoreRecommendAdapter) adapter).setViewType(1);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadInitialData() {
        Bundle bundle = getArguments();
        // Without arguments currentItem stays 0 and no filter values reach the presenter.
        if (bundle != null) {
            String searchKey = bundle.getString("searchKey");
            String shopOrGoods = bundle.getString("is_own_shop");
            String id = bundle.getString("id");
            currentItem = bundle.getInt("currentItem");
            ((RecommendPresenter) presenter).setFilterValues(searchKey, shopOrGoods, id);
        }
        // Must exist before createAdapter, which hands this list to the adapter; the same instance
        // is later cleared and refilled.
        goodsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = createAdapter();
        ((StoreRecommendAdapter) adapter).setViewType(1);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so reloads happen only through refreshData calls.
        refreshLayout.setEnableRefresh(false);
        refreshData();
    }


    @Override
    protected void initEvents() {
        toTopView = findView(R.id.iv_to_top);
        scrollView = (NestedScrollView) findView(R.id.scrollView);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                // Stored for ScrollToTopRunnable, which scrolls back by this amount.
                GoodsListFragment.this.scrollY = scrollY;
                // On a screen 1920 pixels high the button appears once scrollY exceeds 384.
                if (dm != null) {
                    // show the "to top" button once scrolled past 20% of the screen height
                    toTopView.setVisibility(scrollY > dm.heightPixels * 0.2 ? View.VISIBLE : View.GONE);
                }
            }
        });

        toTopView.setOnClickListener(new ToTopClickListener(this));
    }

    /**
     * Last vertical offset of scrollView; 0 until the first scroll event.
     */
    int scrollY;

    @Override
    public int getLayoutRes() {
        // Also assigns activity from getActivity() as a side effect; other methods here use that
        // field.
        activity = getActivity();
        return R.layout.fragment_list_goods;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new StoreRecommendAdapter(goodsList, this, false);
    }

    /**
     * Last value set by showData or showError: 0, 1 or 2.
     */
    public int getLoadState() {
        return loadState;
    }
}
