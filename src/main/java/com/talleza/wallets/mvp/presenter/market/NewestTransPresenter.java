/*
 * Loads the latest trades for one asset pair and shows them in a RecyclerView through an adapter
 * built around the presenter's own trade list. bindAdapter creates that adapter from the list.
 * Each successful loadTrades refills the same list in place and asks the adapter to redraw on the
 * UI thread. A failed load leaves the list as it was.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.MarketRecordAdapter;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.market.ExchangeTradesBean;
import com.talleza.wallets.mvp.model.market.Trade;
import com.talleza.wallets.mvp.presenter.market2.NewestTradesPresenter;
import com.talleza.wallets.mvp.views.market.fragments.NewestTransFragment;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class NewestTransPresenter extends BaseOperationPresenter implements NewestTradesPresenter {

    private NewestTransFragment view;

    private final RxAppCompatActivity activity;

    private MarketRecordAdapter adapter;

    /**
     * The adapter is built on this list instance, and loadTrades only clears and refills it, never
     * replaces it. Reassigning the field would break the link between the two.
     */
    private List<Trade> trades = new ArrayList<>();

    public NewestTransPresenter(SettingStore sa, Activity activity) {
        this.activity = (RxAppCompatActivity) activity;
    }

    public void attachView(BaseView view) {
        this.view = (NewestTransFragment) view;
    }

    @Override
    public void detachView() {
    }

    /**
     * Takes baseAsset before quoteAsset, in the same order getMarketTrades receives them.
     */
    public void loadTrades(String baseAsset, String quoteAsset) {
        Observable<ResponseBean<ExchangeTradesBean>> api = getServerApi(mContext).getMarketTrades(baseAsset, quoteAsset);
        convert(api, new SimpleObserver<ExchangeTradesBean>() {
            @Override
            public void onNext(ExchangeTradesBean exchangeTradesBean) {
                super.onNext(exchangeTradesBean);
                // The old trades are cleared even when the response is null or has no trades, so
                // such a response empties the shown list.
                trades.clear();
                if (exchangeTradesBean != null && exchangeTradesBean.getTrades() != null) {
                    trades.addAll(exchangeTradesBean.getTrades());
                }
                // Posting through runOnUiThread keeps notifyDataSetChanged on the UI thread
                // whatever thread delivers onNext.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If bindAdapter has not run yet, the list is still filled but nothing is
                        // redrawn. A later bindAdapter shows the stored trades.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }, false);
    }

    /**
     * Each call builds a new adapter on the same trade list and sets it on the given RecyclerView.
     * Only the latest adapter is notified by loadTrades.
     */
    public void bindAdapter(RecyclerView recyclerView) {
        adapter = new MarketRecordAdapter(R.layout.item_newest_trade, trades, 8);
        recyclerView.setAdapter(adapter);
    }
}
