/*
 * Shows search results in three pager pages: goods searched with type "-1", stores, and goods
 * searched with type "1". Each goods page keeps its own SortState for the sort tabs and the layout
 * toggle, while asset ids, brand ids, the price range, the keyword and the store id are shared.
 * The filter dialog is built lazily from a FilterBean that StoreFilterPresenter2 loads. Its four
 * listeners write back into the package-visible fields and rerun searches. onSearch drops the
 * dialog and bean, resets state and reruns all three pages, and OperaController messages expand
 * the app bar or toggle the filter bar.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.FragmentAdapter;
import com.talleza.wallets.adapter.GoodsFilterAdapter;
import com.talleza.wallets.mvp.model.store.FilterBean;
import com.talleza.wallets.mvp.presenter.stroes.store.StoreFilterPresenter2;
import com.talleza.wallets.mvp.views.megastore.FilterView;
import com.talleza.wallets.mvp.views.megastore.ui.base.GoodsBaseActivity;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果界面
 */

public class GoodsListActivity extends GoodsBaseActivity implements FilterView, OperaController.OperaListener {


    /**
     * Created in initPresenter; showFilterDialog calls it when no FilterBean is loaded, and the
     * result comes back through applyFilter.
     */
    StoreFilterPresenter2 presenter;
    private ImageView layoutToggle;

    NoScrollViewPager viewPager;

    private CoordinatorLayout mainContent;
    private TextView allTab;
    private TextView priceTab;
    private TextView salesTab;
    private View filterContainer;

    String keyword;


    private final int tabGoods = 0;
    private final int tabStore = 1;
    private final int tabSorted = 2;

    /**
     * Each goods page has its own sort state, so switching pages restores that page's highlighted
     * tab, order icon and layout.
     */
    SortState goodsSort;
    SortState sortedGoodsSort;
    /**
     * Filled only by the confirm listener as "_"-terminated id lists and cleared by resetState;
     * refreshLists and filter send them as they stand.
     */
    StringBuilder assetIds;
    StringBuilder brandIds;
    String startPrice;
    String endPrice;
    String storeId;

    GoodsListFragment goodsFragment;
    private StoreListFragment storeFragment;
    GoodsListFragment sortedGoodsFragment;

    private final String unsetValue = "-1";

    private final String goodsType = "1";
    private final String storeType = "1";

    private final String sortDefault = "0";
    private final String sortAscending = "0";
    private final String sortDescending = "1";
    private final String sortSales = "2";

    private final int layoutList = 0;
    private final int layoutGrid = 1;
    private AppBarLayout appBar;

    private void highlightTab(TextView sortView) {
        sortView.setTextColor(getResources().getColor(R.color.store_theme_color));
    }

    /**
     * Tracks the active sort tab, its order and icon, and the list or grid layout of one goods
     * page.
     */
    class SortState {
        /**
         * Captures whatever allTab holds when the SortState is created, so views must be bound
         * before an instance is built.
         */
        private TextView sortView = allTab;
        private String sortField;
        /**
         * An empty order means the tab has never been tapped; getOrder reports it as "0".
         */
        private String order = "";
        private boolean gridLayout = false;
        private int iconResId = -1;
        private boolean pending = false;

        public TextView getSortView() {
            return sortView;
        }

        /**
         * Tapping the same tab again flips ascending to descending, and any other tap sets
         * ascending. For example, taps on price go "0", "1", "0". A reset sets ascending and
         * clears the icon to -1.
         */
        public void updateSort(TextView sortView, boolean reset, String sortField) {
            if (!reset) {
                if (sortAscending.equals(this.order) && this.sortView == sortView) {
                    this.order = sortDescending;
                    iconResId = R.mipmap.ic_store_filter_order_desc;
                } else {
                    this.order = sortAscending;
                    iconResId = R.mipmap.ic_store_filter_order_aesc;
                }
            } else {
                this.order = sortAscending;
                iconResId = -1;
            }

            this.sortView = sortView;
            this.sortField = sortField;

        }

