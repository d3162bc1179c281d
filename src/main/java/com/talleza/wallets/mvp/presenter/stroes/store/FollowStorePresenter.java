/*
 * Supplies each page of followed stores, filtered by a keyword the caller sets beforehand.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.FollowStoreBean;

import io.reactivex.Observable;

public class FollowStorePresenter extends BaseListPresenter<FollowStoreBean> {
    String keyword;

    public FollowStorePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public Observable<ResponseBean<FollowStoreBean>> loadPage(int page) {
        // The keyword is read from the field on every page, so changing it between pages mixes
        // results unless paging restarts.
        Observable<ResponseBean<FollowStoreBean>> responseBeanObservable = getStoreUrl(mContext).getFollowedStores(page, keyword);
        return responseBeanObservable;
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
