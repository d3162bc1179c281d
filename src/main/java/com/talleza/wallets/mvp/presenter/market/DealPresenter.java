/*
 * Fetches recent market trades for a selected pair and hands them to the attached DealFragment.
 * The constructor does not use its SettingStore argument and casts the activity to
 * RxAppCompatActivity. attachView must run before loadTrades so that results have a fragment to
 * reach. A successful response is shown only while the fragment is added or visible and the body
 * is not null.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.market.ExchangeTradesBean;
import com.talleza.wallets.mvp.presenter.market2.DealContract;
import com.talleza.wallets.mvp.views.market.fragments.DealFragment;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

public class DealPresenter extends BaseRequestPresenter implements DealContract {
    private final RxAppCompatActivity activity;
    private DealFragment dealFragment;


    public DealPresenter(SettingStore business, Activity activity) {
        // The cast throws ClassCastException if the activity is not an RxAppCompatActivity.
        this.activity = ((RxAppCompatActivity) activity);
    }

    /**
     * Accepts any BaseView but casts it to DealFragment, so any other view type fails here.
     */
    public void attachView(BaseView dealFragment) {
        this.dealFragment = (DealFragment) dealFragment;

    }

    @Override
    public void detachView() {

    }

    //交易
    public void loadTrades(String id, String selectcode) {
        // Both identifiers are passed unchanged to the trades request.
        Observable<ResponseBean<ExchangeTradesBean>> observableData = getServerApi(mContext).getMarketTrades(id, selectcode);
        convert(observableData, new SimpleObserver<ExchangeTradesBean>() {
            @Override
            public void onNext(ExchangeTradesBean exchangeTradesBean) {
                super.onNext(exchangeTradesBean);
                // Results that arrive after the fragment is no longer added or visible are
                // dropped, so the fragment's UI is not touched once it is detached.
                if (dealFragment != null && (dealFragment.isAdded() || dealFragment.isVisible())) {
                    if (exchangeTradesBean != null) {
                        // Only the trades list is passed on. Other fields of the response bean are
                        // not used here.
                        dealFragment.showTrades(exchangeTradesBean.getTrades());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors reach the user as a toast that shows the exception message.
                dealFragment.showToast(e.getMessage());
            }
        }, false);
    }
}