        public String getOrder() {
            if ("".equals(order)) {
                return sortDefault;
            }

            return order;
        }

        public boolean isGridLayout() {
            return gridLayout;
        }

        public void toggleLayout() {
            this.gridLayout = !this.gridLayout;
        }

        public int getIconResId() {
            return iconResId;
        }

        public String getSortField() {
            return sortField;
        }
    }

    /**
     * -1 means "no icon" and leaves the tab's drawable unchanged. Bounds must be set because
     * setCompoundDrawables does not size the drawable.
     */
    private void setTabIcon(TextView tab, int tabIconResId) {
        if (-1 == tabIconResId) {
            return;
        }

        Drawable drawable = getResources().getDrawable(tabIconResId);

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        tab.setCompoundDrawables(null, null, drawable, null);
    }

    private FilterBean filterBean;
    Dialog filterDialog;

    /**
     * Does nothing until a FilterBean exists or once a dialog is already built, so a newer bean is
     * used only after onSearch sets filterDialog back to null.
     */
    private void createFilterDialog() {
        if (filterDialog != null || filterBean == null) {
            return;
        }

        View filterView = getLayoutInflater().inflate(R.layout.activity_goods_base_filter, null);

        RecyclerView rvFilter = filterView.findViewById(R.id.rv_filter);
        final TextView commit = filterView.findViewById(R.id.tv_confirm);
        TextView reset = filterView.findViewById(R.id.btn_reset);
        View resetPrice = filterView.findViewById(R.id.iv_reset);
        View tag = filterView.findViewById(R.id.tag);

        final EditText startPriceInput = filterView.findViewById(R.id.start_price);
        final EditText endPriceInput = filterView.findViewById(R.id.end_price);

        final List<FilterBean.BrandListsBean> brandLists = filterBean.getBrandLists();
        // These two lists live only as long as this dialog. The adapter callback fills them, the
        // confirm listener reads them and the reset listener clears them.
        final List selectedBrands = new ArrayList<String>();
        List<Map<String, Object>> mapList = new ArrayList<>();
        final List selectedAssets = new ArrayList<>();

        final List assetList = filterBean.getAsset_json();

        // Sections are added only when non-empty: assets first, then brands. Each section is a map
        // with a title and its items under "value".
        if (assetList != null && assetList.size() != 0) {
            Map<String, Object> filterMap = new HashMap<>();
            filterMap.put("title", getString(R.string.store_filter_hint_1));
            filterMap.put("value", assetList);
            mapList.add(filterMap);
        }

        if (brandLists != null && brandLists.size() != 0) {
            Map<String, Object> filterMap = new HashMap<>();
            filterMap.put("title", getString(R.string.store_filter_grand));
            filterMap.put("value", brandLists);
            mapList.add(filterMap);
        }

        final GoodsFilterAdapter adapter = new GoodsFilterAdapter(this, mapList, new GoodsFilterAdapter.OnFilterSelectListener() {

            @Override
            public void onFilterSelected(int type, int position) {
                // Type 1 records a brand by its id as a string, and type 0 records the asset entry
                // itself. A repeated selection adds a second copy.
                if (type == 1) {
                    if (brandLists != null) {
                        selectedBrands.add(String.valueOf(brandLists.get(position).getId()));
                    }
                }

                if (type == 0) {

                    if (assetList != null) {
                        selectedAssets.add(assetList.get(position));
                    }
                }
            }

            @Override
            public void onFilterDeselected(int type, int position) {
                // remove drops one matching entry; the size check skips the call when nothing is
                // selected.
                if (type == 1) {
                    if (selectedBrands.size() != 0) {
                        selectedBrands.remove(String.valueOf(brandLists.get(position).getId()));
                    }
                }

                if (type == 0) {
                    if (selectedAssets.size() != 0) {
                        selectedAssets.remove(assetList.get(position));
                    }
                }
            }
        });

        rvFilter.setLayoutManager(new LinearLayoutManager(this));
        rvFilter.setAdapter(adapter);


        // Confirm, reset and price-clear get the same inputs and lists, so each sees the others'
        // changes.
        commit.setOnClickListener(new GoodsFilterConfirmListener(this, selectedAssets, selectedBrands, startPriceInput, endPriceInput));

        reset.setOnClickListener(new GoodsFilterResetListener(this, startPriceInput, endPriceInput, selectedAssets, selectedBrands, adapter));

        resetPrice.setOnClickListener(new GoodsFilterPriceClearListener(this, startPriceInput, endPriceInput));

        tag.setOnClickListener(new GoodsFilterCloseListener(this));

        filterDialog = new Dialog(this, R.style.store_dialog_style);
        filterDialog.setContentView(filterView);

        // Anchored to the right edge, filling the screen, with the drawer animation. These
        // settings are skipped if the dialog has no window.
        Window dialogWindow = filterDialog.getWindow();
        if (dialogWindow != null) {

            dialogWindow.setGravity(Gravity.RIGHT);
            dialogWindow.setWindowAnimations(R.style.drawerAnim);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
            dialogWindow.setAttributes(lp);
        }
    }

