/*
 * Presenter for linked third-party accounts. fetchData supplies the account-list request that the
 * ResponseLoadPresenter base runs, and the bind and unbind methods send one-off requests whose
 * results go to an OtherAuthView. Both bind methods go through requestAuth and differ only in the
 * type string they pass ("wx" or "alipay"). Each request is passed to convert with false as its
 * last argument.
 */
package com.talleza.wallets.mvp.presenter;

import android.app.Activity;

import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.talleza.wallets.mvp.model.logins.OtherAuthBean;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.mine.OtherAuthView;

import io.reactivex.Observable;

import java.util.List;

/**
 * Loads the list of linked third-party accounts, binds WeChat or Alipay and unbinds an account.
 */
public class OtherAuthPresenterImpl extends ResponseLoadPresenter<List<OtherAuthBean>> {

    public OtherAuthPresenterImpl(Activity activity) {
        super(activity);
    }

    /**
     * Sends the code with its type. On success the result goes to the view together with the same
     * type, so the view can tell which kind of account answered. On failure the error message is
     * shown as a toast.
     */
    private void requestAuth(String type, String code) {
        convert(getServerApi(mContext).loginBindOauth(type, code), new SimpleObserver<OtherAuthBean>() {
            @Override
            public void onNext(OtherAuthBean data) {
                super.onNext(data);
                ((OtherAuthView) view).showAuthResult(data, type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showToast(e.getMessage());
            }
        }, false);
    }


    @Override
    public Observable<ResponseBean<List<OtherAuthBean>>> fetchData() {
        return getServerApi(mContext).getOauthList();
    }

    @Override
    public Observable<ResponseBean<List<OtherAuthBean>>> fetchExtra() {
        return null;
    }

    public void bindWeChat(String weChatCode) {
        requestAuth("wx", weChatCode);
    }

    /**
     * Unlike requestAuth, both callbacks hide the progress indicator themselves and do not call
     * the SimpleObserver base methods. On success the view is told which source was unbound.
     */
    public void unbindAccount(String authUserId, String source, String payPwd) {
        convert(getServerApi(mContext).unbindOauth(authUserId, source, payPwd), new SimpleObserver<String>() {
            @Override
            public void onNext(String data) {
                view.hideProgress();
                ((OtherAuthView) view).showUnbound(source);
            }

            @Override
            public void onError(Throwable e) {
                view.hideProgress();
                view.showToast(e.getMessage());
            }
        }, false);
    }

    public void bindAlipay(String authCode) {
        requestAuth("alipay", authCode);
    }
}
