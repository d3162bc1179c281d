/*
 * Loads a list of strings for a category type as a single response. setCategoryType must run
 * before loading, or the type is 0.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.bean.ResponseBean;

import java.util.List;

public class StoreImageListPresenter extends ResponseLoadPresenter<List<String>> {

    /**
     * Read each time fetchData runs, so changing it affects only later loads.
     */
    int categoryType;

    public StoreImageListPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public io.reactivex.Observable<ResponseBean<List<String>>> fetchData() {
        return getStoreUrl(mContext).getHotGoodsNames(categoryType);
    }

    public void setCategoryType(int type) {
        this.categoryType = type;
    }

    /**
     * A null here means this presenter builds no second request.
     */
    @Override
    public io.reactivex.Observable<ResponseBean<List<String>>> fetchExtra() {
        return null;
    }
}