    private void resetTabColors() {
        allTab.setTextColor(getResources().getColor(R.color.color_filter_tab_unselect));
        priceTab.setTextColor(getResources().getColor(R.color.color_filter_tab_unselect));
        salesTab.setTextColor(getResources().getColor(R.color.color_filter_tab_unselect));
        setTabIcon(priceTab, R.mipmap.ic_store_filter_order_default);
        setTabIcon(salesTab, R.mipmap.ic_store_filter_order_default);
    }

    /**
     * The first goods page passes unsetValue "-1" and the second passes goodsType "1" as the type
     * argument. The store page searches by keyword alone.
     */
    private void refreshLists() {
        goodsFragment.searchGoods(
                assetIds.toString(),
                brandIds.toString(),
                startPrice,
                endPrice,
                keyword,
                goodsSort.getSortField(),
                goodsSort.getOrder(), unsetValue, storeId);

        storeFragment.search(keyword);

        sortedGoodsFragment.searchGoods(
                assetIds.toString(),
                brandIds.toString(),
                startPrice,
                endPrice,
                keyword,
                sortedGoodsSort.getSortField(),
                sortedGoodsSort.getOrder(), goodsType, storeId);
    }


    /**
     * Fresh SortState objects drop every page's sort order and layout choice. The builders are
     * emptied in place, so initData must have created them first.
     */
    private void resetState() {
        goodsSort = new SortState();
        sortedGoodsSort = new SortState();
        startPrice = "";
        endPrice = "";
        resetTabColors();
        highlightTab(priceTab);
        assetIds.delete(0, assetIds.length());
        brandIds.delete(0, brandIds.length());
    }

    @Override
    public void resetFilter() {
        hideProgress();

    }

    @Override
    protected void onTabChanged(int tabPosition) {
        viewPager.setCurrentItem(tabPosition);

        SortState sortState = null;

        if (selectedTab == tabGoods) {
            filterContainer.setVisibility(View.VISIBLE);
            if (goodsFragment != null && goodsFragment.getLoadState() != 0) {
                filterContainer.setVisibility(View.INVISIBLE);
            }
            sortState = goodsSort;
            if (sortState == null) {
                sortState = null;
            }
        }
        if (selectedTab == tabStore) {
            filterContainer.setVisibility(View.INVISIBLE);
        }
        if (selectedTab == tabSorted) {

            filterContainer.setVisibility(View.VISIBLE);
            if (sortedGoodsFragment != null && sortedGoodsFragment.getLoadState() != 0) {
                filterContainer.setVisibility(View.INVISIBLE);
            }

            if (sortedGoodsSort != null) {
                sortState = sortedGoodsSort;
            }
        }

        // With no sort state, as on the store page, the tab colors and layout icon keep what the
        // previous page set.
        if (sortState != null) {
            resetTabColors();
            highlightTab(sortState.getSortView());
            int tabIconResId = sortState.getIconResId();
            if (-1 != sortState.getIconResId()) {
                setTabIcon(sortState.getSortView(), tabIconResId);
            }
            // True selects the grid icon and false the list icon.
            boolean listLayout = sortState.isGridLayout();
            int layoutToggleIconResId = listLayout ? R.mipmap.ic_store_list_grid : R.mipmap.ic_store_list_list;

            layoutToggle.setImageResource(layoutToggleIconResId);
        }
    }

