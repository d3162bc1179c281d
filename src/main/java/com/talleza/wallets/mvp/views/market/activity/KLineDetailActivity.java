/*
 * Shows a market pair's candlestick chart, price summary and three tabbed fragments, and keeps the
 * chart live while the screen is visible. The pair code comes from the launching intent, and
 * initData gives it to the presenter and requests the first page of candles, the collect list and
 * the market status. handleKLineData, handleSubLineData, showMarketStatus and updateCollects take
 * those results and fill the shared entities list, the chart adapter and the header views. A full
 * reload starts a Timer whose task posts to a Handler every five seconds to poll the live candle
 * and the status; onPause stops it and onResume restarts it. Period and pair changes come from the
 * popup grid and from the pair-switch and landscape screens through onActivityResult.
 */
package com.talleza.wallets.mvp.views.market.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.fujianlian.klinechart.BaseKLineChartView;
import com.github.fujianlian.klinechart.KLineChartAdapter;
import com.github.fujianlian.klinechart.KLineChartView;
import com.github.fujianlian.klinechart.draw.Status;
import com.github.fujianlian.klinechart.entity.KLineEntity;
import com.github.fujianlian.klinechart.formatter.DateFormatter;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.FragmentAdapter;
import com.talleza.wallets.adapter.KLinePopupAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.market.CollectBean;
import com.talleza.wallets.mvp.model.market.KLineBean;
import com.talleza.wallets.mvp.model.market.KSubLineBean;
import com.talleza.wallets.mvp.model.market.MarketStatusBean;
import com.talleza.wallets.mvp.presenter.market.KLineDetailPresenter;
import com.talleza.wallets.mvp.views.market.CommentListView;
import com.talleza.wallets.mvp.views.market.fragments.DealFragment;
import com.talleza.wallets.mvp.views.market.fragments.EntrustFragment;
import com.talleza.wallets.mvp.views.market.fragments.IntroductionFragment;
import com.talleza.wallets.util.OperaController;
import com.talleza.wallets.util.market.MarketUtils;
import com.talleza.wallets.widget.NoScrollViewPager;
import com.talleza.wallets.widget.ScrollableLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Serves as the popup grid's period listener, the introduction fragment's logo listener and the
 * presenter's view; the three CommentListView load callbacks are left empty.
 */
