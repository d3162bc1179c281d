/*
 * Loads the current user's store index data as a single response. It takes no parameters and makes
 * no extra request.
 */
package com.talleza.wallets.mvp.presenter.stroes.store;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.store.PersonBean;

public class PersonInfoPresenter extends ResponseLoadPresenter<PersonBean> {

    public PersonInfoPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public io.reactivex.Observable<ResponseBean<PersonBean>> fetchData() {
        return getStoreUrl(activity).getUserIndex();
    }

    @Override
    public io.reactivex.Observable<ResponseBean<PersonBean>> fetchExtra() {
        // A null here means there is no secondary request.
        return null;
    }
}
