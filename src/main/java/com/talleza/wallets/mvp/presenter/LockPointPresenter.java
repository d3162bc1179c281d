/*
 * Fetches gesture-lock point data through ResponseLoadPresenter's fetchData hook and checks an
 * entered pattern with the server. Results of the check go to the inherited view, which is cast to
 * LockView. Success hands back the exact string that was checked, and failure passes the error
 * message.
 */
package com.talleza.wallets.mvp.presenter;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.logins.LockPointModel;
import com.talleza.wallets.mvp.model.logins.VerifyPointModel;
import com.talleza.wallets.mvp.presenter.business.LockPointContract;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.login.LockView;

import io.reactivex.Observable;

public class LockPointPresenter extends ResponseLoadPresenter<LockPointModel> implements LockPointContract {


    public LockPointPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public Observable<ResponseBean<LockPointModel>> fetchData() {
        return getServerApi(mContext).getGesturePoint();
    }

    public void verifyLockPoint(String payPwd) {
        // Passes false to convert, unlike the default form that KycCertPresenter uses. The
        // callbacks call super first and then cast the view, so a view that is not a LockView
        // throws ClassCastException.
        convert(getServerApi(mContext).verifyGesturePoint(payPwd), new SimpleObserver<VerifyPointModel>() {

            @Override
            public void onNext(VerifyPointModel model) {
                super.onNext(model);
                ((LockView)view).onSignSuccess(payPwd);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((LockView)view).onSignError(e.getMessage());
            }
        },false);

    }

    @Override
    public Observable<ResponseBean<LockPointModel>> fetchExtra() {
        return null;
    }
}
