/*
 * Builds the store home page: a looping banner carousel, a five-column category grid and a
 * two-column staggered list of recommended goods, plus header buttons for search, cart, a drawer
 * menu, invites and going back. initViewRx binds views and the refresh listeners, then initDataRx
 * attaches the recommend adapter and asks StoreMainPresenter for banners, navigation and page 1 of
 * recommendations. The presenter answers through the StoreHomeView callbacks, which refill the
 * backing lists and end the refresh and load-more animations. page and noMoreData are shared
 * between the load-more listener and those callbacks and decide which recommend page is requested
 * next.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.utilslibrary.util.DebugUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.StoreBannerAdapter;
import com.talleza.wallets.adapter.StoreNavigationAdapter;
import com.talleza.wallets.adapter.StoreRecommendAdapter;
import com.talleza.wallets.mvp.model.store.CategoryBean;
import com.talleza.wallets.mvp.model.store.StoreBannerBean;
import com.talleza.wallets.mvp.model.store.StoreRecommendBean;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.StoreMainPresenter;
import com.talleza.wallets.mvp.views.megastore.AdvanceSaleActivity;
import com.talleza.wallets.mvp.views.megastore.StoreHomeView;
import com.talleza.wallets.mvp.views.megastore.dialog.DrawerDialog;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomFragment;
import com.talleza.wallets.mvp.views.webview.WebViewActivity;
import com.talleza.wallets.util.RouterUtil;
import com.talleza.wallets.widget.CycleGalleryViewPager;
import com.talleza.wallets.wxapi.ShareActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StoreFragment extends CustomFragment implements View.OnClickListener, StoreBannerAdapter.OnBannerClickListener, StoreHomeView {
    /**
     * Host activity saved in initViewRx; click handlers and adapters built later use it as their
     * context.
     */
    private Activity activity;
    private CycleGalleryViewPager bannerPager;
    private RecyclerView recommendRecycler;
    private RecyclerView navRecycler;
    private SmartRefreshLayout refreshLayout;
    private View noMoreView;
    private StoreRecommendAdapter recommendAdapter;
    /**
     * These lists back the adapters and are cleared and refilled in place, never replaced.
     */
    private List<StoreBannerBean> banners = new ArrayList<>();
    private List<CategoryBean> categories = new ArrayList<>();
    private List<StoreRecommendBean> recommends = new ArrayList<>();

    /**
     * Next recommend page to request; load-more raises it, refresh resets it to 1, and
     * showCategoryItem may overwrite it.
     */
    private int page = 1;
    /**
     * Set from the presenter's noMore flag in showRecommend and checked by load-more before
     * raising page.
     */
    private boolean noMoreData = false;

    @Override
    protected int getLayoutID() {
        return R.layout.store_main;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        // The activity field is filled only in initViewRx, so the host activity is taken directly.
        return new StoreMainPresenter(getActivity());
    }

    @Override
    protected void initViewRx() {
        bannerPager = (CycleGalleryViewPager) findViewById(R.id.main_gallery);
        recommendRecycler = (RecyclerView) findViewById(R.id.rv_recommend);
        navRecycler = (RecyclerView) findViewById(R.id.rv_navigation);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        noMoreView = findViewById(R.id.ll_no_more);
        findViewById(R.id.tv_title).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.iv_menu).setOnClickListener(this);
        findViewById(R.id.rl_invite).setOnClickListener(this);
        findViewById(R.id.iv_store_cart).setOnClickListener(this);
        findViewById(R.id.ic_back).setOnClickListener(this);

        activity = getActivity();

        setupRefresh();
    }

    @Override
    protected void initDataRx() {
        // Two vertical columns whose items may differ in height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recommendRecycler.setLayoutManager(layoutManager);
        recommendAdapter = new StoreRecommendAdapter(recommends, new StoreRecommendAdapter.OnStoreActionListener() {
            @Override
            public void onCheckToggled(int position, boolean checked) {
            }

            @Override
            public void onSupportToggled(int position, boolean checked) {

            }

            @Override
            public void onItemClicked(StoreRecommendBean recommend) {
                // A null bean is ignored; otherwise its goods id is passed to GoodsDetailActivity.
                if (recommend != null) {
                    Intent intent = new Intent(activity, GoodsDetailActivity.class);
                    Log.e("=========", "goods_id = " + recommend.getGoods_id());
                    intent.putExtra("goods_id", recommend.getGoods_id());
                    startActivity(intent);
                }
            }
        }, false);
        recommendRecycler.setAdapter(recommendAdapter);
        ((StoreMainPresenter) mPresenter).loadBanners(true);
        ((StoreMainPresenter) mPresenter).loadNavigation(true);
        ((StoreMainPresenter) mPresenter).loadRecommends(true, page);
    }

    private void setupRefresh() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page only moves forward when items are already shown and more remain; otherwise
                // the same page is asked for again. After page 1 is loaded with more to come, the
                // first load-more asks for page 2.
                if (recommends.size() != 0 && !noMoreData) {
                    page++;
                }
                ((StoreMainPresenter) mPresenter).loadRecommends(false, page);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is turned back on because an empty recommend page turns it off in
                // showRecommend.
                refreshLayout.setEnableLoadMore(true);
                page = 1;
                ((StoreMainPresenter) mPresenter).loadBanners(false);
                ((StoreMainPresenter) mPresenter).loadNavigation(false);
                ((StoreMainPresenter) mPresenter).loadRecommends(false, page);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Stays null for buttons that act directly (menu, back), so nothing is started for them at
        // the end.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_title:
                // This entry opens MyEvalListActivity with fixed extras only when DebugUtils
                // reports a debug build; otherwise the tap does nothing.
                if(!DebugUtils.isDebug(activity)) return;
                intent = new Intent();
                intent.setClass(activity, MyEvalListActivity.class);
                intent.putExtra("url", "https://www.jd.com/");
                intent.putExtra("return_sn", "201908140821351558");
                intent.putExtra("goods_id", "204");
                intent.putExtra("order_id", "4576");
                break;
            case R.id.iv_search:
                intent = new Intent();
                intent.setClass(activity, GoodsSearchActivity.class);
                break;
            case R.id.iv_menu:
                Dialog dialog = DrawerDialog.createDialog(activity);
                // The dialog is shown only while the host activity is not finishing.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
                break;
            case R.id.rl_invite:
                intent = new Intent(getActivity(), ShareActivity.class);
                break;
            case R.id.iv_store_cart:
                intent = new Intent(getActivity(), CartListActivity.class);
                break;
            case R.id.ic_back:
                activity.finish();
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void showInfo(Object messsge) {
    }

    @Override
    public void onBannerClick(StoreBannerBean banner) {
        // Jump type 99 does nothing. Types 0, 1 and 2 pick WebViewActivity, GoodsDetailActivity or
        // StoreMainActivity. Types 50 and 51 go through RouterUtil, with 51 also passing the goods
        // id. Any other type returns without opening anything.
        if (banner.getJumpType() == 99) {
        } else {
            Intent intent = new Intent();
            if (banner.getJumpType() == 0)
                intent.setClass(activity, WebViewActivity.class);
            else if (banner.getJumpType() == 1)
                intent.setClass(activity, GoodsDetailActivity.class);
            else if (banner.getJumpType() == 2)
                intent.setClass(activity, StoreMainActivity.class);
            else {
                if(banner.getJumpType() == 50){
                    RouterUtil.jump(getActivity(),String.valueOf(banner.getJumpType()),"",null,0);
                }else if(banner.getJumpType() == 51){
                    RouterUtil.jump(getActivity(),String.valueOf(banner.getJumpType()),String.valueOf(banner.getParam().getGoods_id()),null,0);

                }

                // Returning here skips the extras block below, which only the three activity
                // targets use.
                return;
            }

            // The same param extras are put on the intent whichever of the three activity targets
            // was chosen.
            StoreBannerBean.ParamBean param = banner.getParam();
            intent.putExtra("store_id", param.getStore_id());
            intent.putExtra("url", param.getUrl());
            intent.putExtra("goods_id", param.getGoods_id());
            intent.putExtra("order_id", param.getGoods_id());
            startActivity(intent);
        }
    }

    @Override
    public void showTitle(String notice) {
        // Title and notice callbacks only end the pull-to-refresh animation.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showCategoryItem(String result, int count) {
        // Takes the page number from the presenter, shows its message, and ends both refresh and
        // load-more.
        page = count;
        showToast(result);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showBanners(List<StoreBannerBean> items) {
        banners.clear();
        if (items != null && items.size() != 0)
            banners.addAll(items);
        // Banners are rebuilt on every call: the adapter is replaced, then the start item is set.
        bannerPager.setNarrowFactor(0.88f);
        StoreBannerAdapter adapter = new StoreBannerAdapter(activity, banners, this);
        bannerPager.setAdapter(adapter);
        // The start position is loopMultiplier / 2, using integer division first, multiplied by
        // the banner count, so it is a whole multiple of that count; with no banners it is 0.
        bannerPager.setCurrentItem(StoreBannerAdapter.loopMultiplier / 2 * banners.size());
        bannerPager.setPlayDelay(3000);
    }

    @Override
    public void showRecommend(List<StoreRecommendBean> items, int count, boolean noMore) {
        // Both animations end first, so a null item list still clears the spinners.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        noMoreData = noMore;
        if (items != null) {
            // Page 1 empties the list and hides the no-more footer before new items are added.
            if (count == 1) {
                noMoreView.setVisibility(View.GONE);
                recommends.clear();
                recommendAdapter.notifyDataSetChanged();
            }
            // start is the list length before the new items are appended, so the notified
            // range covers exactly the inserted items.
            int start = recommends.size();

            // With 10 items already shown and 5 more received, items 10 to 14 are reported as
            // inserted. An empty page turns off load-more and shows the footer.
            if (items.size() != 0) {
                recommends.addAll(items);
                recommendAdapter.notifyItemRangeInserted(start, items.size());
            } else {
                refreshLayout.setEnableLoadMore(false);
                noMoreView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showNotice(String result) {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showCategories(List<CategoryBean> items) {
        refreshLayout.finishRefresh();
        // A null list keeps the current categories; otherwise they are replaced and one extra
        // entry is added at the end.
        if (items != null) {
            categories.clear();
            categories.addAll(items);

            CategoryBean moreSetting=new CategoryBean();
            moreSetting.setName("更多");
            moreSetting.setId("");
            categories.add(moreSetting);

            setupCategories(categories);
        }
    }

    /**
     * Each call builds a new adapter and grid manager. The click handler reads from the list
     * passed in, which includes the appended entry, so positions match the grid.
     */
    public void setupCategories(List<CategoryBean> categories) {
        StoreNavigationAdapter adapter = new StoreNavigationAdapter(categories);
        navRecycler.setLayoutManager(new GridLayoutManager(activity, 5));
        navRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryBean objBean = (CategoryBean) categories.get(position);
                Intent intent;
                // Code "zc" opens AdvanceSaleActivity; every other category opens
                // GoodsCategoryActivity with its id under "ID".
                if("zc".equals(objBean.getCode())){
                    intent = new Intent(getActivity(), AdvanceSaleActivity.class);
                }else{
                    intent = new Intent();
                    intent.putExtra("ID", objBean.getId());
                    Log.e("==========","id = " + objBean.getId());
                    intent.setClass(activity, GoodsCategoryActivity.class);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void showError(Throwable error) {
        // Errors are shown only as a toast of the exception's message.
        showToast(error.getMessage());
    }
}
