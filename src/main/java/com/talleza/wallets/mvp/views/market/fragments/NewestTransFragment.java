/*
 * Shows the latest trades of a pair and refreshes them every 5 seconds through
 * NewestTransPresenter.loadTrades. A Timer thread runs RefreshTask, and RefreshTask posts message
 * 0 to UiHandler, which calls refreshData on the thread that created the handler. Both hold the
 * fragment weakly, so a pending task does not keep the fragment alive. onPause stops the timer and
 * sets paused; onResume restarts it only when paused is set. setPairLabels writes to views, so it
 * must run after the views are bound.
 */
package com.talleza.wallets.mvp.views.market.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppFragment;
import com.talleza.wallets.mvp.model.market.OrderBooksBean;
import com.talleza.wallets.mvp.presenter.market.NewestTransPresenter;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class NewestTransFragment extends BaseAppFragment {
    @Inject
    NewestTransPresenter presenter;
    @BindView(R.id.newest_trans_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.frag_newest_price_code)
    TextView listLabPriceCode;
    @BindView(R.id.frag_newest_amount_code)
    TextView listLabAmountCode;

    /**
     * Raw "base-quote" argument; baseCode and quoteCode stay null unless it holds a '-' with text
     * on both sides.
     */
    private String pairCode;
    private String baseCode;
    private String quoteCode;
    private String priceCode;
    private String amountCode;
    private Timer timer;
    private UiHandler uiHandler;
    /**
     * Read by RefreshTask on the timer thread; when true, the task cancels itself.
     */
    boolean paused;

    public static NewestTransFragment newInstance(String pair) {
        Bundle args = new Bundle();
        args.putString("ARG_CODE_PAIR", pair);
        NewestTransFragment fragment = new NewestTransFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void startTimer() {
        // A new handler is made on each start, on the calling thread, which is where refreshData
        // will run.
        uiHandler = new UiHandler(this);
        // Cancels any earlier timer first, so two timers never poll at once.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // The delay of 0 gives an immediate first refresh, and the period of 5 * 1000 = 5000 ms
        // sets the poll interval.
        timer.schedule(new RefreshTask(this), 0, 5 * 1000);
    }

    private void refreshData() {
        presenter.loadTrades(baseCode, quoteCode);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void showOrderBooks(OrderBooksBean bean) {
        if (bean == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
    }

    /**
     * Static with a weak reference, so queued messages do not hold a destroyed fragment.
     */
    private static final class UiHandler extends Handler {

        private WeakReference<NewestTransFragment> fragmentRef;

        public UiHandler(NewestTransFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);

        }

        @Override
        public void handleMessage(Message msg) {
            NewestTransFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Only message 0 does anything, and it triggers one trade load.
            switch (msg.what) {
                case 0:
                    fragment.refreshData();
                    break;
            }
        }
    }

    /**
     * Runs on the Timer's own thread, so it does no UI or presenter work itself and only posts to
     * uiHandler.
     */
    private static class RefreshTask extends TimerTask {

        private WeakReference<NewestTransFragment> fragmentRef;

        public RefreshTask(NewestTransFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            NewestTransFragment fragment = fragmentRef.get();
            // A collected, hidden or paused fragment stops this task for good; only startTimer
            // schedules a new one.
            if (fragment == null || fragment.isHidden() || fragment.paused) {
                cancel();
                return;
            }
            fragment.uiHandler.sendEmptyMessage(0);
        }
    }

    public void setPairLabels(String amountCode, String priceCode) {
        this.amountCode = amountCode;
        this.priceCode = priceCode;

        // Fills the price and amount headers from the format strings; for example the pair
        // "ETH-BTC" shows BTC in the price header and ETH in the amount header.
        listLabPriceCode.setText(String.format(getString(R.string.price_with_code), this.priceCode));
        listLabAmountCode.setText(String.format(getString(R.string.amount_with_code), this.amountCode));
    }

    // publics
    public void setPairAndStart(String amountCode, String priceCode) {
        // Sets the labels from the given codes and starts polling again. It changes neither
        // baseCode nor quoteCode, so loads still use the pair from the arguments.
        this.amountCode = amountCode;
        this.priceCode = priceCode;
        setPairLabels(this.amountCode, this.priceCode);
        startTimer();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_market_newest_trans;
    }

    @Override
    public void initDagger() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            pairCode = getArguments().getString("ARG_CODE_PAIR");
            if (!TextUtils.isEmpty(pairCode)) {
                // For example "ETH-BTC" gives baseCode "ETH" and quoteCode "BTC"; a key without
                // '-' leaves both null.
                String[] codes = pairCode.split("-");
                if (codes.length > 1) {
                    baseCode = codes[0];
                    quoteCode = codes[1];
                }
            }
        }
        // The base code labels amounts and the quote code labels prices.
        setPairLabels(baseCode, quoteCode);
        startTimer();
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter fills this list itself, so the layout manager has to be set first.
        presenter.bindAdapter(recyclerView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is cancelled and paused is set, so a task that is already running stops on its
        // next check.
        stopTimer();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation skips this, because initData has already started the
        // timer.
        if (paused) {
            stopTimer();
            // paused is cleared before the restart, so the new task's immediate first run does not
            // see it set and cancel itself.
            paused = false;
            startTimer();
        }
    }
}
