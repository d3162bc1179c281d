/*
 * Shows one store's goods as a paged list that can be sorted, filtered and switched between a list
 * and a two-column grid. loadInitialData reads the fragment arguments into StoreSearchPresenter,
 * creates the beans list and the adapter that wraps it, then calls refreshData. showData merges
 * each returned page into beans. A click on a sort or filter tab goes through filter(), which lets
 * the inner FilterState pick the sort key, order and filter flag. filter() then pushes those
 * values into the presenter and reloads. filterState is only created in loadInitialData, and the
 * tab clicks rely on it being there.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.StoreRecommendAdapter;
import com.talleza.wallets.mvp.model.store.StoreRecommendBean;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.StoreSearchPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页商品列表
 */

public class StoreMainAllFragment extends ListFragment<List<StoreRecommendBean>> implements View.OnClickListener, StoreRecommendAdapter.OnStoreActionListener {

    /**
     * Unlike the other constants, orderNone is read. It serves as both the ascending order value
     * and the sort key for the all and filter tabs.
     */
    private final String filterAll = "1";
    private final String orderNone = "0";
    private final String orderDefault = "0";
    private final String filterNew = "1";
    private final String filterSales = "2";
    /**
     * Keeps the chosen tab and its order from one click to the next, so a second click on the same
     * tab can flip the direction.
     */
    private FilterState filterState;

    private TextView allTab;
    private TextView priceTab;
    private TextView saleNumTab;
    private TextView filterTab;
    private ImageView layoutToggle;
    private View filterLayout;

    /**
     * Set by search(). showData chooses its empty message from searchKey, not from this field.
     */
    private String keyword;
    /**
     * The adapter holds this same list, so showData changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<StoreRecommendBean> beans;
    /**
     * Comes from the search_key argument. showData uses it to choose between the store-empty
     * message and the search-empty message.
     */
    private String searchKey;

    public static StoreMainAllFragment newInstance(Bundle args) {
        StoreMainAllFragment fragment = new StoreMainAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        // Also assigns the shared activity field. createPresenter and the layout managers read
        // that field later.
        activity = getActivity();
        return R.layout.fragment_store_main_all;
    }

    @Override
    protected BaseListPresenter<List<StoreRecommendBean>> createPresenter() {
        return new StoreSearchPresenter(activity);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // loadInitialData calls this after beans exists, so the adapter binds the list that
        // showData fills. This fragment receives the item callbacks.
        return new StoreRecommendAdapter(beans, this, false, false);
    }

    @Override
    protected void initEvents() {
        allTab = (TextView) findView(R.id.tv_all);
        priceTab = (TextView) findView(R.id.tv_price);
        saleNumTab = (TextView) findView(R.id.tv_sale_num);
        layoutToggle = (ImageView) findView(R.id.iv_layout);
        filterLayout = findView(R.id.ll_filter);
        filterTab = (TextView) findView(R.id.tv_filter);
        // Tag 1 stands for list mode, which matches the linear manager and view type 1 set in
        // loadInitialData. changeLayout flips this tag.
        layoutToggle.setTag(1);
        allTab.setOnClickListener(this);
        priceTab.setOnClickListener(this);
        saleNumTab.setOnClickListener(this);
        layoutToggle.setOnClickListener(this);
        filterTab.setOnClickListener(this);
    }


