/*
 * Sends a single string through the inherited load path as both arguments of setOauthPassword.
 * setValue must be called before the base class triggers fetchData, and fetchExtra supplies no
 * extra request.
 */
package com.talleza.wallets.mvp.presenter.account;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;

public class StringValuePresenter extends ResponseLoadPresenter<String> {

    String value;

    @Override
    public io.reactivex.Observable<ResponseBean<String>> fetchData() {
        return getServerApi(mContext).setOauthPassword(value,value);
    }

    @Override
    public io.reactivex.Observable<ResponseBean<String>> fetchExtra() {
        return null;
    }

    public StringValuePresenter(Activity activity) {
        super(activity);
    }

    public void setValue(String value) {
        this.value = value;
    }
}
