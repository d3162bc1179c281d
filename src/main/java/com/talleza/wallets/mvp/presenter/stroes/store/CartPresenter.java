/*
 * Presenter for the cart screen. It supplies pages of cart items through loadPage and sends
 * separate requests to pay, to confirm receipt and to cancel an order. Each of those three
 * requests goes through convert with a SimpleObserver. On success the observer casts listView to
 * PayView and calls one of its methods; on failure it hands the throwable to listView.showError.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.CartGoodsItemBean;
import com.talleza.wallets.mvp.model.store.SubmitOrderBean;
import com.talleza.wallets.mvp.presenter.stroes.StoreFavoriteContract;
import com.talleza.wallets.mvp.views.megastore.PayView;

import java.util.List;

import io.reactivex.Observable;

/**
 * Paged cart list; loadPage uses the cartKey set by setOrderType, which stays null until that is
 * called.
 */
public class CartPresenter extends BaseListPresenter<List<CartGoodsItemBean>> implements StoreFavoriteContract {

    /**
     * The filter sent with every page request; only setOrderType replaces it.
     */
    private String cartKey;

    public CartPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public Observable<ResponseBean<List<CartGoodsItemBean>>> loadPage(int page) {
        // Reads cartKey at call time, so a setOrderType call changes the filter for every later
        // page and not for pages already loaded.
        return getStoreUrl(mContext).getOrderList(page, cartKey);
    }

    public void  setOrderType(String cartKey){
        this.cartKey = cartKey;
    }

    /**
     * Uses its own cartKey argument, not the field set by setOrderType, so paying does not depend
     * on which list is showing. The param value of the returned SubmitOrderBean is passed to
     * PayView.showPayResult.
     */
    public void payOrder(String cartKey, String remark) {
        convert(getStoreUrl(mContext).getPayParams(cartKey, remark), new SimpleObserver<SubmitOrderBean>() {
            @Override
            public void onNext(SubmitOrderBean result) {
                super.onNext(result);
                ((PayView) listView).showPayResult(result.getParam());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listView.showError(e);
            }

        }, false);
    }

    /**
     * On success the view gets showFailure and the response string is not passed on. Callers
     * implementing PayView should expect that call after a confirm request.
     */
    public void requestConfirmReceive(String orderNumber) {
        convert(getStoreUrl(mContext).confirmOrder(orderNumber), new SimpleObserver<String>() {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                ((PayView) listView).showFailure();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listView.showError(e);
            }

        }, false);
    }

    /**
     * A successful cancel is shown through showSuccess, which tells the user the order was cancelled.
     */
    public void requestCancelOrder(String orderNumber) {
        // Same shape as requestConfirmReceive; only the endpoint and the success call differ.
        convert(getStoreUrl(mContext).cancelOrder(orderNumber), new SimpleObserver<String>() {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                ((PayView) listView).showSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listView.showError(e);
            }

        }, false);
    }
}
