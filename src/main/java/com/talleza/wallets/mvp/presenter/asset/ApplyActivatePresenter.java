/*
 * Sends an activation request for a phone number together with the current user's id through the
 * server API. The view is bound by setView and must be set before requestActivation runs. A
 * progress message is shown while the request runs; success tells the view the request was sent,
 * and failure shows the failure text with the error message. detachView does nothing.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.walletlib.mvp.model.ApplyActivateBean;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.presenter.wallet.AssetContract;
import com.talleza.wallets.mvp.views.wallet.activitys.ApplyActivateActivaty;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

public class ApplyActivatePresenter extends BaseRequestPresenter implements AssetContract {


    private final RxAppCompatActivity activity;
    private final SettingStore store;
    private ApplyActivateActivaty applyView;

    /**
     * The cast requires an RxAppCompatActivity; the store is held but not used here.
     */
    public ApplyActivatePresenter(Activity activity,SettingStore store){
        this.activity=(RxAppCompatActivity) activity;
        this.store = store;
    }

    @Override
    public void detachView() {

    }

    public void setView(BaseView view) {
        applyView=(ApplyActivateActivaty) view;
    }

    public void  requestActivation(String phone){
        // Only two keys are sent: the given phone and the current user's id.
        Map<String,String> map=new HashMap<>();
        map.put("phone",phone);
        map.put("user_id", UserInfoHelper.getCurrentUser().getId());

        Observable<ResponseBean<ApplyActivateBean>> observable=getServerApi(activity).applyActivatePhone(map);
        // The progress indicator is hidden in both the success and the error callbacks.
        applyView.showProgress(activity.getString(R.string.sending_activate_apply));
        convert(observable, new SimpleObserver<ApplyActivateBean>() {
            @Override
            public void onNext(ApplyActivateBean s) {
                super.onNext(s);
                applyView.hideProgress();
                // The returned ApplyActivateBean is not read; the view is only told that the
                // request went out.
                applyView.onApplySent();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                applyView.hideProgress();
                e.printStackTrace();
                // Formats as the failure text, a colon, then the message, for example "<failure
                // text>:timeout".
                applyView.showToast(String.format("%s:%s", activity.getString(R.string.send_failed), e.getMessage()));

            }
        });

    }
}
