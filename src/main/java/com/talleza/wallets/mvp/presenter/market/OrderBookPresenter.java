/*
 * Loads the order book for a symbol and hands it to the attached exchange activity, which
 * dispatches it further. attachView must be called before loadOrderBooks, so that the error path
 * has a view to show its toast on.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.market.OrderBooksBean;
import com.talleza.wallets.mvp.views.market.activity.ExchangeActivaty;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class OrderBookPresenter extends BaseRequestPresenter implements Presenter {
    private final SettingStore business;

    public OrderBookPresenter(SettingStore business, Activity activity){
        this.business = business;
        this.activity = (RxAppCompatActivity) activity;
    }


    /**
     * Set by attachView. Results are passed on only while it is set and the activity is not
     * finishing.
     */
    private ExchangeActivaty exchangeView;
    private final RxAppCompatActivity activity;

    public void attachView(BaseView baseView) {
        exchangeView = (ExchangeActivaty) baseView;
    }

    @Override
    public void detachView() {
    }


    /**
     * symbol and limit are passed to getOrderBooks as given. The trailing false is passed on to
     * convert with the observer.
     */
    public void loadOrderBooks(String symbol, String limit) {
        convert(getServerApi(mContext).getOrderBooks(symbol, limit), new SimpleObserver<OrderBooksBean>() {
            @Override
            public void onNext(OrderBooksBean orderBooks) {
                super.onNext(orderBooks);
                if (exchangeView != null&&!exchangeView.isFinishing())
                    exchangeView.dispatchOrderBooks(orderBooks);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                exchangeView.showToast(throwable.getMessage());

            }
        }, false);
    }
}
