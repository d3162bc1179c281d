/*
 * Fetches the order book for a market and passes it to the attached EntrustFragment. The activity
 * given to the constructor must be an RxAppCompatActivity, because it is cast on entry. attachView
 * must be called before loadOrderBooks. Errors are forwarded to the fragment's showError.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;

import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.market.OrderBooksBean;
import com.talleza.wallets.mvp.presenter.market2.EntrustContract;
import com.talleza.wallets.mvp.views.market.fragments.EntrustFragment;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

public class EntrustPresenter extends BaseRequestPresenter implements EntrustContract {
    private final RxAppCompatActivity activity;
    private EntrustFragment entrustFragment;


    public EntrustPresenter(Activity activity) {
        this.activity = ((RxAppCompatActivity) activity);
    }

    public void attachView(BaseView entrustFragment) {
        // Any BaseView is accepted but cast to EntrustFragment, so another view type throws here.
        this.entrustFragment = (EntrustFragment) entrustFragment;

    }

    @Override
    public void detachView() {

    }

    //委托
    public void loadOrderBooks(String id, String code) {
        // The id and code go straight into the order-book request.
        Observable<ResponseBean<OrderBooksBean>> data = getServerApi(mContext).getOrderBooks(id, code);
        convert(data, new SimpleObserver<OrderBooksBean>() {
            @Override
            public void onNext(OrderBooksBean orderBooksBean) {
                super.onNext(orderBooksBean);
                // Because && binds tighter than ||, this reads as isAdded() || (isVisible() &&
                // bean != null). An added fragment receives the bean even when it is null, while a
                // fragment that is only visible receives it only when it is not null.
                if (entrustFragment != null && (entrustFragment.isAdded() || entrustFragment.isVisible() && orderBooksBean != null)) {
                    entrustFragment.showOrderBook(orderBooksBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The throwable itself is passed on, so the fragment decides how to present it.
                entrustFragment.showError(e);
            }
        }, false);
    }
}