    @Override
    public void applyFilter(FilterBean filterBean, boolean showFilter) {
        hideProgress();

        this.filterBean = filterBean;

        createFilterDialog();
        if (showFilter && !isFinishing() && !filterDialog.isShowing()) {
            filterDialog.show();
        }
    }

    @Override
    public void onSearch(String keyword) {
        // Clears the store id and the filter, so a new keyword searches everywhere and the next
        // filter opening reloads the FilterBean.
        storeId = "";
        //重置条件
        if (filterDialog != null) {
            filterDialog.dismiss();
            filterDialog = null;
        }

        filterBean = null;
        this.keyword = keyword;
        resetState();
        refreshLists();
    }

    @Override
    public int getContentLayoutId() {

        return R.layout.activity_goods_list;
    }


    @Override
    public void initContentView() {
        super.initContentView();
    }

    @Override
    public void initDagger() {

    }

    @Override
    protected void initData() {
        super.initData();
        keyword = getIntent().getStringExtra("key");
        storeId = getIntent().getStringExtra("id");
        // Which page opens first comes from the intent and defaults to the first page.
        selectedTab = getIntent().getIntExtra("currentItem", 0);

        assetIds = new StringBuilder();
        brandIds = new StringBuilder();

        List list = new ArrayList<>();
        goodsFragment = GoodsListFragment.newInstance(keyword, storeId, unsetValue, tabGoods);
        storeFragment = StoreListFragment.newInstance(keyword, storeId, unsetValue);
        sortedGoodsFragment = GoodsListFragment.newInstance(keyword, storeId, goodsType, tabSorted);

        list.add(goodsFragment);
        list.add(storeFragment);
        list.add(sortedGoodsFragment);

        goodsSort = new SortState();
        sortedGoodsSort = new SortState();

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list, tabTitles);
        viewPager.setAdapter(adapter);
        // With the three pages, a limit of 2 builds them all at once and keeps them alive, as
        // refreshLists reruns all three.
        viewPager.setOffscreenPageLimit(2);
        if (tabLayout.getTabAt(selectedTab) != null) {
            tabLayout.getTabAt(selectedTab).select();
        }

        // Shows progress until the presenter calls back through resetFilter or applyFilter, which
        // hide it.
        showProgress("");

