/*
 * Pays the configured WEC activation amount from the signed-in user's wallet to another user's
 * wallet. activate only opens the payment-password dialog. Its callback loads the stored keypair
 * record for the saved user id, decrypts and parses it, decrypts the seed, and passes the seed to
 * submitActivation. submitActivation builds the transfer and posts it through activatePay, then
 * reports progress, success or failure to the attached HelpActivateActivity. setActivateView must
 * be called before activate, because some paths use the view without a null check.
 */
package com.talleza.wallets.mvp.presenter.wallet;

import android.app.Activity;
import android.text.TextUtils;

import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.walletlib.mvp.model.TransferSubmitBean;
import com.talleza.walletlib.mvp.model.TransferSucceedBean;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.logins.KeypairItem;
import com.talleza.wallets.mvp.model.mine.AssetTrustBean;
import com.talleza.wallets.mvp.model.usercenter.UserQueryData;
import com.talleza.wallets.mvp.views.wallet.activitys.HelpActivateActivity;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.encrypt.AESCoder;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class ActivatePresenter extends BaseOperationPresenter implements Presenter {

    /**
     * Set by setActivateView and never cleared, since detachView is empty. The missing-address
     * branch and the null-keypairs branch call it without checking for null.
     */
    private HelpActivateActivity activateView;
    private final RxAppCompatActivity activity;
    private final SettingStore preferences;

    /**
     * The cast throws ClassCastException unless the given Activity is an RxAppCompatActivity.
     */
    public ActivatePresenter(Activity activity, SettingStore preferences) {
        this.activity = (RxAppCompatActivity) activity;
        this.preferences = preferences;
    }

    public void setActivateView(BaseView baseView) {
        activateView = (HelpActivateActivity) baseView;
    }

    /**
     * Returns right after showing the dialog; the network request starts later, from the dialog
     * callback.
     */
    public void activate(UserQueryData userInfo) {
        showPayPwdDialog(userInfo);
    }

    /**
     * seed is the value decrypted by AccountUtils.decrySeed in the dialog callback. The amount
     * comes from the charge data cached in WalletHelper.
     */
    private void submitActivation(String seed, UserQueryData userInfo) {
        WalletHelper mWalletHelper = WalletHelper.getInstance(activity);
        double amount = mWalletHelper.getmChargeData().getActive_wec_amt();
        String address = null;
        // Takes the issuer of the first trust bean whose code is exactly "WEC". If the list is
        // null or nothing matches, address stays null.
        if (mWalletHelper.getAssetTrustBeans() != null) {
            for (AssetTrustBean bean : mWalletHelper.getAssetTrustBeans()) {
                if (bean.getCode().equals("WEC")) {
                    address = bean.getIssuer_address();
                    break;
                }
            }
        }
        // Covers both null and "", so no request is sent without an issuer address.
        if (TextUtils.isEmpty(address)){
            activateView.showToast(activity.getString(R.string.assest_error_to_login));
            return;
        }
        String user_address = mWalletHelper.getWalletAssetBean().address;
        String payee_address = userInfo.getWallet().address;
        String password_s = "";
        TransferSubmitBean submitBean = new TransferSubmitBean(amount, "WEC", address, user_address, seed, payee_address, password_s, "");
        // Both callbacks hide this progress indicator, so it is never left showing after a
        // response.
        activateView.showProgress(activity.getString(R.string.loading_activeting));
        convert(getServerApi(activity).activatePay(submitBean), new SimpleObserver<TransferSucceedBean>() {
            @Override
            public void onNext(TransferSucceedBean bean) {
                super.onNext(bean);
                if (activateView != null) {
                    activateView.hideProgress();
                    activateView.onActivateSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                if (activateView != null) {
                    activateView.hideProgress();
                    // The toast shows the localized failure text, a colon, and the exception
                    // message.
                    activateView.showToast(activity.getString(R.string.active_failed)+":"+e.getMessage());
                }
            }
        });
    }

    private void showPayPwdDialog(UserQueryData userInfo) {
        // The callback gets the password the user typed. The last argument is the stored user id,
        // or "0" when none is saved.
        showPayPwdInputDialog(activity, 2, new CheckPayPwdCallBack() {
            @Override
            public void checkResult(int type, String payPwd) {
                try {
                    // Uses the same "id" key and "0" default as the dialog call, so the keypair
                    // lookup is for the same user.
                    String userId = preferences.getString("id", "0");
                    UserKeypairInfo keypairInfo = KeyPairDao.queryKeypairInfo(userId);
                    if (keypairInfo == null) {
                        AccountUtils.errorKeyPairData(activity);
                        return;
                    }
                    //解密账号助记词列表json
                    String result = AESCoder.decrypt(keypairInfo.getKeypair(), payPwd);
                    // Gson returns null for empty JSON text, which the check below handles.
                    List<KeypairItem> keypairs = new com.google.gson.Gson().fromJson(result, new com.google.gson.reflect.TypeToken<List<KeypairItem>>() {
                    }.getType());
                    if (keypairs == null) {
                        activateView.showToast(activity.getResources().getString(R.string.keypair_empty_toast1));
                        return;
                    }
                    //解密种子
                    String payPwd2 = AccountUtils.decrySeed(userId, payPwd, 1);
                    submitActivation(payPwd2, userInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (activateView != null) {
                        activateView.showToast(activity.getString(R.string.active_failed) + ":" + e.getMessage());
                    }
                }
            }

            @Override
            public void closeDialog() {
            }
        }, preferences.getString("id", "0"));
    }

    /**
     * Does not clear activateView, so callbacks that arrive later still reach the old view.
     */
    @Override
    public void detachView() {

    }
}
