/*
 * Drives a home screen with a banner carousel, a shortcut-tab grid, a crowd-item list, a news list
 * and a panel of animated statistics. HomePresenter loads HomeData and HomeBlockBean, and
 * showHomeData and showHomeBlock write them into views bound once in initViewRx; initDataRx uses
 * those views, so it must run after initViewRx. Pull-to-refresh reloads both, and OperaController
 * events set needRefresh, which onResume turns into a reload. Taps on the scan, recharge, receive,
 * transfer and "more" views pass through onClick, then aroundClick's repeat-click filter (timing
 * kept by ClickFilterHook), then handleClick, which checks account state before starting an
 * activity.
 */
package com.talleza.wallets.mvp.views.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.viewlib.NumberRunningTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.CrowdItemAdapter;
import com.talleza.wallets.adapter.HomeTabItemAdapter;
import com.talleza.wallets.adapter.NewsAdapter;
import com.talleza.wallets.mvp.model.crowd.CrowdListItemBean;
import com.talleza.wallets.mvp.model.home.BannerBean;
import com.talleza.wallets.mvp.model.home.HomeBlockBean;
import com.talleza.wallets.mvp.model.home.HomeData;
import com.talleza.wallets.mvp.model.home.HomeTabItem;
import com.talleza.wallets.mvp.model.home.NewsBean;
import com.talleza.wallets.mvp.model.news.TipTaskBean;
import com.talleza.wallets.mvp.presenter.news.NewsSharePresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.HomePresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.crowd.CrowdTabActivity;
import com.talleza.wallets.mvp.views.home.HomeView;
import com.talleza.wallets.mvp.views.home.activitys.HomeTabEditActivity;
import com.talleza.wallets.mvp.views.home.activitys.SetReceiptActivity;
import com.talleza.wallets.mvp.views.home.activitys.TransferAccountActivity;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomFragment;
import com.talleza.wallets.mvp.views.news.views.NewsDetailActivity;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.RouterUtil;
import com.talleza.wallets.util.TaskTipUtil;
import com.talleza.wallets.util.aspectj.ClickFilterHook;
import com.talleza.wallets.util.scan.CaptureActivity;
import com.talleza.wallets.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.TransIndicator;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 首页
 */

