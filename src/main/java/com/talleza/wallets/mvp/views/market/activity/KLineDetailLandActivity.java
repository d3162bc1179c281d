/*
 * Shows a trading pair's candlestick chart in landscape, together with a period picker grid and a
 * live price panel. initData reads the pair and the period from the intent, builds the grid and
 * the chart, and requests a first page of candles. onKLineLoaded merges pages into the shared
 * dataList and, on a first load, starts a Timer whose ticks KRefreshHandler turns into main-thread
 * requests for the newest candle and the market status. dataList takes history pages at its front
 * and holds at most one live candle at its tail, which hasLoadingPlaceholder marks. Pausing stops
 * the timer, resuming restarts it, and back returns the chosen period to the caller.
 */
package com.talleza.wallets.mvp.views.market.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.fujianlian.klinechart.BaseKLineChartView;
import com.github.fujianlian.klinechart.KLineChartAdapter;
import com.github.fujianlian.klinechart.KLineChartView;
import com.github.fujianlian.klinechart.draw.Status;
import com.github.fujianlian.klinechart.entity.KLineEntity;
import com.github.fujianlian.klinechart.formatter.DateFormatter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.KLinePopupAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.market.KLineBean;
import com.talleza.wallets.mvp.model.market.KSubLineBean;
import com.talleza.wallets.mvp.model.market.MarketStatusBean;
import com.talleza.wallets.mvp.presenter.market.KLineDetailLandPresenter;
import com.talleza.wallets.mvp.views.market.CommentListView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class KLineDetailLandActivity extends BaseAppActivity implements KLinePopupAdapter.OnItemSelectedListener, CommentListView {
    /**
     * Replaced by startRefreshTimer, which cancels any earlier timer first, and cancelled by
     * stopRefreshTimer, so at most one timer is live.
     */
    private Timer kTimer;

    @BindView(R.id.gv_popu)
    GridView gv_popu;

    @BindView(R.id.kLineChartView)
    KLineChartView kLineChartView;
    @BindView(R.id.ll_default)
    LinearLayout ll_default;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_deal_num)
    TextView tv_deal_num;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_height_1)
    TextView tv_height_1;
    @BindView(R.id.tv_low)
    TextView tv_low;
    @BindView(R.id.tv_low_1)
    TextView tv_low_1;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price_cny)
    TextView tv_price_cny;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Every data request goes through this presenter; it is attached in initPresenter and detached
     * in onDestroy.
     */
    KLineDetailLandPresenter presenter;
    private KRefreshHandler kRefreshHandler;


    /**
     * Created in initChart, filled by the load callbacks, handed whole to the chart adapter after
     * each change, and nulled in onDestroy.
     */
    private List<KLineEntity> dataList;
    private KLineChartAdapter chartAdapter;
    private String pairCode;
    /**
     * True while the last entry of dataList is a live candle from onKSubLineLoaded rather than one
     * from a loaded page.
     */
    private boolean hasLoadingPlaceholder;
    /**
     * Indexed by selectedPeriod and sent with every load request. The grid positions must match
     * these five entries; index 3 is the default used in initData, and index 0 draws the main
     * chart as a line.
     */
    private final long[] chartIntervals = {60000, 900000, 3600000, 86400000, 604800000};
    private int selectedPeriod = 3;
    private String[] popupItems;
    private DecimalFormat priceFormat = new DecimalFormat("#.#######");
    /**
     * Set by onPause and read by RefreshTask on the timer thread; onResume uses it to decide
     * whether a timer restart is due.
     */
    boolean paused;

    /**
     * Moves timer ticks onto the thread whose looper it binds to at creation. The weak reference
     * keeps a queued message from holding the activity.
     */
    private static final class KRefreshHandler extends Handler {

        private WeakReference<KLineDetailLandActivity> activityRef;

        public KRefreshHandler(KLineDetailLandActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            KLineDetailLandActivity activity = activityRef.get();
            // RefreshTask sends only message 0. It requests the newest candle first and the market
            // status second.
            switch (msg.what) {
                case 0:
                    activity.loadLatestKLine();
                    activity.refreshData();
                    return;
                default:
            }
        }
    }


    /**
     * Builds the chart around an empty dataList and wires two listeners. Scrolling past the front
     * requests an earlier page, and touching a candle swaps the summary row for that candle's
     * open, high, low, close and time.
     */
    private void initChart(){
        chartAdapter=new KLineChartAdapter();

        kLineChartView.setAdapter(chartAdapter);

//第一个周期时主图以折线绘制
        kLineChartView.setMainDrawLine(this.selectedPeriod == 0);
//设置格式化时间
        kLineChartView.setDateTimeFormatter(new DateFormatter());
//设置数据
        dataList = new ArrayList<>();
        chartAdapter.addFooterData(dataList);
//设置更新数据
        chartAdapter.notifyDataSetChanged();
//设置不显示详细的数据
        kLineChartView.hideSelectData();
//修改主图的类型
        kLineChartView.changeMainDrawType(Status.NONE);
//开始绘制
        kLineChartView.startAnimation();
//主图显示MA
        kLineChartView.changeMainDrawType(Status.MA);
//设置加载更多的回调
        kLineChartView.setRefreshListener(new KLineChartView.KChartRefreshListener() {
            @Override
            public void onLoadMoreBegin(KLineChartView chart) {
                // The time of dataList's first entry anchors the request, so the earlier page is
                // fetched relative to the front of the list.
                presenter.loadKLine(chartIntervals[selectedPeriod], 0, dataList.get(0).getT(), false, true, true);
            }

        });
        kLineChartView.setOnSelectedChangedListener(new BaseKLineChartView.OnSelectedChangedListener() {
            @Override
            public void onSelectedChanged(BaseKLineChartView view,  Object point, int index) {
                // Skips updates once the activity is finishing or when nothing is under the touch.
                // The cast relies on the adapter holding KLineEntity items.
                if (!KLineDetailLandActivity.this.isFinishing() && point != null) {
                    KLineEntity data = (KLineEntity) point;
                    ll_detail.setVisibility(View.VISIBLE);
                    ll_select.setVisibility(View.GONE);

                    tv_open.setText(String.valueOf("开 " + data.getO()));
                    tv_height.setText(String.valueOf("高 " + data.getH()));
                    tv_low.setText(String.valueOf("低 " + data.getL()));
                    tv_close.setText(String.valueOf("收 " + data.getC()));
                    tv_time.setText(data.getS());

                }
            }

            @Override
            public void onSelectedDisappear() {
                if (!KLineDetailLandActivity.this.isFinishing()) {
                    ll_detail.setVisibility(View.GONE);
                    ll_select.setVisibility(View.VISIBLE);

                }
            }
        });

    }

    /**
     * The grid receives the string array items and the current selectedPeriod. A pick comes back
     * through onItemSelected with a position that indexes chartIntervals.
     */
    private void initPopupMenu(){
        popupItems = getResources().getStringArray(R.array.kline_popup_items);
        KLinePopupAdapter kLinePopupAdapter = new KLinePopupAdapter(this, popupItems, selectedPeriod,this);
        gv_popu.setAdapter(kLinePopupAdapter);
    }

    /**
     * Schedules RefreshTask to run at once and then every 5000 ms on the Timer's own thread. The
     * handler is created anew here, so it binds to the looper of the calling thread.
     */
    private void startRefreshTimer() {
        this.kRefreshHandler = new KRefreshHandler(this);
        if (this.kTimer != null) {
            this.kTimer.cancel();
            this.kTimer = null;
        }
        this.kTimer = new Timer();
        this.kTimer.schedule(new RefreshTask(this), 0, 5000);
    }
    /**
     * 刷新数据
     */
    private void refreshData() {
        presenter.loadMarketStatus();
    }
    private void stopRefreshTimer() {
        if (this.kTimer != null) {
            this.kTimer.cancel();
            this.kTimer = null;
        }
    }
    /**
     * Called before the data or the period changes, so a highlighted candle and its detail row do
     * not stay over replaced data.
     */
    private void clearChartSelection() {
        if (this.kLineChartView != null) {
            this.kLineChartView.onSelectedDisappearNow();
            this.kLineChartView.hideSelectData();
        }
    }

    public void loadLatestKLine() {
        // Asks only for the newest candle of the current period, with both time bounds left at 0.
        this.presenter.loadSubLine(this.chartIntervals[this.selectedPeriod],0,0);
    }

    @Override
    public void onItemSelected(int index) {
        clearChartSelection();
        this.selectedPeriod = index;
        this.kLineChartView.resetLoadMoreEnd();
        this.kLineChartView.justShowLoading();
        this.kLineChartView.setMainDrawLine(index == 0);
        this.presenter.loadKLine(this.chartIntervals[this.selectedPeriod], 0, 0, true, true, false);
    }
    /**
     * Merges one page into dataList, then recomputes the price and volume averages over the whole
     * list and gives the full list to the adapter again. Example: a first load of 150 candles
     * stops load-more (150 < 200), clears the old data, restarts the timer and appends the page. A
     * history page with isPush set goes to the front instead.
     */
    public void onKLineLoaded(KLineBean kLineBean, boolean isFirstLoad, boolean enableLoadMore, boolean isPush) {
        if (!isFinishing()) {
            ArrayList<KLineEntity> kLineBeans = kLineBean.getData();
            // The page is reversed in place, so it enters dataList in the opposite order from the
            // bean.
            Collections.reverse(kLineBeans);
            // Fewer than 200 items in a first or history page means the server has no older page,
            // so load-more is switched off. A gap-fill page leaves it as it is.
            if (isFirstLoad || enableLoadMore) {
                if (kLineBean.getTotal() < 200) {
                    this.kLineChartView.refreshEnd();
                } else {
                    this.kLineChartView.resetLoadMoreEnd();
                }
            }
            if (isFirstLoad) {
                this.chartAdapter.clearData();
                this.dataList.clear();
                // Each first load restarts the timer, so the ticks of the new period begin only
                // once its first page is in place.
                startRefreshTimer();
            }
            // Ends the chart's loading-more state after a history page.
            if (enableLoadMore) {
                this.kLineChartView.refreshComplete();
            }
            if (this.hasLoadingPlaceholder) {
                // The placeholder is the live candle at the tail. It is dropped before real data
                // is merged.
                if (this.dataList.size() > 0) {
                    this.dataList.remove(this.dataList.size() - 1);
                }
                this.hasLoadingPlaceholder = false;
            }
            if (!isPush) {
                this.dataList.addAll(kLineBeans);
            } else {
                this.dataList.addAll(0, kLineBeans);
            }
            this.presenter.calculateMaPrices(this.dataList);
            this.presenter.calculateMaVolumes(this.dataList);
            clearChartSelection();
            this.chartAdapter.addFooterData(this.dataList);
            this.chartAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Handles the newest candle. The last loaded candle is the tail, or the entry before it when a
     * live candle sits at the tail. If that candle's time differs from getH_last, a page starting
     * at that time is requested and this update is dropped; otherwise the live candle is added or
     * replaced.
     */
    public void onKSubLineLoaded(KSubLineBean kLineBean, long timestamp, long lastTimestamp) {
        if (!isFinishing()) {
            KLineEntity kLineEntity = kLineBean.getData();
            if (kLineEntity != null) {
                if (this.dataList.size() > 0) {
                    int index = this.dataList.size() - 1;
                    if (this.hasLoadingPlaceholder && this.dataList.size() > 1) {
                        index = this.dataList.size() - 2;
                    }
                    // Example: with dataList [t1, t2, live] and getH_last t3, index is 1 and t2
                    // differs from t3, so loadKLine runs from t2 and the live candle is not
                    // touched.
                    if (this.dataList.get(index).getT() != kLineBean.getH_last()) {
                        this.presenter.loadKLine(this.chartIntervals[this.selectedPeriod], this.dataList.get(index).getT(), 0, false, false, false);
                        return;
                    }
                }
                if (!this.hasLoadingPlaceholder) {
                    // The live candle is added once, as the trailing entry that is replaced or
                    // removed later.
                    this.dataList.add(kLineEntity);
                } else {
                    // The new live candle goes before the old one, which is then dropped.
                    this.dataList.add(this.dataList.size() - 1, kLineEntity);
                    this.dataList.remove(this.dataList.size() - 1);
                }
                this.presenter.calculateMaPrices(this.dataList);
                this.presenter.calculateMaVolumes(this.dataList);
                this.chartAdapter.addFooterData(this.dataList);
                this.chartAdapter.notifyDataSetChanged();
                // Set after every merge, so the next tick treats the tail as replaceable.
                this.hasLoadingPlaceholder = true;
            }
        }
    }

    /**
     * A null status leaves the panel showing its previous values.
     */
    public void showMarketStatus(MarketStatusBean marketStatusBean) {
        if (marketStatusBean != null) {
            tv_price.setText(String.valueOf( marketStatusBean.getPrice()));
            tv_price_cny.setText(String.valueOf("≈ " + marketStatusBean.getCny() + " CNY"));
            tv_deal_num.setText(String.valueOf(marketStatusBean.getBaseVolume()));
            tv_height_1.setText(String.valueOf(marketStatusBean.getHigh()));
            tv_low_1.setText(String.valueOf(marketStatusBean.getLow()));
        }
    }

    public void showError(Throwable e) {
        showToast(e.getMessage());
    }

    /**
     * When isRefresh is set, the chart's loading-more state is also ended, just as a successful
     * history page ends it.
     */
    public void showErrorAndRefresh(Throwable throwable, boolean isRefresh) {
        showToast(throwable.getMessage());
        if (isRefresh) {
            this.kLineChartView.refreshComplete();
        }
    }

    public void ignoreError(Throwable throwable) {
    }

    /**
     * Runs on the Timer's thread and does no UI work itself; it only posts message 0 to the
     * handler. It cancels itself once the activity is gone, finishing or paused.
     */
    private static class RefreshTask extends TimerTask {

        private WeakReference<KLineDetailLandActivity> activityRef;

        public RefreshTask(KLineDetailLandActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            KLineDetailLandActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing() || activity.paused) {
                cancel();
            } else {
                // startRefreshTimer sets kRefreshHandler before it schedules this task.
                activity.kRefreshHandler.sendEmptyMessage(0);
            }
        }
    }


    /**
     * Stores the current period under selectItem, the key initData reads, and sets it as the
     * result before leaving.
     */
    @Override
    public void back(View v) {
        Intent intent=getIntent();
        intent.putExtra("selectItem",this.selectedPeriod);
        setResult(RESULT_OK,intent);
        super.back(v);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_kline_detail_land);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initPresenter() {
        this.presenter.attachView(this);
    }

    @Override
    protected void initData() {
        //设置横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mImmersionBar
                .barColor(R.color.n_color_market_bg_gray)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
        // The pair code feeds the presenter and the title, where each dash becomes a slash; for
        // example A-B shows as A/B.
        this.pairCode = getIntent().getStringExtra("EXTRA_CODE_PAIRE");
        presenter.setSymbol(pairCode);
        //获取对应k线图的索引，没有的则使用默认值1天
        selectedPeriod=getIntent().getIntExtra("selectItem",3);
        tv_title.setText(pairCode.replace("-","/"));

        // The grid and the chart are built before the first request, because the result fills the
        // dataList and the adapter that initChart creates.
        initPopupMenu();
        initChart();
        kLineChartView.justShowLoading();
        // Starts after initChart has created dataList and the adapter, which the result fills.
        presenter.loadKLine(chartIntervals[selectedPeriod],0,0,true,true,true);

    }


    /**
     * Restarts the timer only after a pause. On the first resume nothing restarts here, because
     * the timer starts from the first onKLineLoaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        clearChartSelection();
        if (this.paused) {
            stopRefreshTimer();
            startRefreshTimer();
            this.paused = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the timer and setting paused together make sure any tick still running cancels
        // its own task.
        stopRefreshTimer();
        this.paused = true;
    }

    @Override
    protected void onDestroy() {
        // dataList is emptied and dropped before the presenter detaches.
        if (this.dataList != null) {
            this.dataList.clear();
            this.dataList = null;
        }
        this.presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void initViewsAndListener() {

    }

    @Override
    public void loadData(int action, Object data) {

    }

    @Override
    public void loadMoreData(int action, Object data) {

    }

    @Override
    public void loadNoData(int action) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back(null), so the selected period is returned the same way as
        // any other call to back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back(null);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }



}
