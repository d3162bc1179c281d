/*
 * Saves an address for an asset under the current user's id through the wallet API. setView must
 * bind the view before addAddress is called. On success the screen shows a toast, returns
 * RESULT_OK and finishes; on failure it shows a toast and stays open. detachView only drops the
 * view reference.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.app.Activity;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.views.wallet.WalletCodeView;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

public class AddAddressPresenter extends BaseRequestPresenter implements Presenter {

    private final RxAppCompatActivity activity;

    private final SettingStore store;

    private WalletCodeView walletView;

    /**
     * The cast requires an RxAppCompatActivity; the store is kept but not read in this class.
     */
    public AddAddressPresenter(Activity activity, SettingStore store) {
        this.activity = (RxAppCompatActivity) activity;
        this.store = store;
    }

    public void setView(BaseView view) {
        walletView = (WalletCodeView) view;
    }

    public void addAddress(String asset_code, String address, String remark) {
        //参数转换
        String userId = UserInfoHelper.getCurrentUser().getId();

        // The request body is a flat map with four string keys; null arguments are put in as null
        // values.
        Map<String, String> addressMap = new HashMap<>();
        addressMap.put("user_id",userId);
        addressMap.put("asset_code",asset_code);
        addressMap.put("address",address);
        addressMap.put("remark",remark);
        Observable<ResponseBean<String>> observable = getWalletApi(activity).saveUserWallet(addressMap);
        // The progress indicator is shown after the request is built and is hidden on both
        // outcomes.
        walletView.showProgress("");
        convert(observable, new SimpleObserver<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                walletView.hideProgress();
                walletView.showToast("添加成功");
                // The result is set before finish so the calling screen receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                walletView.hideProgress();
                // On failure the activity stays open, so the user can edit and resubmit.
                walletView.showToast("添加失败");
            }
        });
    }



    @Override
    public void detachView() {
        // After this call the view is null, so later responses have no view to update.
        walletView = null;
    }
}