public class HomeFragment extends CustomFragment implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, HomeView
        , OperaController.OperaListener {
    /**
     * Assigned in initViewRx from getActivity(); initDataRx, the share dialog, banner image
     * loading and onHiddenChanged all dereference it, so they assume the host is a MainActivity.
     */
    private MainActivity mainActivity;
    /**
     * Compact toolbar that onOffsetChanged hides or fades in as the app bar collapses.
     */
    private View smallToolbar;
    /**
     * Gson JSON of the last program list received in showHomeData, taken before the "more" tab is
     * added. It is parsed into a fresh list when "more" is tapped, so the editor gets objects
     * separate from tabItems.
     */
    private String programJson;
    private HomeTabItemAdapter tabAdapter;
    private RecyclerView rvTab;
    private RecyclerView rvDto;
    private RecyclerView rvNews;
    private TextView tvNewsTitle, tvDtoTitle, tvDtoMore;
    private NewsAdapter newsAdapter;
    private BannerViewPager bannerViewPager;
    private List<BannerBean> bannerList;
    private TransIndicator bannerIndicator;
    /**
     * Synthetic "more" tile built in initDataRx; its id 9999 is what the tab click handler checks
     * to open the tab editor instead of routing.
     */
    private HomeTabItem moreTab;

    private SmartRefreshLayout refreshLayout;
    private NewsSharePresenter sharePresenter;

    /**
     * Backing list for the tab grid, rebuilt on every showHomeData. The adapter may be given only
     * a subList view of its first eight entries.
     */
    private ArrayList<HomeTabItem> tabItems = new ArrayList<>();
    /**
     * Filled in place by showHomeData rather than replaced, so the list handed to NewsAdapter in
     * initNews is the one updated; click handlers index it by adapter position.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    /**
     * Set by onReceiveData for certain event keys and consumed once by onResume, so several events
     * before resuming cause a single reload.
     */
    private boolean needRefresh = false;


    private NumberRunningTextView nRtvHeight;
    private NumberRunningTextView nRtvConfirmHeight;
    private NumberRunningTextView nRtvName;
    private NumberRunningTextView nRtvFlow;
    private NumberRunningTextView nRtvNode;
    private NumberRunningTextView nRtvData;
    private NumberRunningTextView nRtvTotal;
    private NumberRunningTextView nRtvMarket;

    private TextView tvHomeHeight;
    private TextView tvHomeConfirmHeight;
    private TextView tvHomeName;
    private TextView tvHomeFlow;
    private TextView tvHomeNode;
    private TextView tvHomeData;
    private TextView tvHomeTotal;
    private TextView tvHomeMarket;

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments in the code here.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 按指定的小数位数格式化数值
     *
     * @param value 数值
     * @param scale 小数位数，不能为负
     * @return String 返回格式化后的字符串
     */
    public static String formatDecimal(double value, int scale) {
        // A negative scale is rejected before a pattern is built. Zero gives the integer pattern
        // "0"; otherwise one "0" is appended per decimal place, e.g. scale 4 gives "0.0000", so
        // 1.23456 formats as "1.2346". DecimalFormat rounds half-even by default, so 2.5 with
        // scale 0 gives "2".
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The   scale   must   be   a   positive   integer   or   zero");
        }
        DecimalFormat format = null;
        if (scale == 0) {
            format = new DecimalFormat("0");
        } else {
            String str = "0.";
            for (int i = 0; i < scale; i++) {
                str += "0";
            }
            format = new DecimalFormat(str);
        }
        return format.format(value);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.frag_home;
    }

    @Override
    protected ResponseLoadPresenter<HomeData> getPresenter() {
        // A new HomePresenter is built on each call; the rest of the class casts mPresenter to
        // HomePresenter to reach loadHomeData, loadHomeBlock and the tip-task calls.
        return new HomePresenter(getActivity());
    }

    @Override
    protected void initDataRx() {
        // Registered here and removed in onDestroy; onReceiveData receives these events.
        OperaController.getInstance().registerOperaListener(this);

        moreTab = new HomeTabItem();
        // 9999 must not collide with real program ids, since the tab click handler treats any item
        // with that id as the "more" tile.
        moreTab.setId(9999);
        moreTab.setLogo("");
        moreTab.setName(mainActivity.getString(R.string.more));
        moreTab.setEn_name(mainActivity.getString(R.string.more));
        // Both adapters are created before the first load is started, so showHomeData can always
        // call setNewData and notifyDataSetChanged on them.
        initNews();
        initTabs();
        ((HomePresenter) mPresenter).loadHomeData(true);
        ((HomePresenter) mPresenter).loadHomeBlock();
        // Only pull-down refresh is offered. A refresh runs the same two loads as the first
        // display, and showHomeData calls finishRefresh to end the spinner.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((HomePresenter) mPresenter).loadHomeBlock();
                ((HomePresenter) mPresenter).loadHomeData(true);
            }
        });
    }

    @Override
    protected void initViewRx() {
        //新闻分享dialog
        sharePresenter = new NewsSharePresenter(getActivity());
        // Attached here and detached in onDestroyView, so the share dialog lives only as long as
        // the view.
        sharePresenter.attachView(this);

        mainActivity = (MainActivity) getActivity();
        // The null check only guards the status-bar setup; initDataRx and other callbacks use
        // mainActivity without checking.
        if (mainActivity != null) {
            mainActivity.mImmersionBar
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false).fitsSystemWindows(false).init();
        }
        smallToolbar = findViewById(R.id.toolbar_tab_small);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.home_app_bar);
        // Every scroll of the collapsing app bar calls onOffsetChanged, which drives the small
        // toolbar.
        appBarLayout.addOnOffsetChangedListener(this);

        bannerViewPager = (BannerViewPager) findViewById(R.id.home_banner);
        bannerIndicator = (TransIndicator) findViewById(R.id.home_banner_indicator);

        rvTab = (RecyclerView) findViewById(R.id.rv_tab);
        // Four columns, so the at-most-eight tiles showHomeData supplies fill no more than two
        // rows.
        rvTab.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvDto = (RecyclerView) findViewById(R.id.rv_dto);
        rvDto.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNews = (RecyclerView) findViewById(R.id.rv_news);
        rvNews.setLayoutManager(new LinearLayoutManager(getContext()));
        tvNewsTitle = (TextView) findViewById(R.id.tv_news_title);
        tvDtoTitle = (TextView) findViewById(R.id.tv_dto_title);
        tvDtoMore = (TextView) findViewById(R.id.tv_dto_more);
        tvDtoMore.setOnClickListener(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        // Each action has a large button in the expanded header and a small icon in the compact
        // toolbar; both ids share one case in handleClick.
        findViewById(R.id.tv_scan).setOnClickListener(this);
        findViewById(R.id.iv_scan_small).setOnClickListener(this);

        findViewById(R.id.tv_recharge).setOnClickListener(this);
        findViewById(R.id.iv_recharge_small).setOnClickListener(this);

        findViewById(R.id.tv_receiver).setOnClickListener(this);
        findViewById(R.id.iv_receiver_small).setOnClickListener(this);


        findViewById(R.id.tv_transfer).setOnClickListener(this);
        findViewById(R.id.iv_transfer_small).setOnClickListener(this);

        // Animated number views, each paired with a label TextView below; showHomeBlock fills them
        // in matching pairs.
        nRtvHeight = (NumberRunningTextView) findViewById(R.id.nRtv_height);
        nRtvConfirmHeight = (NumberRunningTextView) findViewById(R.id.nRtv_confirm_height);
        nRtvName = (NumberRunningTextView) findViewById(R.id.nRtv_name);
        nRtvFlow = (NumberRunningTextView) findViewById(R.id.nRtv_flow);
        nRtvNode = (NumberRunningTextView) findViewById(R.id.nRtv_node);
        nRtvData = (NumberRunningTextView) findViewById(R.id.nRtv_data);
        nRtvTotal = (NumberRunningTextView) findViewById(R.id.nRtv_total);
        nRtvMarket = (NumberRunningTextView) findViewById(R.id.nRtv_market);

        tvHomeHeight = (TextView) findViewById(R.id.tv_home_height);
        tvHomeConfirmHeight = (TextView) findViewById(R.id.tv_home_confirm_height);
        tvHomeName = (TextView) findViewById(R.id.tv_home_name);
        tvHomeFlow = (TextView) findViewById(R.id.tv_home_flow);
        tvHomeNode = (TextView) findViewById(R.id.tv_home_node);
        tvHomeData = (TextView) findViewById(R.id.tv_home_data);
        tvHomeTotal = (TextView) findViewById(R.id.tv_home_total);
        tvHomeMarket = (TextView) findViewById(R.id.tv_home_market);
    }

    private void initTabs() {
        tabAdapter = new HomeTabItemAdapter(tabItems);
        rvTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_content:
                        // position comes from the adapter, whose data is tabItems or a subList of
                        // its first eight entries, so it indexes tabItems directly.
                        if (tabItems != null) {
                            HomeTabItem item = tabItems.get(position);
                            Intent intent = new Intent();
                            // The "more" tile opens the editor with the program list parsed from
                            // programJson; any other tile is routed by its jump type and value.
                            if (9999 == item.getId()) {
                                intent.setClass(mContext, HomeTabEditActivity.class);
                                intent.putExtra("MY_TAB",
                                        (ArrayList<HomeTabItem>) new Gson()
                                                .fromJson(programJson, new TypeToken<ArrayList<HomeTabItem>>() {
                                                }.getType()));
                                startActivity(intent);
                            } else {
                                RouterUtil.jump(mContext, item.getJump_type(), item.getJump_val(), item, item.getAuthorized());
                            }
                        }
                        break;
                }
            }
        });
    }

    private void initNews() {
        newsAdapter = new NewsAdapter(newsList);
        rvNews.setAdapter(newsAdapter);
        newsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The icon and text views of each action share one case, so either can be
                    // tapped.
                    case R.id.iv_news_share:
                    case R.id.tv_news_share:
                        ((HomePresenter) mPresenter).setTipTaskId(newsList.get(position).getId());
                        sharePresenter.showShareDialog2(mainActivity, newsList.get(position));
                        break;
                    case R.id.iv_news_like:
                    case R.id.tv_news_like:
                        ((HomePresenter) mPresenter).loadTipTask(position, newsList.get(position).getId());
                        break;
                    default:
                        // Any other child view opens the article detail screen with the item's id.
                        Intent intent = new Intent(mContext, NewsDetailActivity.class);
                        intent.putExtra("news_id", newsList.get(position).getId());
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
    }

    private void initBanner() {
        // Clears indicator views left from an earlier build, since showHomeData calls initBanner
        // again on every load that has banners.
        bannerIndicator.removeAllViews();
        PageBean bean = new PageBean.Builder<BannerBean>()
                .data(bannerList)
                .indicator(bannerIndicator)
                .builder();
        // Each page is inflated from home_banner_item and filled by bindBanner with its
        // BannerBean.
        bannerViewPager.setPageListener(bean, R.layout.home_banner_item, (PageHelperListener<BannerBean>) (view, bannerBean) -> {
            bindBanner(view, bannerBean);
        });
    }


    private void bindBanner(View view, BannerBean bean) {
        ImageView imageView = view.findViewById(R.id.loop_icon);
        // The placeholder is shown until the banner image loads.
        ImageLoader.with(mainActivity)
                .load(bean.getImg_src())
                .placeholder(R.mipmap.holder_bg_store_banner)
                .into(imageView);
        imageView.setOnClickListener(view1 -> {
            onBannerClick(bean, view1);
        });
    }

    private void onBannerClick(BannerBean bean, View v) {
        // RouterUtil.jump takes a HomeTabItem, so the banner's title and URL are copied into a
        // throwaway item to share the route used by tab clicks.
        HomeTabItem item = new HomeTabItem();
        item.setName(bean.getTitle());
        item.setJump_val(bean.getJump_url());
        RouterUtil.jump(mContext, bean.getJump_type(), bean.getJump_url(), item, bean.getAuthorized());
    }


    @Override
    public void showTipTask(int p, TipTaskBean bean) {
        // Shows the hint first, then toggles the like state of row p. A liked item (1) goes to 0
        // and its count drops by one; an unliked item (0) goes to 1 and its count rises by one,
        // e.g. 0 likes becomes 1.
        TaskTipUtil.showHint(mContext, bean);
        if (null != newsList) {
            NewsBean newsBean = newsList.get(p);
            if (0 == newsBean.getIs_liked()) {
                newsBean.setIs_liked(1);
                newsBean.setLike_times(newsBean.getLike_times() + 1);
            } else {
                newsBean.setIs_liked(0);
                newsBean.setLike_times(newsBean.getLike_times() - 1);
            }
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showHomeBlock(HomeBlockBean homeBlockBean) {
        // Labels and values are set in matching pairs from the same HomeBlockBean, each label view
        // taking the *_text field next to its value's field.
        tvHomeHeight.setText(homeBlockBean.getHeight_text());
        tvHomeConfirmHeight.setText(homeBlockBean.getConfirm_height_text());
        tvHomeName.setText(homeBlockBean.getFlow_text());
        tvHomeFlow.setText(homeBlockBean.getNode_text());
        tvHomeNode.setText(homeBlockBean.getContribution_text());
        tvHomeData.setText(homeBlockBean.getData_text());
        tvHomeTotal.setText(homeBlockBean.getTotal_text());
        tvHomeMarket.setText(homeBlockBean.getMarket_text());

        nRtvHeight.setContent(String.valueOf(homeBlockBean.getHeight()));
        nRtvConfirmHeight.setContent(String.valueOf(homeBlockBean.getConfirm_height()));
        nRtvName.setContent(String.valueOf(homeBlockBean.getFlow()));
        nRtvFlow.setContent(String.valueOf(homeBlockBean.getNode()));
        nRtvNode.setContent(String.valueOf(homeBlockBean.getContribution()));
        // Only the data figure keeps decimals, always four, e.g. 12.3 shows as "12.3000"; the
        // other counts are printed with String.valueOf.
        nRtvData.setContent(formatDecimal(homeBlockBean.getData(), 4));

        // Total and market are rounded to whole numbers, e.g. 1234.5 becomes 1235, before being
        // shown.
        long total = Math.round(homeBlockBean.getTotal());

        nRtvTotal.setContent(String.valueOf(total));
        String market = String.valueOf(Math.round(homeBlockBean.getMarket()));
        // Either branch shows the rounded market value; a value below 0.5 rounds to 0 and is shown
        // as "0".
        if (TextUtils.equals(market, "0")) {
            nRtvMarket.setContent("0");
        } else {
            nRtvMarket.setContent(String.valueOf(Math.round(homeBlockBean.getMarket())));
        }
    }

    @Override
    public void showHomeData(HomeData homeData) {
        // The refresh spinner is stopped first, so it also stops when homeData is null and nothing
        // else changes.
        refreshLayout.finishRefresh();
        if (null != homeData) {
            List<BannerBean> banner = homeData.getBanner();
            List<CrowdListItemBean> dto = homeData.getDto();
            List<NewsBean> news = homeData.getNews();
            List<HomeTabItem> program = homeData.getProgram();
            // Serialized before moreTab is inserted, so the editor never receives the synthetic
            // tile.
            programJson = new Gson().toJson(program);
            tabItems.clear();
            if (program != null)
                tabItems.addAll(program);
            // With more than seven programs, "more" is inserted at index 7 and only the first
            // eight entries are shown, e.g. ten programs show seven plus "more". With seven or
            // fewer, "more" is appended and every entry is shown.
            if (tabItems.size() > 7) {
                tabItems.add(7, moreTab);
                tabAdapter.setNewData(tabItems.subList(0, 8));
            } else {
                tabItems.add(moreTab);
                tabAdapter.setNewData(tabItems);
            }
            // An empty or missing banner list hides the carousel and its indicator rather than
            // keeping the previous pages.
            if (null != banner && banner.size() != 0) {
                bannerList = new ArrayList<>();
                bannerList.clear();
                bannerList.addAll(banner);
                initBanner();
                bannerViewPager.setVisibility(View.VISIBLE);
                bannerIndicator.setVisibility(View.VISIBLE);
            } else {
                bannerViewPager.setVisibility(View.GONE);
                bannerIndicator.setVisibility(View.GONE);
            }
            // A new CrowdItemAdapter is built on each load. With no items the title and "more"
            // link are hidden, but the adapter from an earlier load stays on rvDto.
            if (null != dto && dto.size() != 0) {
                List<CrowdListItemBean> dtoList = new ArrayList<>();
                dtoList.addAll(dto);
                CrowdItemAdapter adapter = new CrowdItemAdapter(dtoList);
                rvDto.setAdapter(adapter);
                tvDtoTitle.setVisibility(View.VISIBLE);
                tvDtoMore.setVisibility(View.VISIBLE);
            } else {
                tvDtoTitle.setVisibility(View.GONE);
                tvDtoMore.setVisibility(View.GONE);
            }
            // Cleared before the check, so a load with no news empties the list on screen instead
            // of keeping old items.
            newsList.clear();
            if (null != news && news.size() != 0) {
                newsList.addAll(news);
                tvNewsTitle.setVisibility(View.VISIBLE);
            } else {
                tvNewsTitle.setVisibility(View.GONE);
            }
            newsAdapter.notifyDataSetChanged();
        }

    }

    protected void onHomeDataLoaded(HomeData homeData) {

    }

    @Override
    public void showTipTaskResult(TipTaskBean tipTaskBean, String s) {
        // s is compared with each news id; only the first match gets the returned share count and
        // only that row is redrawn, and an unknown id changes nothing.
        TaskTipUtil.showHint(mContext, tipTaskBean);

        if (null == newsList) {
            return;
        }
        for (int i = 0; i < newsList.size(); i++) {
            NewsBean newsBean = newsList.get(i);
            if (s.equals(newsBean.getId())) {
                newsBean.setShare_times(tipTaskBean.getShare_times());
                newsAdapter.notifyItemChanged(i);
                break;
            }
        }

    }

    @Override
    public void showError3(Throwable error) {
        // Errors from the view interface calls are shown as a toast of the exception message.
        showToast(error.getMessage());
    }

    @Override
    public void onClick(View v) {
        // 经 ClickFilterHook 过滤重复点击后再处理点击
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        // The join point carries v as its only argument, which aroundClick reads back to look up
        // the view's tag.
        aroundClick(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Static description of onClick, built once in the static initializer and reused for every
     * click's join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    static {
        initJoinPoints();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OperaController.getInstance().unRegisterOperaListener(this);
    }

    private static final void handleClick(HomeFragment fragment, View v, JoinPoint joinPoint) {
        Intent intent = null;
        // Scan, recharge and transfer need AccountUtils.isAssetsAble; receive needs that and
        // isUserAuthorized as well; the crowd "more" link needs neither. A failed check or an
        // unknown id returns without starting anything.
        switch (v.getId()) {
            case R.id.tv_scan:
            case R.id.iv_scan_small:
                if (AccountUtils.isAssetsAble(fragment.getActivity(), true)) {
                    intent = new Intent(fragment.getActivity(), CaptureActivity.class);
                } else {
                    return;
                }
                break;
            case R.id.tv_recharge:
            case R.id.iv_recharge_small:
                if (AccountUtils.isAssetsAble(fragment.getActivity(), true)) {
                    intent = new Intent(fragment.getActivity(), WXPayEntryActivity.class);
                } else {
                    return;
                }
                break;
            case R.id.tv_receiver:
            case R.id.iv_receiver_small:
                if (AccountUtils.isAssetsAble(fragment.getActivity(), true)
                        && AccountUtils.isUserAuthorized(fragment.getContext(), true)) {
                    intent = new Intent(fragment.getActivity(), SetReceiptActivity.class);
                } else {
                    return;
                }
                break;
            case R.id.tv_transfer:
            case R.id.iv_transfer_small:
                if (AccountUtils.isAssetsAble(fragment.getActivity(), true)) {
                    intent = new Intent(fragment.getActivity(), TransferAccountActivity.class);
                } else {
                    return;
                }
                break;
            case R.id.tv_dto_more:
                intent = new Intent(fragment.getActivity(), CrowdTabActivity.class);
                break;
            default:
                return;
        }
        // Only reached when a case assigned an intent, so intent is never null here.
        fragment.startActivity(intent);
    }

    private static final void aroundClick(HomeFragment fragment, View v,
                                  JoinPoint joinPoint,
                                  ClickFilterHook hook,
                                  ProceedingJoinPoint proceedingJoinPoint) {
        // Reads the clicked view from the join point's arguments; a missing view or a tag that is
        // not an Integer leaves tag at 0, which applies the filter.
        View view = proceedingJoinPoint.getArgs().length == 0 ? null : (View) proceedingJoinPoint.getArgs()[0];
        int tag = 0;
        if (null != view) {
            Object objectTag = view.getTag();
            if (null != objectTag && objectTag instanceof Integer) {
                tag = (int) objectTag;
            }
        }
        // 标记为 -100 的 View 不做重复点击过滤
        if (-100 == tag) {
            try {
                handleClick(fragment, v, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } else {
            // A click is dropped when less than ClickFilterHook's filter time has passed since the
            // last recorded click. The recorded time belongs to ClickFilterHook, not to one view,
            // so a tap on any filtered view counts toward the window.
            if (System.currentTimeMillis()
                    - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick()
                    < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                Log.e(ClickFilterHook.class.getSimpleName(), "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass());
                return;
            }
            // The time is recorded before handleClick runs, so a click that fails an account check
            // still starts a new window.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            // Any throwable from handleClick is printed and swallowed, so a failed activity start
            // does not reach the click dispatcher.
            try {
                handleClick(fragment, v, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }
    private static void initJoinPoints() {
        // Builds the static part that onClick passes to Factory.makeJP, naming
        // HomeFragment.onClick(View) as the intercepted method.
        Factory factory = new Factory("HomeFragment.java", HomeFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.home.fragments.HomeFragment", "android.view.View", "v", "", "void"),
                485);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is zero when expanded and grows negative as the bar collapses, so its
        // absolute value measures the collapse. With a range of 200, offsets up to 100 hide the
        // toolbar; 150 gives alpha 1 - 50/100 = 0.5, and 200 gives 1.
        int offset = Math.abs(i);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        if (offset <= totalScrollRange / 2) {
            smallToolbar.setVisibility(View.GONE);
        } else {
            smallToolbar.setVisibility(View.VISIBLE);
            smallToolbar.setAlpha(1 - (totalScrollRange - offset) / ((float) totalScrollRange / 2));
        }
    }

    @Override
    public void onReceiveData(int key, Object o) {
        // Several event keys only mark the data stale for the next onResume; key 20005 starts
        // loadTipTaskById at once; other keys are ignored.
        switch (key) {
            case 1001:
            case 20004:
            case 20006:
            case 20007:
            case 20009:
                needRefresh = true;
                break;
            case 20005:
                ((HomePresenter) mPresenter).loadTipTaskById();
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so later resumes reload only after another event.
        // This reload passes false to loadHomeData, while first display and pull-to-refresh pass
        // true.
        if (needRefresh) {
            needRefresh = false;
            ((HomePresenter) mPresenter).loadHomeData(false);
        }
    }

    @Override
    protected void showError(Throwable error) {
    }

    @Override
    protected void showInfo(Object data) {
        // Casts the payload to HomeData and forwards it to onHomeDataLoaded.
        onHomeDataLoaded((HomeData) data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in initViewRx.
        sharePresenter.detachView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again; it sets dark status-bar text, unlike initViewRx,
        // which set light text on first display.
        if (!hidden) {
            mainActivity.mImmersionBar
                    .barColor(R.color.transparent)
                    .statusBarDarkFont(true).fitsSystemWindows(false)
                    .init();
        }
    }
}
