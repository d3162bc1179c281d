/*
 * Drives a pre-sale order screen with three independent requests: order detail, the order code,
 * and the payment parameters for an order and pay channel. All three report through the attached
 * DataView. Every method uses the view before its request starts, so attachView must run first,
 * and detachView keeps the reference.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.store.CrowUpOrderCodeBean;
import com.talleza.wallets.mvp.model.store.CrowUpOrderDetailBean;
import com.talleza.wallets.mvp.model.store.SubmitOrderBean;
import com.talleza.wallets.mvp.views.megastore.DataView;

import io.reactivex.Observable;

public class OrderPresenter extends BaseRequestPresenter implements Presenter {
    /**
     * A single showData receives three result types: the detail bean, the code bean and the
     * payment parameters.
     */
    private DataView view;
    private final Activity activity;

    public OrderPresenter(Activity activity) {
        this.activity = activity;
    }

    public void loadOrder(int orderId) {
        Observable observable = getStoreUrl(activity).getCrowUpOrderInfo(orderId);
        view.showProgress("");
        convert(observable, new SimpleObserver() {
            @Override
            public void onNext(Object obj) {
                CrowUpOrderDetailBean data=(CrowUpOrderDetailBean)obj;
                super.onNext(data);
                // Progress is hidden before the null check, so it clears whether or not data came
                // back.
                view.hideProgress();
                if (data != null) {
                    view.showData(data);
                } else {
                    view.showToast("获取订单信息失败，请重试");
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideProgress();
                view.showToast("获取订单信息失败 ：" + e.getMessage());
            }
        });
    }

    public void attachView(BaseView mvpView) {
        view = (DataView) mvpView;

    }

    @Override
    public void detachView() {

    }

    /**
     * The ids are strings here, while loadOrder and loadOrderCode take ints.
     */
    public void submitOrder(String orderId, String channelPayId) {
        view.showProgress("");
        Observable oberver = getStoreUrl(mContext).getPayParams(orderId, channelPayId);
        convert(oberver, new SimpleObserver() {
            @Override
            public void onNext(Object obj) {
                SubmitOrderBean data=(SubmitOrderBean)obj;
                super.onNext(data);
                // Only the param part of the response reaches the view, and the body is not
                // checked for null before use.
                view.showData(data.getParam());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure hides progress and shows the raw exception message, without the fixed
                // prefix the other loads use.
                view.hideProgress();
                view.showToast(e.getMessage());
            }
        }, false);

    }

    /**
     * Same flow as loadOrder, but the body is the order code bean and it goes to the same
     * showData.
     */
    public void loadOrderCode(int id) {
        Observable observable = getStoreUrl(activity).getCrowUpOrderCode(id);
        view.showProgress("");
        convert(observable, new SimpleObserver() {
            @Override
            public void onNext(Object obj) {
                CrowUpOrderCodeBean data=(CrowUpOrderCodeBean)obj;
                super.onNext(data);
                view.hideProgress();
                if (data != null) {
                    view.showData(data);
                } else {
                    view.showToast("获取订单信息失败，请重试");
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideProgress();
                view.showToast("获取订单信息失败 ：" + e.getMessage());
            }
        });
    }
}
