package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.FollowStoreBean;

import io.reactivex.f;

public class FollowStorePresenter extends BaseListPresenter<FollowStoreBean> {
    String keyword;

    public FollowStorePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public f<ResponseBean<FollowStoreBean>> loadPage(int page) {
        // keyword may be null when setKeyword has not been called.
        f<ResponseBean<FollowStoreBean>> responseBeanObservable = getStoreUrl(mContext).b(page, keyword);
        return responseBeanObservable;
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
