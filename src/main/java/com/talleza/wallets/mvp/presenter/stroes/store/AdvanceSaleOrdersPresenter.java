/*
 * Loads pages of pre-sale orders filtered by one status and hands each page to the attached orders
 * fragment. The constructor turns an integer tab index into the status string sent with every
 * request. Success and failure both end with showOrders, so the fragment is always told the
 * request finished.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.store.CrowUpListBean;
import com.talleza.wallets.mvp.model.store.CrowUpOrderBean;
import com.talleza.wallets.mvp.views.megastore.AdvanceSaleOrdersFragment;

import java.util.List;

import io.reactivex.Observable;

/**
 * 认购通 订单列表
 */
public class AdvanceSaleOrdersPresenter extends BaseRequestPresenter implements Presenter {

    private AdvanceSaleOrdersFragment view;
    /**
     * Stays "all" unless the constructor picks a different filter.
     */
    private String status="all";
    private final Activity activity;

    public AdvanceSaleOrdersPresenter(Activity activity,int status) {
        // Maps the index to a status: for example 3 gives "waiting_receive", and 0, 5 or -1 fall
        // to the default "all".
        this.activity = activity;
        switch (status){
            case 1:
                this.status="nopay";
                break;
            case 2:
                this.status="hadpay";
                break;
            case 3:
                this.status="waiting_receive";
                break;
            case 4:
                this.status="complete";
                break;
            default:
                this.status="all";
                break;
        }
    }

    /**
     * attachView must have run, since the view is used at once with no null check.
     */
    public void loadOrders(int page) {
        Observable observable = getStoreUrl(activity).getCrowUpOrders(status,page);
        view.showProgress("");
        convert(observable, new SimpleObserver() {
            @Override
            public void onNext(Object obj) {
                CrowUpListBean data=(CrowUpListBean)obj;
                super.onNext(data);
                view.hideProgress();
                // A null body becomes a null list, so showOrders must handle null for a valid
                // response as well as for an error.
                List<CrowUpOrderBean> result = data!=null?data.getData():null;
                view.showOrders(result,page);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideProgress();
                // On failure the fragment still gets the page number with a null list, then a
                // toast with the exception message.
                view.showOrders(null,page);
                view.showToast(e.getMessage());
            }
        });
    }

    public void attachView(BaseView mvpView) {
        view = (AdvanceSaleOrdersFragment) mvpView;
    }

    @Override
    public void detachView() {

    }
}