    /**
     * Clears the category values that loadInitialData gave setCity and setSortOrder. It then swaps
     * the name for the keyword and reloads, so a new search is no longer limited to the category.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        ((StoreSearchPresenter) presenter).setCity("");
        ((StoreSearchPresenter) presenter).setSortOrder("");
        ((StoreSearchPresenter) presenter).setName(keyword);
        refreshData();
    }


    @Override
    protected void showData(List<StoreRecommendBean> data, int curPage) {
        // An empty page after page 1 only means there are no more pages. An empty first page
        // clears any earlier results and shows the empty state.
        if (data == null || data.size() == 0) {
            if (curPage != 1) {
                showNoMore();
                return;
            }
            if (beans != null) {
                beans.clear();
                adapter.notifyDataSetChanged();
            }
            // A missing or empty search_key shows the store-has-no-goods text. Otherwise the
            // search-empty hint is shown.
            showEmpty(TextUtils.isEmpty(searchKey) ? "店铺还没有宝贝喔" : getString(R.string.search_empty_hint));
        } else {
            if (curPage == 1) {
                // A first page replaces the old results, and later pages append to them.
                beans.clear();
            }
            // page only advances when a page brings data. For example, after page 1 returns 10
            // items, the next load asks for page 2.
            page++;
            beans.addAll(data);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onLoadError(Throwable e) {
    }

    @Override
    protected void loadInitialData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt gives 0 when store_id is absent, and getString gives null for a missing key.
            int storeId = bundle.getInt("store_id");
            searchKey = bundle.getString("search_key");

            String order_management = bundle.getString("store_cat_id1");
            String order_management2 = bundle.getString("store_cat_id2");

            ((StoreSearchPresenter) presenter).setStatus(storeId);
            ((StoreSearchPresenter) presenter).setName(searchKey);
            ((StoreSearchPresenter) presenter).setCity(order_management);
            ((StoreSearchPresenter) presenter).setSortOrder(order_management2);
        }


        // beans must exist before createAdapter so that the adapter wraps a non-null list.
        beans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = createAdapter();
        ((StoreRecommendAdapter) adapter).setViewType(1);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned off. Reloads come only from search(), the tabs and the initial
        // call below.
        refreshLayout.setEnableRefresh(false);


        filterState = new FilterState();

        refreshData();
    }


    @Override
    public void onClick(View view) {
        // The four tabs share filter(), which tells them apart by view id.
        switch (view.getId()) {
            case R.id.tv_all:
            case R.id.tv_price:
            case R.id.tv_sale_num:
            case R.id.tv_filter:
                filter(view);
                break;
            case R.id.iv_layout:
                changeLayout(view);
                break;
        }
    }

    /**
     * Flips the tag between 0 and 1. Tag 0 becomes 1 and shows a vertical list. Tag 1 becomes 0
     * and shows a vertical StaggeredGridLayoutManager with 2 spans (orientation 1 is vertical).
     */
    public void changeLayout(View view) {
        int viewType;
        if ((int) view.getTag() == 0) {
            viewType = 1;
            view.setTag(1);
        } else {
            viewType = 0;
            view.setTag(0);
        }

        if (viewType == 1) {
            ((StoreRecommendAdapter) adapter).setViewType(1);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        } else {
            ((StoreRecommendAdapter) adapter).setViewType(0);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, 1);
            recyclerView.setLayoutManager(layoutManager);
        }
        // The adapter's view type changed, so every row must be rebound to pick up the other item
        // layout.
        adapter.notifyDataSetChanged();
        layoutToggle.setImageResource(viewType == 1 ? R.mipmap.ic_store_list_list : R.mipmap.ic_store_list_grid);
    }

    /**
     * Maps the clicked tab to a sort key. All gives "0" with no order, price gives "1", sales
     * gives "2", and filter gives "0" with the filter flag set.
     */
    public void filter(View view) {
        TextView newTab = allTab;
        String key = "";
        boolean isNoOrder = view.getId() == R.id.tv_all;
        if (view.getId() == R.id.tv_all) {
            newTab = allTab;
            key = orderNone;
            isNoOrder = true;
        }
        if (view.getId() == R.id.tv_price) {
            newTab = priceTab;
            key = "1";
        }
        if (view.getId() == R.id.tv_sale_num) {
            newTab = saleNumTab;
            key = "2";
        }
        boolean isFilter = false;
        if (view.getId() == R.id.tv_filter) {
            newTab = filterTab;
            key = orderNone;
            isFilter = true;
        }

        // Resets every tab to the unselected colour and the price and sales arrows to the default
        // icon, then highlights only the new tab.
        resetTabColors();
        setThemeTextColor(newTab);
        filterState.select(newTab, isNoOrder, key, isFilter);

        ((StoreSearchPresenter) presenter).setDateRange(filterState.getSortKey(), filterState.getOrder(), filterState.getFilterFlag());

        // This block also runs for the filter tab, but its arrowRes is -1, so setRightDrawable
        // returns at once. In practice only the price and sales tabs get a direction arrow.
        if (!isNoOrder) {
            setRightDrawable(filterState.getSelectedTab(), filterState.getArrowRes());
        }
        refreshData();
    }

    private void setThemeTextColor(TextView newTab) {
        newTab.setTextColor(getResources().getColor(R.color.store_theme_color));
    }

    private void resetTabColors() {
        allTab.setTextColor(getResources().getColor(R.color.color_filter_tab_unselect));
        priceTab.setTextColor(getResources().getColor(R.color.color_filter_tab_unselect));
        saleNumTab.setTextColor(getResources().getColor(R.color.color_filter_tab_unselect));
        filterTab.setTextColor(getResources().getColor(R.color.color_filter_tab_unselect));
        setRightDrawable(priceTab, R.mipmap.ic_store_filter_order_default);
        setRightDrawable(saleNumTab, R.mipmap.ic_store_filter_order_default);
    }

    /**
     * -1 is a sentinel meaning "leave the drawable alone". setCompoundDrawables needs bounds, so
     * they are set to the drawable's minimum size first.
     */
    private void setRightDrawable(TextView newTab, int order) {
        if (order == -1) {
            return;
        }
        Drawable drawable = getResources().getDrawable(order);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        newTab.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onSupportToggled(int position, boolean support) {

    }

    /**
     * A null item is ignored. Otherwise the goods id is passed as the goods_id extra to
     * GoodsDetailActivity.
     */
    @Override
    public void onItemClicked(StoreRecommendBean goods) {
        if (goods != null) {
            Intent monsterGoodsDetailIntent = new Intent(activity, GoodsDetailActivity.class);
            monsterGoodsDetailIntent.putExtra("goods_id", goods.getGoods_id());
            startActivity(monsterGoodsDetailIntent);
        }
    }

    @Override
    public void onCheckToggled(int position, boolean select) {

    }

    // Remembers the selected tab, its sort order and the arrow icon to show
    class FilterState {
        /**
         * Takes allTab at construction time, so the tab views must already be bound when
         * FilterState is created.
         */
        private TextView selectedTab = allTab;
        /**
         * Starts as "" rather than "0". That way the first click on a sort tab always takes the
         * ascending branch.
         */
        private String order = "";
        private int arrowRes = -1;
        private String sortKey;
        /**
         * 1 only when the filter tab was chosen, and 0 for all other tabs.
         */
        private int filterFlag;

        public TextView getSelectedTab() {
            return selectedTab;
        }


        /**
         * The all and filter tabs clear the order and the arrow. The price and sales tabs toggle
         * direction: they go descending only when the same tab is clicked again while ascending.
         * For example, price clicked three times gives "0" (ascending), then "1" (descending),
         * then "0" again. Switching from price to sales always starts sales at ascending.
         */
        public void select(TextView newTab, boolean isNoOrder, String key, boolean isFilter) {
            if (isNoOrder || isFilter) {
                order = orderNone;
                arrowRes = -1;
                filterFlag = isFilter ? 1 : 0;
            } else {
                filterFlag = 0;
                if (orderNone.equals(order) && selectedTab == newTab) { //切换顺序或者倒序
                    order = "1";
                    arrowRes = R.mipmap.ic_store_filter_order_desc;
                } else {
                    order = orderNone;
                    arrowRes = R.mipmap.ic_store_filter_order_aesc;
                }
            }
            selectedTab = newTab;
            sortKey = key;
        }

        public String getOrder() {
            // Turns the initial empty order into "0", so callers never get an empty string.
            return "".equals(order) ? orderNone : order;
        }

        public int getArrowRes() {
            return arrowRes;
        }

        public String getSortKey() {
            return sortKey;
        }

        public int getFilterFlag() {
            return filterFlag;
        }
    }
}
