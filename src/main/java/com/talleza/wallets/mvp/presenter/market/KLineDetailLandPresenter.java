/*
 * Loads market data for one trading pair and hands each result to the landscape K-line activity.
 * Every load builds a server request from the stored symbol and sends it through convert with a
 * SimpleObserver. That observer's onNext or onError forwards the result, plus any caller arguments
 * it captured, to the attached view. setSymbol and attachView must both run before any load, since
 * requests read the symbol and callbacks call the view without a null check. The two calculate
 * methods are synchronous and work in place: they fill moving-average fields on a chart entity
 * list.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;

import com.github.fujianlian.klinechart.entity.KLineEntity;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.market.KLineBean;
import com.talleza.wallets.mvp.model.market.KSubLineBean;
import com.talleza.wallets.mvp.model.market.MarketStatusBean;
import com.talleza.wallets.mvp.presenter.market2.KLinePresenter;
import com.talleza.wallets.mvp.views.market.activity.KLineDetailLandActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import io.reactivex.Observable;

public class KLineDetailLandPresenter extends BaseOperationPresenter implements KLinePresenter {

    /**
     * Set only by attachView and read by every load callback, so a load started before attachView
     * fails when its result arrives. detachView leaves this reference in place.
     */
    private KLineDetailLandActivity landView;

    private final RxAppCompatActivity activity;

    /**
     * Sent as-is with every request and null until setSymbol runs; unlike the portrait presenter,
     * it is never split into base and quote assets here.
     */
    private String symbol;

    public KLineDetailLandPresenter(Activity activity) {
        this.activity = (RxAppCompatActivity) activity;
    }

    /**
     * A failed status request is passed to ignoreError, not showError, so the view can treat it
     * differently from a failed K-line load.
     */
    public void loadMarketStatus() {
        Observable<ResponseBean<MarketStatusBean>> api = getServerApi(mContext).getMarketStatus(symbol);
        convert(api, new SimpleObserver<MarketStatusBean>() {
            @Override
            public void onNext(MarketStatusBean quoteAssetBeans) {
                super.onNext(quoteAssetBeans);
                landView.showMarketStatus(quoteAssetBeans);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                landView.ignoreError(throwable);
            }
        }, false);
    }

    /**
     * Asks for "sub" data rather than the "req" kind used by loadKLine. multiplier and divisor are
     * sent to the server and also captured by the observer, which returns them to onKSubLineLoaded
     * with the result, so the view gets the interval together with the data.
     */
    public void loadSubLine(long start, long multiplier, long divisor) {
        Observable<ResponseBean<KSubLineBean>> api = getServerApi(mContext).getKSubLines(symbol, "sub", start, multiplier, divisor);
        convert(api, new SimpleObserver<KSubLineBean>() {
            @Override
            public void onNext(KSubLineBean kLine) {
                super.onNext(kLine);
                landView.onKSubLineLoaded(kLine, multiplier, divisor);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                landView.showError(throwable);
            }
        }, false);
    }

    /**
     * The three flags are not used to build the request; the observer captures them. On success
     * all three go to onKLineLoaded, and on failure only needRefresh goes on to
     * showErrorAndRefresh.
     */
    public void loadKLine(long start, long multiplier, long divisor, boolean needCache, boolean needRefresh, boolean showLoading) {
        Observable<ResponseBean<KLineBean>> api = getServerApi(mContext).getKLines(symbol, "req", start, multiplier, divisor);
        convert(api, new SimpleObserver<KLineBean>() {
            @Override
            public void onNext(KLineBean kLine) {
                super.onNext(kLine);
                landView.onKLineLoaded(kLine, needCache, needRefresh, showLoading);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                landView.showErrorAndRefresh(throwable, needRefresh);
            }
        }, false);
    }

    @Override
    public void detachView() {

    }

    public void attachView(BaseView view) {
        landView = (KLineDetailLandActivity) view;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    // Rolling sums of close prices for the 5/10/20/30/60 moving averages; "0" until a window is full
    public void calculateMaPrices(List<KLineEntity> data) {
        String maValue;
        float ma5 = 0;
        float ma10 = 0;
        float ma20 = 0;
        float ma30 = 0;
        float ma60 = 0;
        // For each window size N, the running sum first gets the current close and then, once i >
        // N-1, loses the close at i-N, so it always covers closes i-N+1 through i. An empty list
        // leaves every entity untouched.
        for (int i = 0; i < data.size(); i++) {
            KLineEntity entity = data.get(i);
            // Float.parseFloat throws on a null or non-numeric close price, which stops the pass
            // and leaves earlier entities already updated.
            final float closePrice = Float.parseFloat(entity.getClosePrice());
            ma5 += closePrice;
            ma10 += closePrice;
            ma20 += closePrice;
            ma30 += closePrice;
            ma60 += closePrice;
            // The first full window is index 4, where nothing needs removing yet. With closes
            // 1,2,3,4,5,6, index 4 gets 15/5 = "3.0", and index 5 gets (21-1)/5 = "4.0".
            if (i == 4) {
                maValue = String.valueOf(ma5 / 5);
            } else if (i < 5) {
                maValue = "0";
            } else {
                // This subtraction must come after the add above; otherwise the window would hold
                // only N-1 prices.
                ma5 -= Float.parseFloat(data.get(i - 5).getClosePrice());
                maValue = String.valueOf(ma5 / 5);
            }
            entity.MA5Price = maValue;
            if (i == 9) {
                maValue = String.valueOf(ma10 / 10);
            } else if (i < 10) {
                maValue = "0";
            } else {
                ma10 -= Float.parseFloat(data.get(i - 10).getClosePrice());
                maValue = String.valueOf(ma10 / 10);
            }
            entity.MA10Price = maValue;
            if (i == 19) {
                maValue = String.valueOf(ma20 / 20);
            } else if (i < 20) {
                maValue = "0";
            } else {
                ma20 -= Float.parseFloat(data.get(i - 20).getClosePrice());
                maValue = String.valueOf(ma20 / 20);
            }
            entity.MA20Price = maValue;
            if (i == 29) {
                maValue = String.valueOf(ma30 / 30);
            } else if (i < 30) {
                maValue = "0";
            } else {
                ma30 -= Float.parseFloat(data.get(i - 30).getClosePrice());
                maValue = String.valueOf(ma30 / 30);
            }
            entity.MA30Price = maValue;
            // The 60 window needs at least 60 candles; a shorter list leaves MA60Price "0" on
            // every entity.
            if (i == 59) {
                maValue = String.valueOf(ma60 / 60);
            } else if (i < 60) {
                maValue = "0";
            } else {
                ma60 -= Float.parseFloat(data.get(i - 60).getClosePrice());
                maValue = String.valueOf(ma60 / 60);
            }
            entity.MA60Price = maValue;
        }
    }

    /**
     * Uses the same add-then-drop rolling sums as calculateMaPrices, but only for volume windows
     * of 5 and 10. No other volume average field is written here. Entries before a window fills
     * get "0", for example MA10Volume at indexes 0 to 9.
     */
    public void calculateMaVolumes(List<KLineEntity> data) {
        float ma5 = 0;
        float ma10 = 0;
        String maValue;
        for (int i = 0; i < data.size(); i++) {
            KLineEntity entity = data.get(i);
            ma5 += Float.parseFloat(entity.getVolume());
            ma10 += Float.parseFloat(entity.getVolume());
            // i <= 4 in the next branch selects the same indexes as i < 5 would, because 4 is
            // already handled here.
            if (i == 4) {
                maValue= String.valueOf(ma5 / 5);
            } else if(i <= 4) {
                maValue = "0";
            } else {
                ma5 -= Float.parseFloat(data.get(i - 5).getVolume());
                maValue = String.valueOf(ma5 / 5);
            }
            entity.MA5Volume = maValue;
            if (i == 9) {
                maValue = String.valueOf(ma10 / 10);
            } else if (i <= 9) {
                maValue = "0";
            } else {
                ma10 -= Float.parseFloat(data.get(i - 10).getVolume());
                maValue = String.valueOf(ma10 / 10);
            }
            entity.MA10Volume = maValue;
        }
    }
}