public class KLineDetailActivity extends BaseAppActivity implements KLinePopupAdapter.OnItemSelectedListener, IntroductionFragment.IntroductionListener, CommentListView {

    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_minimum)
    TextView tvMinimum;
    @BindView(R.id.ly_trand_time)
    View lyTrandTime;
    @BindView(R.id.tv_trand_time)
    TextView tvTrandTime;
    @BindView(R.id.kLineChartView)
    KLineChartView kLineChartView;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_low)
    TextView tv_low;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.gv_popu)
    GridView gv_popu;

    /**
     * Tab titles, in the same order as the fragments added in setupViewPager: entrust, deal,
     * introduction.
     */
    private final List<String> titles = Arrays.asList("委托", "成交", "简介");
    private String pairCode;
    /**
     * Collected pairs; created in initData before loadCollects so updateCollects has a list to
     * fill, and passed to the pair-switch screen as an extra.
     */
    ArrayList<CollectBean> collectList;
    private DealFragment dealFragment;
    private EntrustFragment entrustFragment;
    @Inject
    KLineDetailPresenter presenter;
    private KLineChartAdapter chartAdapter;


    private String[] popupItems;
    private KLinePopupAdapter popupAdapter;

    /**
     * Chart candles, oldest first; the same list is handed to the adapter through addFooterData
     * after each change and may end with one live candle.
     */
    private List<KLineEntity> entities;
    /**
     * True while the last element of entities is the live candle from a sub-line poll rather than
     * a stored candle.
     */
    private boolean hasTempEntry;

    /**
     * Recreated by startTimer each time polling starts, so it is bound to the thread that made
     * that call.
     */
    private MessageHandler handler;
    private Timer timer;

    /**
     * Candle periods in milliseconds: 60000 is one minute, then 15 minutes, one hour, one day
     * (86400000) and one week; indexed by periodIndex, which matches the popup grid position.
     */
    private final long[] periods = {60 * 1000, 15 * 60 * 1000, 60 * 60 * 1000, 24 * 60 * 60 * 1000, 7 * 24 * 60 * 60 * 1000};
    /**
     * Default 3 selects the one-day period; it is also the popup's first selection and the extra
     * sent to the landscape screen.
     */
    private int periodIndex = 3;
    /**
     * Set only by showMarketStatus; buying and selling are refused while it is false, including
     * before the first status arrives.
     */
    private boolean inTradeTime;
    /**
     * Also read by RefreshTask on the timer thread, which cancels itself when this is true.
     */
    boolean paused = false; // 是否处于后台
    private IntroductionFragment introductionFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void loadData(int i, Object datas) {

    }

    @Override
    public void loadNoData(int i) {

    }

    @Override
    public void loadMoreData(int i, Object datas) {

    }

    public void showError(Throwable ex) {
        showToast(ex.getMessage());
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_kline_detail);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initData() {
        mImmersionBar.barColor(R.color.n_color_market_bg_gray).statusBarDarkFont(false).fitsSystemWindows(false).init();
        // Uses the same extra key that the landscape launch sends; a dash-separated code such as
        // X-Y is shown as X/Y in the title.
        pairCode = getIntent().getStringExtra("EXTRA_CODE_PAIRE");
        tvTitleCenter.setText(pairCode.replace("-", "/"));
        // The symbol is set before the first request so that the candles, collects and status all
        // refer to this pair.
        presenter.setSymbol(pairCode);
        // The chart stays in its loading state until the first page is merged.
        kLineChartView.justShowLoading();
        presenter.loadKLine(periods[periodIndex], 0, 0, true, true, true);
        setupViewPager();
        initPopupMenu();
        collectList = new ArrayList<>();
        presenter.loadCollects(); //自选列表
        reloadMarketInfo(true);
    }

    /**
     * Builds the three fragments for the current pair, binds them to the pager and tab strip, and
     * tells the scrollable layout which fragment holds the inner scrolling list.
     */
    private void setupViewPager() {
        entrustFragment = EntrustFragment.newInstance(pairCode);
        dealFragment = DealFragment.newInstance(pairCode);

        fragments.add(entrustFragment);
        fragments.add(dealFragment);
        introductionFragment = IntroductionFragment.newInstance(pairCode);
        fragments.add(introductionFragment);
        introductionFragment.setLogoListener(this);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),  fragments, titles);
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setViewPager(viewPager);
        // A limit equal to the fragment count (3) keeps every page alive, so switching tabs never
        // recreates a fragment.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The entrust page is shown first, so it starts as the container the scrollable layout
        // checks before handing scrolls to the inner list.
        scrollableLayout.getHelper().setCurrentScrollableContainer(entrustFragment);
        scrollableLayout.setOnScrollListener(new ScrollableLayout.ScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // At full scroll (currentY equals maxY) the tab bar sits at the top, so it gets a
                // flat gray background; otherwise it keeps the rounded white one.
                if (currentY == maxY){
                    tabLayout.setBackgroundColor(getResources().getColor(R.color.n_color_market_bg_gray));
                }else {
                    tabLayout.setBackgroundResource(R.drawable.bg_white_corner);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Each page change points the scrollable layout at the newly visible fragment, so
                // inner scrolling follows the selected tab.
                switch (position) {
                    case 0:
                        scrollableLayout.getHelper().setCurrentScrollableContainer((EntrustFragment) fragments.get(position));
                        break;
                    case 1:
                        scrollableLayout.getHelper().setCurrentScrollableContainer((DealFragment) fragments.get(position));
                        break;
                    case 2:
                        scrollableLayout.getHelper().setCurrentScrollableContainer((IntroductionFragment) fragments.get(position));
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Requests the market status for the current symbol; called at start, on a pair change and on
     * each timer tick.
     */
    private void reloadMarketInfo(boolean fully) {
        presenter.loadMarketStatus();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initChart() {
        // The adapter receives the empty entities list at once, so later handlers only refill that
        // list and call addFooterData again.
        chartAdapter = new KLineChartAdapter();
        kLineChartView.setAdapter(chartAdapter);
        kLineChartView.setMainDrawLine(false);
        kLineChartView.setDateTimeFormatter(new DateFormatter());
        entities = new ArrayList<>();
        chartAdapter.addFooterData(entities);
        chartAdapter.notifyDataSetChanged();
        kLineChartView.hideSelectData();
        kLineChartView.startAnimation();
        // Moving averages are drawn on the main chart, which is why every merge below recomputes
        // them.
        kLineChartView.changeMainDrawType(Status.MA);
        kLineChartView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // DOWN and MOVE stop the outer scrollable layout from taking the gesture, so
                // horizontal drags pan the chart; UP and CANCEL give scrolling back to the parent.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL){
                    scrollableLayout.requestDisallowInterceptTouchEvent(false);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE || motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    scrollableLayout.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event to the chart's own handling as well.
                return false;
            }
        });
        kLineChartView.setRefreshListener(new KLineChartView.KChartRefreshListener() {
            @Override
            public void onLoadMoreBegin(KLineChartView chart) {
                // Uses the time of the oldest loaded candle, entities.get(0).getT(), as the paging
                // point for the previous page of history.
                presenter.loadKLine(periods[periodIndex], 0, entities.get(0).getT(), false, true, true);
            }
        });
        kLineChartView.setOnSelectedChangedListener(new BaseKLineChartView.OnSelectedChangedListener() {
            @Override
            public void onSelectedChanged(BaseKLineChartView view, Object point, int index) {
                // Selection callbacks can arrive while the activity is closing, so views are only
                // touched while it is not finishing.
                if (!isFinishing()){
                    KLineEntity kLineEntity = (KLineEntity) point;
                    if (kLineEntity != null) {
                        // Swaps the selector row for a detail row with the touched candle's open,
                        // high, low, close, amount and time; onSelectedDisappear swaps them back.
                        ll_detail.setVisibility(View.VISIBLE);
                        ll_select.setVisibility(View.GONE);
                        tv_open.setText(String.valueOf("开 " + kLineEntity.getO()));
                        tv_height.setText(String.valueOf("高 " + kLineEntity.getH()));
                        tv_low.setText(String.valueOf("低 " + kLineEntity.getL()));
                        tv_close.setText(String.valueOf("收 " + kLineEntity.getC()));
                        tv_num.setText(String.valueOf("额 " + kLineEntity.getVolume()));
                        tv_time.setText(kLineEntity.getS());
                    }
                }

            }

            @Override
            public void onSelectedDisappear() {
                if (!isFinishing()){
                    ll_detail.setVisibility(View.GONE);
                    ll_select.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initPopupMenu(){
        // The item array's order must match the periods array, since the selected position is used
        // directly as periodIndex.
        popupItems = getResources().getStringArray(R.array.kline_popup_items);
        popupAdapter = new KLinePopupAdapter(this, popupItems, periodIndex, this);
        gv_popu.setAdapter(popupAdapter);
    }

    @Override
    public void initViewsAndListener() {
        initChart();
        // Starts with the uncollected icon until the collect list arrives.
        ivCollect.setImageResource(R.mipmap.market_icon_collecte);
    }

    /**
     * Switches period from the popup grid: clears any candle highlight, re-enables load-more for
     * the new series, and draws a line chart only for the one-minute period, index 0.
     */
    @Override
    public void onItemSelected(int index) {

        hideChartSelection();

        periodIndex = index;
        kLineChartView.resetLoadMoreEnd();
        kLineChartView.justShowLoading();
        kLineChartView.setMainDrawLine(index == 0);
        presenter.loadKLine(periods[periodIndex], 0, 0, true, true, false);
    }

    /**
     * Guarded against a null chart because onResume and the merge paths call it too.
     */
    private void hideChartSelection() {
        if (kLineChartView != null) {
            kLineChartView.onSelectedDisappearNow();
            kLineChartView.hideSelectData();
        }
    }

    /**
     * Polls the live candle of the current period; called from the handler on each timer tick.
     */
    public void loadKLineData() {
        presenter.loadSubLine(periods[periodIndex], 0, 0);
    }

    /**
     * Merges a page of candles into the chart list. Server pages arrive newest-first and are
     * reversed, so the list stays oldest-to-newest. When reload is true, the list is cleared and
     * the refresh timer restarts. Any live candle at the tail is dropped first. When
     * needHintLoadingData is false, the page (newer candles) is appended at the tail. Otherwise it
     * (older candles) is inserted at the head.
     */
    public void handleKLineData(KLineBean kLineBean, boolean reload, boolean isPosFromFooterToHead, boolean needHintLoadingData) {
        if (!isFinishing()){
            ArrayList<KLineEntity> newEntities = kLineBean.getData();
            Collections.reverse(newEntities);

            // A history page total under 200 ends load-more on the chart, so a left scroll stops
            // requesting older pages.
            if (reload || isPosFromFooterToHead) {
                if (kLineBean.getTotal() < 200) {
                    kLineChartView.refreshEnd();
                } else {
                    kLineChartView.resetLoadMoreEnd();
                }
            }
            if (reload) {
                hasTempEntry = false;
                chartAdapter.clearData();
                entities.clear();
                // The timer only starts here, so polling begins once the first full page is in.
                startTimer();
            }
            if (isPosFromFooterToHead) {
                kLineChartView.refreshComplete();
            }
            // The live candle is only valid at the tail. Removing it before a merge keeps that
            // rule, and the next sub-line poll adds a fresh one.
            if (hasTempEntry && entities.size() > 0) {
                entities.remove(entities.size() - 1);
                hasTempEntry = false;
            }
            if (!needHintLoadingData) {
                entities.addAll(newEntities);
            } else {
                entities.addAll(0, newEntities);
            }
            // Averages are recomputed over the whole list after each merge, because inserted or
            // removed candles shift every window.
            presenter.calculateMaPrices(entities);
            presenter.calculateMaVolumes(entities);
            // Clears any selection, whose index may point at a different candle after the merge.
            hideChartSelection();
            chartAdapter.addFooterData(entities);
            chartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Merges the live candle from a poll. It first compares the last stored candle's time with
     * h_last; if they differ, stored candles are missing and a gap load from that time is
     * requested instead. Trace: entities [A,B,C], no live candle, times match, so D is appended
     * and hasTempEntry set, giving [A,B,C,D]. The next poll brings D2; entry is C, D2 goes in at
     * index 3 and the last is removed, giving [A,B,C,D2].
     */
    public void handleSubLineData(KSubLineBean kSubLineBean, long lT, long rT) {
        if (!isFinishing()){
            KLineEntity dynamic = kSubLineBean.getData();
            int size = entities.size();
            // A null data field leaves the chart as it is.
            if (dynamic != null) {
                if (size > 0) {
                    int n = size - 1;
                    KLineEntity entry = entities.get(n);

                    if (hasTempEntry && entities.size() > 1) { // 最后一条是实时行情，倒数第二条才是真实数据
                            entry = entities.get(n - 1);
                    }
                    long h_last = kSubLineBean.getH_last(); // 服务器最后一条数据时间
                    if (entry.getT() != h_last) { // 有新的数据，补录新的时间数据
                        presenter.loadKLine(periods[periodIndex], entry.getT(), 0, false, false, false);
                        // Returning skips this live candle; once handleKLineData merges the gap
                        // page it drops any old live candle, and the next poll adds a fresh one.
                        return;
                    }
                }
                // With an empty list there is nothing to compare, so the live candle becomes the
                // only entry.
                if (!hasTempEntry) {
                    entities.add(dynamic);
                    hasTempEntry = true;
                } else {
                    entities.add(entities.size() - 1, dynamic); // 倒数第二条
                    entities.remove(entities.size() - 1); // 删除最后一条
                }
                presenter.calculateMaPrices(entities);
                presenter.calculateMaVolumes(entities);
                chartAdapter.addFooterData(entities);
                chartAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Prices are formatted by formatDoubleWithScale with 12 as the scale. A rate of -1.5 shows as
     * -1.5% in red; zero or positive shows with a plus sign in green, such as +0.0%.
     */
    public void showMarketStatus(MarketStatusBean statusBean) {
        if (statusBean != null){
            text1.setText(StringUtils.formatDoubleWithScale(statusBean.getPrice(),12));
            double rate = statusBean.getRate();
            if (rate < 0){
                text2.setText(String.valueOf(rate + "%"));
                text2.setTextColor(getResources().getColor(R.color.red_market_down));
            }else{
                text2.setText(String.valueOf("+" + rate + "%"));
                text2.setTextColor(getResources().getColor(R.color.green_market_up));
            }
            text3.setText(String.valueOf("≈ " + StringUtils.formatDoubleWithScale(statusBean.getCny(),12) + " CNY"));
            tvVolume.setText(StringUtils.formatDoubleWithScale(statusBean.getBaseVolume(),12));
            tvHighest.setText(StringUtils.formatDoubleWithScale(statusBean.getHigh(),12));
            tvMinimum.setText(StringUtils.formatDoubleWithScale(statusBean.getLow(),12));
            // The trading window row is shown only for pairs that have a time limit; its begin and
            // end times are formatted by formatTime.
            if (statusBean.getTradeTimeLimit()){
                lyTrandTime.setVisibility(View.VISIBLE);
                tvTrandTime.setText(String.format("北京时间 %s - %s", StringUtils.formatTime(statusBean.getTradeTimeBegin()), StringUtils.formatTime(statusBean.getTradeTimeEnd())));
            }else {
                lyTrandTime.setVisibility(View.GONE);
            }
            inTradeTime = MarketUtils.checkTrandTime(statusBean);
        }
    }

    @Override
    public void onLogoLoaded(String url) {
        if (!isFinishing()){
            ImageLoader.with(this).load(url).into(iv_logo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x12 is the code used to open the pair-switch screen. The new pair goes to the presenter
        // and to each fragment, loadCollects rechecks the collected icon, and scale and scroll are
        // re-enabled on the chart before the current period reloads.
        if (requestCode ==  0x12 && resultCode == Activity.RESULT_OK){
            pairCode = data.getStringExtra(SwitchCodeActivity.codePairExtraKey);
            tvTitleCenter.setText(pairCode.replace("-", "/"));
            kLineChartView.setScaleEnable(true);
            kLineChartView.setScrollEnable(true);
            kLineChartView.justShowLoading();
            presenter.setSymbol(pairCode);
            introductionFragment.setPair(pairCode);
            dealFragment.updatePair(pairCode);
            entrustFragment.updatePair(pairCode);
            presenter.loadCollects();
            reloadMarketInfo(true);
            presenter.loadKLine(periods[periodIndex], 0, 0, true, true, false);
        }

        if (requestCode == 0x63 && resultCode == Activity.RESULT_OK){
            // The landscape screen returns its chosen period. The reload clears the entries of the
            // previous period before the new period's data is added.
            periodIndex = data.getIntExtra("selectItem", 3);
            popupAdapter.setSelectedPosition(periodIndex);
            hideChartSelection();
            kLineChartView.resetLoadMoreEnd();
            kLineChartView.justShowLoading();
            kLineChartView.setMainDrawLine(periodIndex == 0);
            presenter.loadKLine(periods[periodIndex], 0, 0, true, true, false);
            popupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }


    /**
     * One handler for the title bar, buy, sell, collect, landscape and pair-selector views, told
     * apart by view id.
     */
    @OnClick({R.id.tv_title_left, R.id.btn_purchase, R.id.btn_sell_out, R.id.iv_collect, R.id.iv_to_land, R.id.top_normal_center_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_purchase: //购买
            case R.id.btn_sell_out: // 出售
                if (!inTradeTime) {
                    showToast("当前不在交易时段内");
                    return;
                }
                // The price shown in text1 is parsed back from its formatted text; an empty text
                // gives 0.0.
                double price = !TextUtils.isEmpty(text1.getText().toString()) ? Double.valueOf(text1.getText().toString()) : 0.0;
                // type 0:买， 1: 卖
                ExchangeActivaty.start(this, view.getId() == R.id.btn_purchase ? 0 : 1, pairCode, price);
                break;
            case R.id.tv_title_left: // 返回
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.iv_collect:
                // The tag holds 1 when collected and 0 otherwise, as set by setCollectIcon, so the
                // presenter receives the current state to flip.
                presenter.toggleCollect((Integer) ivCollect.getTag());
                break;
            case R.id.top_normal_center_layout:
                // 选择代币
                Intent intent = new Intent(this, SwitchCodeActivity.class);
                intent.putExtra(SwitchCodeActivity.codePairExtraKey, pairCode);
                intent.putExtra(SwitchCodeActivity.fromExtraKey, 1);
                // Passes the collected pairs so the pair-switch screen can open with them.
                intent.putExtra("CollectList", collectList);
                startActivityForResult(intent, 0x12);
                overridePendingTransition(R.anim.search_into_anim, R.anim.default_anim);
                break;

            case R.id.iv_to_land:
                // 转为横屏
                Intent intentLand = new Intent(this, KLineDetailLandActivity.class);
                intentLand.putExtra("EXTRA_CODE_PAIRE", pairCode);
                // The landscape screen gets the current period and returns its own choice under
                // the same key, handled for code 0x63 in onActivityResult.
                intentLand.putExtra("selectItem", periodIndex);
                startActivityForResult(intentLand, 0x63);
                break;
        }
    }

    /**
     * A null or empty result keeps the previous list; the icon is then recomputed from whatever
     * the list holds.
     */
    public void updateCollects(List<CollectBean> collects) {
        if (collects != null && collects.size() != 0) {
            collectList.clear();
            collectList.addAll(collects);
        }
        updateCollectState();
        ivCollect.setVisibility(View.VISIBLE);
    }
    /**
     * Resets to the uncollected icon, then marks collected on the first entry whose base and
     * counter codes, joined by a dash, equal pairCode; for example base X and counter Y give X-Y.
     * Entries with an empty code are skipped.
     */
    private void updateCollectState() {
        setCollectIcon(false);
        ivCollect.setVisibility(View.VISIBLE);
        if (collectList == null || collectList.size() == 0) {
            return;
        }
        for (CollectBean bean : collectList) {
            String baseCode = bean.getBaseCode();
            String counterCode = bean.getCounterCode();
            if (!TextUtils.isEmpty(baseCode) && !TextUtils.isEmpty(counterCode)) {
                String pair = baseCode + "-" + counterCode;
                if (pair.equals(pairCode)) {
                    setCollectIcon(true);
                    return;
                }
            }
        }
    }

    /**
     * Keeps the icon and the tag in step, since onViewClicked reads the tag to decide the toggle.
     */
    public void setCollectIcon(boolean collected) {
        if (ivCollect != null) {
            ivCollect.setImageResource(collected ? R.mipmap.market_icon_collected : R.mipmap.market_icon_collecte);
            ivCollect.setTag(collected ? 1 : 0);
        }
    }

    /**
     * Posts an event through OperaController with no payload, then sets the icon from the result,
     * where 1 means collected.
     */
    public void onCollectToggled(int isHave) {
        OperaController.getInstance().doPost(20008, null);
        setCollectIcon(isHave == 1);
    }

    public void ignoreError(Throwable ex) {

    }

    /**
     * Hiding the icon after a failure keeps the user from toggling a state that could not be
     * loaded.
     */
    public void showCollectError(Throwable ex) {
        showToast(ex.getMessage());
        ivCollect.setVisibility(View.INVISIBLE); // 出现异常时，隐藏自选图标
    }

    /**
     * needHideRefresh ends the chart's load-more spinner when a history page request fails.
     */
    public void showErrorAndRefresh(Throwable throwable, boolean needHideRefresh) {
        showToast(throwable.getMessage());
        if (needHideRefresh) {
            kLineChartView.refreshComplete();
        }
    }

    /**
     * Runs on the Looper of the thread that created it and turns message 0 into a live-candle poll
     * plus a status request. Holding the activity weakly lets it be collected once closed.
     */
    private static final class MessageHandler extends Handler {

        private WeakReference<KLineDetailActivity> activityWeakReference;

        public MessageHandler(KLineDetailActivity activity) {
            activityWeakReference = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            KLineDetailActivity detailActivity = activityWeakReference.get();
            switch (msg.what) {
                case 0:
                    detailActivity.loadKLineData();
                    detailActivity.reloadMarketInfo(false);
                    break;
            }
        }
    }

    /**
     * Runs on the Timer's background thread, so it touches no views and only posts message 0 to
     * the activity's handler. When the activity is gone, finishing or paused, it cancels itself,
     * which ends every later run of this task.
     */
    private static class RefreshTask extends TimerTask {

        private WeakReference<KLineDetailActivity> activityWeakReference;

        public RefreshTask(KLineDetailActivity activity) {
            activityWeakReference = new WeakReference(activity);
        }

        @Override
        public void run() {
            KLineDetailActivity activity = activityWeakReference.get();
            if (activity == null || activity.isFinishing() || activity.paused) {
                cancel();
            } else {
                activity.handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * A new handler and Timer are made on each call, and any earlier Timer is cancelled first so
     * only one poll loop runs. Delay 0 and period 5000 give a poll at once and then one every 5
     * seconds.
     */
    private void startTimer() {
        handler = new MessageHandler(this);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new RefreshTask(this), 0, 5000);
    }

    private void stopTimer(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops while the screen is in the background; paused also stops any task already
        // queued on the timer thread.
        stopTimer();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideChartSelection();
        // Restarts polling only after a pause; on the first resume the timer is left to the first
        // full reload in handleKLineData.
        if (paused) {
            stopTimer();
            startTimer();
            paused = false;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first, then paused is set so a task still queued on the timer
        // thread cancels itself instead of posting.
        presenter.detachView();
        paused = true;
        stopTimer();
        super.onDestroy();
    }
}
