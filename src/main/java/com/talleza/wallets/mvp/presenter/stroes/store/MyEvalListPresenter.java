/*
 * Pages through the current user's comments: loadPage hands the requested page number straight to
 * the store service's getMyComments call and returns that Observable.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.MyEvalListBean;

import io.reactivex.Observable;

public class MyEvalListPresenter extends BaseListPresenter<MyEvalListBean> {

    public MyEvalListPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public Observable<ResponseBean<MyEvalListBean>> loadPage(int pagNo) {
        return getStoreUrl(mContext).getMyComments(pagNo);
    }
}
