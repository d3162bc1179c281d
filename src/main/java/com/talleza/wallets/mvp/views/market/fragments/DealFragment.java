/*
 * Shows the recent trades of one trading pair in a list and refreshes them by polling. The pair
 * key is split at "-" into an amount code and a price code, and these feed the column labels and
 * every presenter request. A Timer task runs every five seconds and only posts message 0.
 * DealRefreshHandler then calls presenter.loadTrades on the handler's thread. onPause stops the
 * timer and sets paused, and onResume restarts it.
 */
package com.talleza.wallets.mvp.views.market.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.TradeListAdapter;
import com.talleza.wallets.base.BaseAppFragment;
import com.talleza.wallets.mvp.model.market.Trade;
import com.talleza.wallets.mvp.presenter.market.DealPresenter;
import com.talleza.wallets.mvp.views.market.ExchangeView;
import com.talleza.wallets.widget.ScrollableHelper.ScrollableChild;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class DealFragment extends BaseAppFragment implements ExchangeView, ScrollableChild {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_deal_price)
    TextView tv_deal_price;
    @BindView(R.id.tv_deal_num)
    TextView tv_deal_num;

    @Inject
    DealPresenter presenter;

    /**
     * The list object given to TradeListAdapter in initViews; showTrades changes it in place so
     * the adapter keeps seeing it, and onDestroy sets it to null.
     */
    private List<Trade> trades;
    private TradeListAdapter tradeAdapter;
    private Timer timer;
    /**
     * Written by onPause and onResume and read by DealRefreshTask on the Timer thread, which
     * cancels itself while it is true.
     */
    boolean paused;
    private String pairKey;
    private String amountCode;
    private String priceCode;
    private DealRefreshHandler handler;

    public DealFragment() {
    }

    /**
     * The key goes into the arguments Bundle so initViews can read it back, also when the
     * framework recreates the fragment.
     */
    public static DealFragment newInstance(String pairKey) {
        DealFragment fragment = new DealFragment();
        Bundle args = new Bundle();
        args.putString("pairKey", pairKey);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateLabels() {
        tv_deal_price.setText(getString(R.string.price_with_code, priceCode));
        tv_deal_num.setText(getString(R.string.amount_with_code, amountCode));
    }

    // Polls the trades every five seconds through the handler
    private void startRefreshTimer() {
        // A Handler made with no Looper argument binds to the calling thread's Looper, so
        // handleMessage runs on the thread that called this method.
        handler = new DealRefreshHandler(this);
        // Cancelling the old timer first keeps a single polling thread when this runs again from
        // updatePair or onResume.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // Delay 0 makes the first poll run at once, then every 5000 ms.
        timer.schedule(new DealRefreshTask(this), 0, 5 * 1000);
    }

    private void stopRefreshTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Holds the fragment weakly so a queued message does not keep a destroyed fragment reachable,
     * and drops the message while the fragment is not visible.
     */
    private static final class DealRefreshHandler extends Handler {
        private WeakReference<DealFragment> fragmentRef;

        public DealRefreshHandler(DealFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            DealFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isVisible()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    fragment.presenter.loadTrades(fragment.amountCode, fragment.priceCode);
                    break;
            }
        }
    }

    /**
     * Runs on the Timer's own thread, so it touches no presenter or view and only posts to the
     * handler; its cancel stops this task's repeats.
     */
    private static class DealRefreshTask extends TimerTask {
        private WeakReference<DealFragment> fragmentRef;

        public DealRefreshTask(DealFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            DealFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.isHidden() || fragment.paused) {
                cancel();
                return;
            }
            // Reads the handler field at run time, so it posts to the handler made by the latest
            // startRefreshTimer.
            fragment.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public View getScrollView() {
        return mRecyclerView;
    }

    /**
     * A null response keeps the current rows but still notifies the adapter, while an empty one
     * clears them: 3 shown trades and an empty response leave 0 rows.
     */
    public void showTrades(List<Trade> response) {
        if (!isAdded() && !isVisible()) {
            return;
        }
        if (response != null) {
            trades.clear();
            if (response.size() != 0) {
                trades.addAll(response);
            }
        }
        tradeAdapter.notifyDataSetChanged();
    }

    /**
     * For "ETH-BTC" the amount code becomes "ETH" and the price code "BTC", and parts after the
     * second are ignored. A key without "-" keeps the old codes while pairKey still changes.
     * Labels and polling are refreshed only once presenter has been injected.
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
        if (presenter != null) {
            updateLabels();
            startRefreshTimer();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_deal;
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
     * Parses the argument key as updatePair does, and creates trades before the adapter that wraps
     * it.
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
        trades = new ArrayList<>();
        updateLabels();
        tradeAdapter = new TradeListAdapter(trades, getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(tradeAdapter);
    }

    @Override
    public void loadData(int pageType, Object data) {

    }

    @Override
    public void loadMoreData(int pageType, Object data) {

    }

    @Override
    public void loadNoData(int pageType) {

    }

    @Override
    public void onDestroy() {
        if (trades != null) {
            trades.clear();
            trades = null;
        }
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRefreshTimer();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only after onPause stopped polling. paused is cleared before startRefreshTimer,
        // because the new timer's first task runs at once and would cancel itself while the flag
        // is set.
        if (paused) {
            stopRefreshTimer();
            paused = false;
            startRefreshTimer();
        }
    }
}
