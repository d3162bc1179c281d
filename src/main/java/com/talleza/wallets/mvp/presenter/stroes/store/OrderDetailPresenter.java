/*
 * Loads one order's detail by the id stored with setOrderId and carries out the order actions for
 * the screen. Each action builds a store service Observable, then runs it through convert with a
 * SimpleObserver. That observer calls the superclass callback first, then casts the attached view
 * to OrderView to report success or the error message. The detail load reads the orderId field,
 * but the three actions take their own orderId argument and do not touch that field.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.OrderDetailBean;
import com.talleza.wallets.mvp.model.store.SubmitOrderBean;
import com.talleza.wallets.mvp.presenter.stroes.StoreHomeView;
import com.talleza.wallets.mvp.views.megastore.OrderView;

import io.reactivex.Observable;

/**
 * Detail of one order, plus submit, cancel and receive actions whose results are reported to the
 * attached view as an OrderView.
 */
public class OrderDetailPresenter extends ResponseLoadPresenter<OrderDetailBean> implements StoreHomeView {
    /**
     * Read only by fetchData; if setOrderId has not been called yet, the detail request is sent
     * with null.
     */
    private String orderId;

    public OrderDetailPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public Observable<ResponseBean<OrderDetailBean>> fetchData() {
        return getStoreUrl(mContext).getOrderDetail(orderId);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * On success the returned param goes to showOrderNo; on failure the exception message goes to
     * showStatus. The attached view must be an OrderView, or both callbacks throw
     * ClassCastException.
     */
    public void submitOrder(String orderId, String payAssetType) {
        Observable<ResponseBean<SubmitOrderBean>> observable = getStoreUrl(mContext).getPayParams(orderId, payAssetType);
        convert(observable, new SimpleObserver<SubmitOrderBean>() {
            @Override
            public void onNext(SubmitOrderBean object) {
                super.onNext(object);
                ((OrderView) view).showOrderNo(object.getParam());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((OrderView) view).showStatus(e.getMessage());
            }
        }, false);
    }

    @Override
    public Observable<ResponseBean<OrderDetailBean>> fetchExtra() {
        return null;
    }

    /**
     * A successful cancel only calls hideLoading on the view, and a failure's message goes to
     * showTotal; no detail reload is started here.
     */
    public void cancelOrder(String orderId) {
        Observable<ResponseBean<String>> fb = getStoreUrl(mContext).cancelOrder(orderId);
        convert(fb, new SimpleObserver<String>() {
            @Override
            public void onNext(String object) {
                super.onNext(object);
                ((OrderView) view).hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((OrderView) view).showTotal(e.getMessage());
            }
        }, false);
    }

    /**
     * Sends the confirm request for the given id; success calls showLoading and a failure's
     * message goes to showPayTime.
     */
    public void receiveOrder(String orderId) {
        Observable<ResponseBean<String>> fb = getStoreUrl(mContext).confirmOrder(orderId);
        convert(fb, new SimpleObserver<String>() {
            @Override
            public void onNext(String object) {
                super.onNext(object);
                ((OrderView) view).showLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((OrderView) view).showPayTime(e.getMessage());
            }
        }, false);

    }
}
