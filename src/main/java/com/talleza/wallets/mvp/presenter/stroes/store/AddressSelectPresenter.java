/*
 * Supplies the request behind a paged address list, with the paging values held in fields instead
 * of coming from the page number the caller passes.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.AddressSelectListBean;

import io.reactivex.Observable;

public class AddressSelectPresenter extends BaseListPresenter<AddressSelectListBean> {

    int pageSize;
    int pageIndex;

    public AddressSelectPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public Observable<ResponseBean<AddressSelectListBean>> loadPage(int page) {
        // The request takes pageSize and pageIndex from the fields, so setPaging must run before
        // each load to fetch the intended page; both start at 0 until it is called.
        Observable<ResponseBean<AddressSelectListBean>> responseBeanObservable = getStoreUrl(mContext).getAddressCodes(pageSize, pageIndex);
        return responseBeanObservable;
    }


    /**
     * Note the argument order: index first, then size.
     */
    public void setPaging(int pageIndex,int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize=pageSize;

    }
}
