/*
 * Supplies a paged list presenter with service records, requesting 10 per page.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.ServiceListModel;

public class ServiceListPresenter extends BaseListPresenter<ServiceListModel> {

    public ServiceListPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public io.reactivex.Observable<ResponseBean<ServiceListModel>> loadPage(int page) {
        return getStoreUrl(mContext).getServiceList(page, 10);
    }
}
