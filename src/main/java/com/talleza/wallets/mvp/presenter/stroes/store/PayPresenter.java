/*
 * Presenter for payment. fetchData creates a trade number from a params map stored earlier by
 * setParams. Two standalone methods submit a balance payment or a purchase request and hand part
 * of the response to the view. Results reach a TextResultView through casts of view.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.shopstore.PayDataBean;
import com.talleza.wallets.mvp.model.shopstore.TradeNoData;
import com.talleza.wallets.mvp.model.shopstore.WecPayData;
import com.talleza.wallets.mvp.presenter.stroes.StoreSettingsView;
import com.talleza.wallets.mvp.views.megastore.TextResultView;
import com.talleza.wallets.util.assest.WalletHelper;

import java.util.Map;

import io.reactivex.Observable;

public class PayPresenter extends ResponseLoadPresenter<TradeNoData> implements StoreSettingsView {
    public PayPresenter(Activity activity) {
        super(activity);
        // Replaces the context stored by the superclass with the application context, so the
        // requests, string lookups and WalletHelper below use it rather than the activity.
        mContext = activity.getApplicationContext();
    }

    private Map<String, String> params;

    @Override
    public Observable<ResponseBean<TradeNoData>> fetchData() {
        // Sends whatever map setParams stored; if setParams was never called, null is passed.
        return getServerApi(mContext).createTradeNo(params);
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public Observable<ResponseBean<TradeNoData>> fetchExtra() {
        return null;
    }


    public void payByBalance(Map<String, String> params) {
        // Progress is shown before convert subscribes. onNext hides it first, so it closes even
        // when the result is null.
        Observable result = getServerApi(mContext).submitMerchantPay(params);
        view.showProgress(mContext.getString(R.string.store_paying));
        convert(result, new SimpleObserver<WecPayData>() {

            @Override
            public void onNext(WecPayData result) {
                view.hideProgress();
                // Only a non-null result shows the return URL and starts a refresh of all user
                // assets through WalletHelper.
                if (result != null) {
                    ((TextResultView) view).showAddress(result.getReturn_url());
                    //同步asset
                    WalletHelper.getInstance(mContext).queryAllUserAssets();
                }

            }

            // Only the error message text reaches the view, via showPhone.
            @Override
            public void onError(Throwable e) {
                ((TextResultView) view).showPhone(e.getMessage());
            }
        });
    }

    public void requestAliPayOrder(Map<String, String> params) {
        // Gets the API from a fresh BaseRequestPresenter and passes the response's pay string to
        // showName. Failures lead to no call on the view.
        convert(new BaseRequestPresenter().getServerApi(mContext).shopBuy(params), new SimpleObserver<PayDataBean>() {
            @Override
            public void onNext(PayDataBean result) {
                ((TextResultView) view).showName(result.getPay_str());
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
