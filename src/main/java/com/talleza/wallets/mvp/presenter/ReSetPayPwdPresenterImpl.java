/*
 * Validates input for changing or resetting the six-character pay password, sends the request to
 * the server, and on success updates the locally stored keypair record. A change re-encrypts the
 * keypair and mnemonic under the new password, while a reset deletes the record. Both paths then
 * show a confirmation dialog whose buttons are ConfirmDialogListener and DismissDialogListener,
 * and those listeners read the activity and dialog fields directly. attachView must run before
 * either request method, since every validation message goes through view.
 */
package com.talleza.wallets.mvp.presenter;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.presenter.business.ReSetPayPwdPresenter;
import com.talleza.wallets.mvp.views.mine.TradeView;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.encrypt.AESCoder;
import com.mylhyl.circledialog.CircleDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * @Description 重置支付密码
 */
public class ReSetPayPwdPresenterImpl extends BaseRequestPresenter implements ReSetPayPwdPresenter {


    /**
     * Package-private so the dialog listeners can start the next screen and finish this one;
     * getSupportFragmentManager on it is also what shows the dialog.
     */
    final RxAppCompatActivity activity;
    private TradeView view;
    private int counter = 0;
    private final SettingStore preferences;


    @Inject
    public ReSetPayPwdPresenterImpl(Activity activity, SettingStore preferences) {
        // The cast throws ClassCastException if the injected Activity is not an
        // RxAppCompatActivity.
        this.activity = (RxAppCompatActivity) activity;
        this.preferences = preferences;
    }

