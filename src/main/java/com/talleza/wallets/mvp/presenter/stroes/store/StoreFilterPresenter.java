/*
 * Supplies a list presenter with store classes for one filter id, set through setFilterId.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.StoreMainFilterBean;

import java.util.List;

public class StoreFilterPresenter extends BaseListPresenter<List<StoreMainFilterBean>> {

    private int filterId;

    public StoreFilterPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public io.reactivex.Observable<ResponseBean<List<StoreMainFilterBean>>> loadPage(int page) {
        // The page number is not sent, so each load returns the same class list for filterId,
        // which is 0 until it is set.
        return getStoreUrl(mContext).getStoreClasses(filterId);
    }

    public void setFilterId(int id) {
        this.filterId = id;
    }


}
