/*
 * Hosts the trading screen for one code pair: a two-page pager with an order page and a
 * newest-trades page, a three-button tab bar, and a title showing the pair. While the screen is in
 * the foreground, a Timer fires every five seconds and hands off to a Handler, which asks the
 * presenter for the order books. dispatchOrderBooks passes each result to both pages. Picking a
 * new pair in SwitchCodeActivity re-splits the title codes, restarts polling and pushes the new
 * pair to both fragments.
 */
package com.talleza.wallets.mvp.views.market.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.FragmentAdapter;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.model.market.OrderBooksBean;
import com.talleza.wallets.mvp.presenter.market.OrderBookPresenter;
import com.talleza.wallets.mvp.views.market.fragments.ExchangeFragment;
import com.talleza.wallets.mvp.views.market.fragments.NewestTransFragment;
import com.talleza.wallets.mvp.views.mine.activitys.MyWalletActivity;
import com.talleza.wallets.widget.NoScrollViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class ExchangeActivaty extends BaseAppActivity implements BaseView {
    @Inject
    OrderBookPresenter presenter;
    @BindView(R.id.tv_top_title)
    TextView topCenterName;
    @BindView(R.id.top_normal_center_img)
    ImageView topCenterImg;
    @BindView(R.id.tv_top_right_save)
    TextView topRightTv;

    @BindView(R.id.change_tab_buy)
    TextView buyBtn;
    @BindView(R.id.change_tab_sell)
    TextView sellBtn;
    @BindView(R.id.change_tab_newest)
    TextView newestBtn;
    @BindView(R.id.exchange_viewpager)
    NoScrollViewPager exchangeViewPager;

    private FragmentManager fragmentManager;
    private List<Fragment> fragments;

    /**
     * Selected tab: 0 is buy, 1 is sell and 2 is newest. It is read from the launching intent and
     * passed to ExchangeFragment as its starting operation.
     */
    private int tabIndex = 0;
    private ExchangeFragment exchangeFragment = null;
    private NewestTransFragment newestTransFragment = null;

    /**
     * Pair in the form base-quote. updateTitle splits it into baseCode and quoteCode, which the
     * polling request and both fragments use.
     */
    private String codePair;
    private String baseCode;
    private String quoteCode;

    /**
     * At most one timer runs at a time, because startPolling cancels any earlier one before
     * creating another.
     */
    private Timer timer;
    private UpdateHandler handler;
    /**
     * Set in onPause and cleared in onResume. PollTask reads it on the timer thread so it stops
     * posting while the screen is paused.
     */
    boolean paused;

    /**
     * Intent keys used both to launch this screen and to read the result returned by the pair
     * picker.
     */
    public static String EXTRA_CODE_PAIR = "EXTRA_CODE_PAIR";
    public static String EXTRA_OPERATE_TYPE = "EXTRA_OPERATE_TYPE";
    public static String EXTRA_PRICE = "EXTRA_PRICE";

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_exchange_activaty);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initData() {
        startPolling();
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViewsAndListener() {
        mImmersionBar
                .barColor(R.color.bg_market)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
        fragmentManager = getSupportFragmentManager();
        // Defaults to 1 (sell) when the extra is absent, and start never stores a value above 1.
        tabIndex = getIntent().getIntExtra(EXTRA_OPERATE_TYPE, 1);
        updateTabs(tabIndex);
        // updateTitle has to run before setupViewPager, because it fills the baseCode and
        // quoteCode that ExchangeFragment.newInstance receives.
        codePair = getIntent().getStringExtra(EXTRA_CODE_PAIR);
        updateTitle();
        topCenterImg.setImageResource(R.mipmap.market_icon_menu);
        topCenterImg.setVisibility(View.VISIBLE);
        topRightTv.setText(R.string.market_account);
        topRightTv.setVisibility(View.VISIBLE);
        setupViewPager();
    }


    /**
     * Gives the button at index white text and its selected background, and gives the other two
     * black text and their plain backgrounds. For example, index 1 highlights only sell. This
     * changes only the look, not the pager page.
     */
    private void updateTabs(int index) {
        buyBtn.setTextColor(getResources().getColor(index == 0 ? R.color.white : R.color.black));
        sellBtn.setTextColor(getResources().getColor(index == 1 ? R.color.white : R.color.black));
        newestBtn.setTextColor(getResources().getColor(index == 2 ? R.color.white : R.color.black));
        buyBtn.setBackground(getResources().getDrawable(index == 0 ? R.drawable.shape_change_tab_buy_selected : R.drawable.shape_change_tab_buy));
        sellBtn.setBackground(getResources().getDrawable(index == 1 ? R.drawable.shape_change_tab_sell_selected : R.drawable.shape_change_tab_sell));
        newestBtn.setBackground(getResources().getDrawable(index == 2 ? R.drawable.shape_change_tab_newest_selected : R.drawable.shape_change_tab_newest));
    }

    /**
     * Launches the screen for a pair and price. An operateType above 1 is stored as 1, so passing
     * 2 opens on sell and the newest tab is never preselected this way.
     */
    public static void start(Activity activity, int operateType, String codePair, double price) {
        Intent intent = new Intent(activity, ExchangeActivaty.class);
        intent.putExtra(EXTRA_CODE_PAIR, codePair);
        intent.putExtra(EXTRA_PRICE, price);
        intent.putExtra(EXTRA_OPERATE_TYPE, operateType > 1 ? 1 : operateType);
        activity.startActivity(intent);
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        // A missing price extra becomes 0 before it is handed to ExchangeFragment.
        double price = getIntent().getDoubleExtra(EXTRA_PRICE, 0d);
        exchangeFragment = ExchangeFragment.newInstance(tabIndex, baseCode, quoteCode, price);
        newestTransFragment = NewestTransFragment.newInstance(codePair);
        fragments.add(exchangeFragment);
        fragments.add(newestTransFragment);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.buy_tab));
        titles.add(getString(R.string.sell_tab));
        titles.add(getString(R.string.newest_trans_tab));
        // Setting the offscreen limit to the page count keeps both pages alive while the other one
        // is shown.
        exchangeViewPager.setOffscreenPageLimit(fragments.size());
        FragmentAdapter adapter = new FragmentAdapter(fragmentManager, fragments, titles);
        exchangeViewPager.setAdapter(adapter);
    }

    // Requests the order books right away and then every 5 seconds.
    private void startPolling() {
        // A new handler is made on every start, bound to the calling thread's looper, and that is
        // the thread where requestOrderBooks runs.
        handler = new UpdateHandler(ExchangeActivaty.this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // A zero delay fires the first request at once. The task only posts message 0 and does not
        // call the presenter itself, because it runs on the Timer's background thread.
        timer.schedule(new PollTask(ExchangeActivaty.this), 0, 5000l);
    }

    /**
     * Holds the activity weakly so a queued message does not keep it in memory. Message 0 triggers
     * an order-book request.
     */
    private static final class UpdateHandler extends Handler {
        private WeakReference<ExchangeActivaty> activityRef;

        public UpdateHandler(ExchangeActivaty activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ExchangeActivaty activity = activityRef.get();
            if (msg.what == 0) {
                activity.requestOrderBooks();
            }
        }
    }

    /**
     * Reads the codes current at each tick, so a pair change takes effect on the next request.
     */
    private void requestOrderBooks() {
        presenter.loadOrderBooks(baseCode, quoteCode);
    }

    /**
     * Runs on the Timer thread once per period. When the activity is gone, finishing or paused,
     * the task cancels itself and does not post, so no later run happens.
     */
    private static class PollTask extends TimerTask {
        private WeakReference<ExchangeActivaty> activityRef;

        public PollTask(ExchangeActivaty activity) {
            activityRef = new WeakReference<ExchangeActivaty>(activity);
        }

        @Override
        public void run() {
            ExchangeActivaty activity = activityRef.get();
            if (activity != null && !activity.isFinishing() && !activity.paused) {
                activity.handler.sendEmptyMessage(0);
            } else {
                cancel();
            }
        }
    }

    /**
     * Cancelling drops the timer's pending runs, and the null lets a later startPolling see that
     * no timer is running.
     */
    private void stopPolling() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Forwards one order-book result to both pages, skipping any page that has not been created
     * yet.
     */
    public void dispatchOrderBooks(OrderBooksBean orderBooksBean) {
        if (exchangeFragment != null) {
            exchangeFragment.showOrderBooks(orderBooksBean);
        }
        if (newestTransFragment != null) {
            newestTransFragment.showOrderBooks(orderBooksBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops as soon as the screen leaves the foreground. The paused flag also makes a
        // task already in flight cancel itself.
        stopPolling();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a resume that follows a pause restarts polling. A resume without an earlier pause
        // leaves any running timer untouched, so a second timer is not added.
        if (paused) {
            stopPolling();
            startPolling();
            paused = false;
        }
    }

    /**
     * This screen takes no action on these BaseView callbacks. Order books reach the pages through
     * dispatchOrderBooks instead.
     */
    @Override
    public void loadData(int type, Object data) {

    }

    @Override
    public void loadMoreData(int type, Object data) {

    }

    @Override
    public void loadNoData(int type) {

    }

    /**
     * Buy and sell both show page 0 and only switch its operation type. Newest shows page 1, the
     * trades page.
     */
    @OnClick({
            R.id.iv_top_back, R.id.tv_top_right_save, R.id.change_tab_buy, R.id.change_tab_sell, R.id.change_tab_newest, R.id.top_normal_center_layout
    })
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_top_right_save:
                intent = new Intent(ExchangeActivaty.this, MyWalletActivity.class);
                // Passes page value 1 to the wallet screen under the extra_intent_pager key.
                intent.putExtra("extra_intent_pager", 1);
                startActivity(intent);
                break;
            case R.id.change_tab_buy:
                updateTabs(0);
                // The page check skips the page change when page 0 is already showing.
                if (exchangeViewPager.getCurrentItem() != 0) {
                    exchangeViewPager.setCurrentItem(0);
                }
                exchangeFragment.setOperateType(0);
                break;
            case R.id.change_tab_sell:
                updateTabs(1);
                if (exchangeViewPager.getCurrentItem() != 0) {
                    exchangeViewPager.setCurrentItem(0);
                }
                exchangeFragment.setOperateType(1);
                break;
            case R.id.change_tab_newest:
                updateTabs(2);
                exchangeViewPager.setCurrentItem(1);
                break;
            case R.id.top_normal_center_layout:
                intent = new Intent(ExchangeActivaty.this, SwitchCodeActivity.class);
                intent.putExtra(SwitchCodeActivity.codePairExtraKey, codePair);
                intent.putExtra(SwitchCodeActivity.fromExtraKey, 2);
                // Request code 18 is the code onActivityResult checks for.
                startActivityForResult(intent, 18);
                overridePendingTransition(R.anim.search_into_anim, R.anim.default_anim);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 18: a new code pair was picked in SwitchCodeActivity
        if (requestCode == 18) {
            // On cancel nothing changes, and polling carries on for the old pair.
            if (resultCode == RESULT_OK) {
                codePair = data.getStringExtra(EXTRA_CODE_PAIR);
                double price = data.getDoubleExtra(EXTRA_PRICE, 0d);
                // Order matters here: updateTitle refreshes baseCode and quoteCode first. initData
                // then calls startPolling, which replaces the timer and fires an immediate request
                // for the new pair, and after that the fragments receive the new codes.
                updateTitle();
                initData();
                if (exchangeFragment != null) {
                    exchangeFragment.setTradeParams(baseCode, quoteCode, price);
                }
                if (newestTransFragment != null) {
                    newestTransFragment.setPairAndStart(baseCode, quoteCode);
                }
            }
        }
    }

    /**
     * Example: codePair "AAA-BBB" gives baseCode "AAA", quoteCode "BBB" and the title "AAA/BBB".
     * An empty pair, or one with no dash, leaves both codes at their earlier values. Any parts
     * after a second dash are ignored.
     */
    private void updateTitle() {
        if (!TextUtils.isEmpty(codePair)) {
            String[] split = codePair.split("-");
            if (split.length > 1) {
                baseCode = split[0];
                quoteCode = split[1];
            }
        }
        topCenterName.setText(String.format("%s/%s", baseCode, quoteCode));
    }
}