        searchInput.setText(keyword);

    }

    /**
     * 1 when the app bar is fully expanded or fully collapsed, 0 while it is between the two.
     * onReceiveData reads it before expanding.
     */
    private int appBarState;


    @Override
    public void initPresenter() {
        super.initPresenter();
        presenter = new StoreFilterPresenter2(this);
        presenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {
        super.initViewsAndListener();
        viewPager = findViewById(R.id.viewpager);
        allTab = findViewById(R.id.tv_all);
        priceTab = findViewById(R.id.tv_price);
        salesTab = findViewById(R.id.tv_sale_num);
        layoutToggle = findViewById(R.id.iv_layout);
        filterContainer = findViewById(R.id.ll_filter);
        mainContent = findViewById(R.id.main_content);
        appBar = findViewById(R.id.appbar);
        // Registered here and unregistered in onDestroy, so messages arrive only while the
        // activity lives.
        OperaController.getInstance().registerOperaListener(this);

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // An offset of 0 is fully expanded, and a magnitude at or past the total scroll
                // range is fully collapsed.
                if (i == 0 || Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    //展开或折叠状态
                    if (appBarState != 1) {
                        appBarState = 1;
                    }
                } else {
                    //中间状态
                    if (appBarState != 0) {
                        appBarState = 0;
                    }
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OperaController.getInstance().unRegisterOperaListener(this);
    }

    @Override
    public void onReceiveData(int type, Object data) {
        switch (type) {
            // 展开顶部
            case 10001:
                // Expands only when the bar is at rest, so a bar that is partway scrolled is left
                // alone.
                if (appBarState != 0) {
                    appBar.setExpanded(true);
                }
                break;
            // 切换筛选栏可见性
            case 9001:
                // Expects a map from the current tab index as a string to an Integer; for example,
                // {"0": 0} on the first page shows the bar. A bad cast is caught and ignored.
                try {
                    Map base = (Map) data;
                    String pageTabIndex = String.valueOf(selectedTab);
                    Integer visibility = (Integer) base.get(pageTabIndex);
                    if (visibility != null) {
                        filterContainer.setVisibility(visibility == 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                } catch (Exception ex) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * Without a FilterBean it loads one with showFilter set to true, so applyFilter opens the
     * dialog once the data arrives.
     */
    public void showFilterDialog(View view) {
        if (filterBean == null) {
            showProgress("");
            presenter.loadFilter(keyword, true);
        } else {
            if (filterDialog == null) {
                createFilterDialog();
            }
            if (!isFinishing() && !filterDialog.isShowing()) {
                filterDialog.show();
            }
        }
    }

    public void changeLayout(View view) {
        // Starts as true, so on the store page nothing toggles and the grid icon is shown.
        boolean gridLayout = true;
        if (selectedTab == tabGoods) {
            goodsSort.toggleLayout();
            goodsFragment.switchLayout(goodsSort.isGridLayout());
            gridLayout = goodsSort.isGridLayout();
        }

        if (selectedTab == tabSorted) {
            filterContainer.setVisibility(View.VISIBLE);
            if (sortedGoodsSort != null) {
                sortedGoodsSort.toggleLayout();
                sortedGoodsFragment.switchLayout(sortedGoodsSort.isGridLayout());
                gridLayout = sortedGoodsSort.isGridLayout();
            }

        }

        int layoutToggleIconResId = gridLayout ? R.mipmap.ic_store_list_grid : R.mipmap.ic_store_list_list;

        layoutToggle.setImageResource(layoutToggleIconResId);


    }

    /**
     * Tapping "all" resets the order to ascending and sends sort type "0". Price sends "1" and
     * sales sends "2". The tapped tab is highlighted before the page's state changes.
     */
    public void filter(View v) {
        TextView sortView = allTab;
        boolean reset = false;
        String sortType = "";
        if (v.getId() == R.id.tv_all) {
            sortView = allTab;
            reset = true;
            sortType = sortDefault;
        }
        if (v.getId() == R.id.tv_price) {
            sortView = priceTab;
            sortType = "1";
        }
        if (v.getId() == R.id.tv_sale_num) {
            sortView = salesTab;
            sortType = sortSales;
        }

        resetTabColors();
        highlightTab(sortView);

        SortState sort = null;

        if (selectedTab == tabGoods) {
            sort = goodsSort;

            // updateSort runs before getOrder, so the request carries the order this tap just
            // chose.
            sort.updateSort(sortView, reset, sortType);

            goodsFragment.searchGoods(
                    assetIds.toString(),
                    brandIds.toString(),
                    startPrice,
                    endPrice,
                    keyword,
                    sortType,
                    sort.getOrder(), unsetValue, storeId);
        }

        if (selectedTab == tabSorted) {
            sortedGoodsSort.updateSort(sortView, reset, sortType);
            sort = sortedGoodsSort;

            sortedGoodsFragment.searchGoods(
                    assetIds.toString(),
                    brandIds.toString(),
                    startPrice,
                    endPrice,
                    keyword,
                    sortType,
                    sort.getOrder(), goodsType, storeId);
        }

        // After a reset the icon is not set, so the "all" tab keeps no order arrow.
        if (sort != null && !reset) {
            setTabIcon(sort.getSortView(), sort.getIconResId());
        }
    }
}