    public void attachView(BaseView view) {
        this.view = (TradeView) view;
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns: old password
     * present, new one exactly 6 characters, new differs from old, confirmation matches, code at
     * least 4 characters. For example, old "123456" and new "123456" pass the length check but
     * stop at the equality check.
     */
    public void changePayPwd(String old_pay_pwd, String pay_pwd, String confirm_pwd, String verifyCode) {

        if (StringUtils.isEmpty(old_pay_pwd)) {
            view.showToast(activity.getResources().getString(R.string.reset_pay_pwd_toast1));
            return;
        }

        if (StringUtils.isEmpty(pay_pwd) || pay_pwd.length()!=6) {
            view.showToast(activity.getString(R.string.pay_pwd_length_hint));
            return;
        }
        if (pay_pwd.equals(old_pay_pwd)) {
            view.showToast(activity.getString(R.string.new_deffrient_with_old_pwd));
            return;
        }

        if (StringUtils.isEmpty(confirm_pwd) || !TextUtils.equals(pay_pwd, confirm_pwd)) {
            view.showToast(activity.getString(R.string.new_pwd_confirm_failed));
            return;
        }

        if (StringUtils.isEmpty(verifyCode)||verifyCode.length()<4) {

            view.showToast(activity.getResources().getString(R.string.reset_pay_pwd_toast4));

            return;
        }

        view.showProgress(activity.getString(R.string.account_manage_bnt_changePayPwd));

        Map<String, String> map = new HashMap<>();
        map.put("old_pay_pwd", old_pay_pwd);
        map.put("pay_pwd", pay_pwd);
        // The user id comes from settings, falling back to "0" when none is stored.
        map.put("user_id", preferences.getString("id","0"));
        map.put("verify_code", verifyCode);

        convert(this.getServerApi(activity).changePayPassword(map), new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer data) {
                WalletHelper.getInstance(activity).setPayPwd("");
                String userId = preferences.getString("id", "0");
                UserKeypairInfo userKeypairInfo = KeyPairDao.getKeypairInfo(userId);
                String mnemonic = null;
                String oldKeypairinfo;
                // When no keypair record exists for the user, mnemonic stays null, nothing is
                // written, and the dialog's positive button leads to ImportWalletActivity.
                if (userKeypairInfo != null) {
                    oldKeypairinfo = userKeypairInfo.getKeypair();
                    mnemonic = userKeypairInfo.getMnemonic();

                    //重新加密
                    String keypairStr = AESCoder.decrypt(oldKeypairinfo, old_pay_pwd);
                    // Both values are decrypted with the old pay password and re-encrypted with
                    // the new one, so the saved record opens with the new password; mnemonic now
                    // holds plaintext, which is what the dialog receives.
                    mnemonic = AESCoder.decrypt(mnemonic, old_pay_pwd);
                    String enKeyPairStr = AESCoder.encrypt(keypairStr.getBytes(), pay_pwd);
                    String enmnemonic = AESCoder.encrypt(mnemonic.getBytes(), pay_pwd);

                    //写入本地文件
                    userKeypairInfo.setUser_id(userId);
                    userKeypairInfo.setMnemonic(enmnemonic);
                    userKeypairInfo.setKeypair(enKeyPairStr);
                    // Writes the same entity back with its user id set, replacing the old
                    // ciphertexts.
                    KeyPairDao.saveKeypairInfo(userKeypairInfo);
                }

                view.hideProgress();
                // Progress is hidden before the dialog appears; isChangeFlow true selects the
                // export wording.
                showConfirmDialog(true,mnemonic,pay_pwd);

            }


            @Override
            public void onError(Throwable throwable) {
                // Failures only hide progress and show the throwable's message; no local record is
                // touched.
                view.hideProgress();
                view.showToast(throwable.getMessage());
            }
        });

    }

    @Override
    public void detachView() {

    }

    /**
     * Assigned by showConfirmDialog and read by both listeners to dismiss it; it stays null until
     * a request succeeds.
     */
    DialogFragment dialog;
    /**
     * Title, text and positive label switch on isChangeFlow (export wording for a change, import
     * wording for a reset); the negative button only closes the dialog and the screen.
     */
    private void showConfirmDialog(final boolean isChangeFlow, final String mnemonic, final String payPwd) {
        dialog = new CircleDialog.Builder()
                .setTitle(activity.getString(isChangeFlow?R.string.change_login_pwd_toast5:R.string.reset_login_pwd_toast5))//标题
                .setText(activity.getString(isChangeFlow?R.string.change_pay_pwd_dialog1:R.string.reset_pay_pwd_dialog1))
                .setPositive(activity.getString(isChangeFlow?R.string.export_manage_docs1:R.string.import_manage_docs1), new ConfirmDialogListener(this, isChangeFlow, mnemonic, payPwd))
                .setNegative(activity.getString(R.string.asset_trust_dialog_bnt1), new DismissDialogListener(this))
                .show(activity.getSupportFragmentManager());
    }


    /**
     * Same checks as changePayPwd without the old password, but a mismatched confirmation shows a
     * different toast.
     */
    public void resetPayPwd(String pay_pwd, String confirm_pwd, String verifyCode) {

        if (StringUtils.isEmpty(pay_pwd) || pay_pwd.length()!=6){
            view.showToast(activity.getString(R.string.pay_pwd_length_hint));
            return;
        }
        if (StringUtils.isEmpty(confirm_pwd) || !TextUtils.equals(pay_pwd,confirm_pwd)) {
            view.showToast(activity.getString(R.string.confriem_pwd_failed));
            return;
        }

        if (StringUtils.isEmpty(verifyCode)||verifyCode.length()<4) {

            view.showToast(activity.getResources().getString(R.string.reset_pay_pwd_toast4));

            return;
        }

        view.showProgress(activity.getString(R.string.account_manage_reset_payPwd));
        // Declared final so the observer below can capture it for the removal.
        final   String userId = preferences.getString("id","0");
        Map<String, String> map = new HashMap<>();
        map.put("pay_pwd", pay_pwd);
        map.put("user_id", userId);
        map.put("verify_code", verifyCode);

        convert(this.getServerApi(activity).resetPayPassword(map), new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer data) {
                view.hideProgress();
                WalletHelper.getInstance(activity).setPayPwd("");
                // The stored record is encrypted with the old pay password, which a reset does not
                // supply, so it is removed rather than re-encrypted. If removal returns false, a
                // toast shows instead of the dialog and the screen stays open.
                boolean b = KeyPairDao.removeKeypairInfo(userId);
                if (b)
                showConfirmDialog(false,null,pay_pwd);
                else
                    view.showToast(activity.getString(R.string.remove_encode_file_faile));

            }


            @Override
            public void onError(Throwable throwable) {
                // Same error handling as the change flow.
                view.hideProgress();
                view.showToast(throwable.getMessage());
            }


        });
    }


}
