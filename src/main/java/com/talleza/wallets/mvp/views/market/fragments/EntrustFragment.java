/*
 * Shows the order book of one trading pair in a ListView. Its headers are a depth chart and a
 * title row, and below them each row pairs the i-th bid with the i-th ask. A five-second Timer
 * task posts message 0, and EntrustRefreshHandler then calls presenter.loadOrderBooks on the
 * handler's thread. Both hold the fragment weakly and stop when it is paused, hidden or gone.
 * showOrderBook copies a response into bids and asks, rebuilds rows for the adapter and hands both
 * lists to the depth chart.
 */
package com.talleza.wallets.mvp.views.market.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.EntrustListAdapter;
import com.talleza.wallets.base.BaseAppFragment;
import com.talleza.wallets.mvp.model.market.EntrustBean;
import com.talleza.wallets.mvp.model.market.OrderBooksBean;
import com.talleza.wallets.mvp.presenter.market.EntrustPresenter;
import com.talleza.wallets.widget.DepthMapView;
import com.talleza.wallets.widget.ScrollableHelper.ScrollableChild;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class EntrustFragment extends BaseAppFragment implements ScrollableChild {

    @BindView(R.id.sell_list)
    ListView sell_list;

    @Inject
    EntrustPresenter presenter;
    /**
     * Not bound by annotation; initViews finds it inside the inflated header, so it is null until
     * initViews has run.
     */
    DepthMapView depthMapView;
    private EntrustListAdapter adapter;
    /**
     * bids and asks are refilled in place and passed to depthMapView.setData after each update.
     */
    private List<OrderBooksBean.Order> bids;
    private List<OrderBooksBean.Order> asks;
    /**
     * The list EntrustListAdapter wraps; showOrderBook rebuilds it in place with one entry per
     * displayed row.
     */
    private List<EntrustBean> rows;
    private Timer timer;
    boolean paused;
    private String pairKey;
    private String amountCode;
    private String priceCode;
    private EntrustRefreshHandler handler;

    public EntrustFragment() {
    }

    public static EntrustFragment newInstance(String pairKey) {
        EntrustFragment fragment = new EntrustFragment();
        Bundle args = new Bundle();
        args.putString("pairKey", pairKey);
        fragment.setArguments(args);
        return fragment;
    }

    // Polls the order book every five seconds through the handler
    private void startRefreshTimer() {
        // Bound to the calling thread's Looper, so messages are handled on that thread.
        handler = new EntrustRefreshHandler(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // First poll at once, then every 5000 ms.
        timer.schedule(new EntrustRefreshTask(this), 0, 5 * 1000);
    }

    private void stopRefreshTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private static final class EntrustRefreshHandler extends Handler {
        private WeakReference<EntrustFragment> fragmentRef;

        public EntrustRefreshHandler(EntrustFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            EntrustFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isVisible()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    fragment.presenter.loadOrderBooks(fragment.amountCode, fragment.priceCode);
                    break;
            }
        }
    }

    private static class EntrustRefreshTask extends TimerTask {
        private WeakReference<EntrustFragment> fragmentRef;

        public EntrustRefreshTask(EntrustFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            EntrustFragment fragment = fragmentRef.get();
            // Cancelling ends this task's repeats when the fragment is gone, hidden or paused; the
            // handler separately drops messages while the fragment is not visible.
            if (fragment == null || fragment.isHidden() || fragment.paused) {
                cancel();
                return;
            }
            fragment.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public View getScrollView() {
        return sell_list;
    }

    /**
     * The lists are recreated if null, since onDestroy sets them to null. The row count is the
     * larger side's size. With 3 bids and 5 asks the loop over asks makes 5 rows, and rows 3 and 4
     * get empty buy strings.
     */
    public void showOrderBook(OrderBooksBean response) {
        if (bids == null) {
            bids = new ArrayList<>();
        }
        if (asks == null) {
            asks = new ArrayList<>();
        }
        asks.clear();
        bids.clear();
        if (response.getBids() != null) {
            bids.addAll(response.getBids());
        }
        if (response.getAsks() != null) {
            asks.addAll(response.getAsks());
        }
        rows.clear();
        int buyCount = bids.size();
        int sellCount = asks.size();
        // Equal counts take the bids loop, and two empty sides give no rows.
        if (sellCount > buyCount) {
            for (int i = 0; i < asks.size(); i++) {
                EntrustBean item = new EntrustBean();
                if (i < bids.size()) {
                    OrderBooksBean.Order buyInfo = bids.get(i);
                    item.setBuyAmount(buyInfo.getAmount().toPlainString());
                    item.setBuyPrice(buyInfo.getPrice().toPlainString());
                } else {
                    item.setBuyAmount("");
                    item.setBuyPrice("");
                }
                OrderBooksBean.Order sellInfo = asks.get(i);
                item.setSellAmount(sellInfo.getAmount().toPlainString());
                item.setSellPrice(sellInfo.getPrice().toPlainString());
                rows.add(item);
            }
        } else {
            for (int i = 0; i < bids.size(); i++) {
                EntrustBean item = new EntrustBean();
                if (i < asks.size()) {
                    OrderBooksBean.Order sellInfo = asks.get(i);
                    item.setSellAmount(sellInfo.getAmount().toPlainString());
                    item.setSellPrice(sellInfo.getPrice().toPlainString());
                } else {
                    item.setSellAmount("");
                    item.setSellPrice("");
                }
                OrderBooksBean.Order buyInfo = bids.get(i);
                item.setBuyAmount(buyInfo.getAmount().toPlainString());
                item.setBuyPrice(buyInfo.getPrice().toPlainString());
                rows.add(item);
            }
        }
        adapter.notifyDataSetChanged();
        // The chart gets the full bid and ask lists, not the paired rows.
        depthMapView.setData(bids, asks);
    }

    public void showError(Throwable e) {
        showToast(e.getMessage());
    }

    /**
     * Parses the key as initViews does: "ETH-BTC" gives amount code "ETH" and price code "BTC",
     * and a key without "-" keeps the old codes. Polling restarts with the codes then in place.
     */
    public void updatePair(String newKey) {
        pairKey = newKey;
        if (!TextUtils.isEmpty(pairKey)) {
            String[] pairs = pairKey.split("-");
            if (pairs.length > 1) {
                amountCode = pairs[0];
                priceCode = pairs[1];
            }
        }
        startRefreshTimer();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_entrust;
    }

    @Override
    public void initDagger() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void initData() {
        startRefreshTimer();
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    /**
     * The codes are parsed before the title texts, which are built from them.
     */
    @Override
    public void initViews() {
        if (getArguments() != null) {
            pairKey = getArguments().getString("pairKey");
            if (!TextUtils.isEmpty(pairKey)) {
                String[] pairs = pairKey.split("-");
                if (pairs.length > 1) {
                    amountCode = pairs[0];
                    priceCode = pairs[1];
                }
            }
        }
        bids = new ArrayList<>();
        asks = new ArrayList<>();
        rows = new ArrayList<>();
        // Both headers are inflated with no parent and added before setAdapter; the depth chart
        // comes first, then the title row.
        View headView = getLayoutInflater().inflate(R.layout.fragment_entrust_header, null);
        View titleView = getLayoutInflater().inflate(R.layout.fragment_entrust_title, null);
        TextView leftTitle = titleView.findViewById(R.id.tv_title_left);
        TextView centerTitle = titleView.findViewById(R.id.tv_title_center);
        TextView rightTitle = titleView.findViewById(R.id.tv_title_right);
        leftTitle.setText("买入" + " 数量" + "(" + amountCode + ")");
        centerTitle.setText("价格" + "(" + priceCode + ")");
        rightTitle.setText("数量" + "(" + amountCode + ")" + " 卖出");
        depthMapView = headView.findViewById(R.id.depth_view);
        sell_list.addHeaderView(headView);
        sell_list.addHeaderView(titleView);
        adapter = new EntrustListAdapter(getContext(), rows);
        sell_list.setAdapter(adapter);
        // Draws the chart once from the empty lists, before the first response arrives.
        depthMapView.setData(bids, asks);
    }

    @Override
    public void onDestroy() {
        if (bids != null) {
            bids.clear();
            bids = null;
        }
        if (asks != null) {
            asks.clear();
            asks = null;
        }
        if (rows != null) {
            rows.clear();
            rows = null;
        }
        // The presenter is detached only after the lists are released and the base class teardown
        // has run.
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRefreshTimer();
        // onResume reads this flag to know that polling must be restarted.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only after onPause stopped polling. The first resume relies on the timer
        // started in initData. The flag is cleared first, since the new timer's first task runs
        // at once on the Timer thread and cancels itself while it is set.
        if (paused) {
            paused = false;
            stopRefreshTimer();
            startRefreshTimer();
        }
    }
}
