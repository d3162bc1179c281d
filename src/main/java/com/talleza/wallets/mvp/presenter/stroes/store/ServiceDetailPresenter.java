/*
 * Loads one after-sale service record by the id set through setServiceId, and can cancel that same
 * record. The cancel result goes to the attached view cast to LoadView.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.ServiceDetailBean;
import com.talleza.wallets.mvp.presenter.stroes.StoreNoticeView;
import com.talleza.wallets.mvp.views.megastore.LoadView;

public class ServiceDetailPresenter extends ResponseLoadPresenter<ServiceDetailBean> implements StoreNoticeView {

    private String serviceId;

    public ServiceDetailPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public io.reactivex.Observable<ResponseBean<ServiceDetailBean>> fetchData() {
        return getStoreUrl(mContext).getServiceDetail(serviceId);
    }

    public void setServiceId(String id) {
        this.serviceId = id;
    }

    @Override
    public io.reactivex.Observable<ResponseBean<ServiceDetailBean>> fetchExtra() {
        return null;
    }

    /**
     * Uses the stored serviceId, so setServiceId must have run. Success calls showLoading, which
     * lets the view reload. Failure passes the error message to showLoadResult.
     */
    public void removeService() {
        convert(getStoreUrl(mContext).cancelService(serviceId), new SimpleObserver<String>() {
            @Override
            public void onNext(String jsonElement) {
                super.onNext(jsonElement);
                ((LoadView) view).showLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((LoadView) view).showLoadResult(e.getMessage());
            }
        }, false);
    }
}
