/*
 * Runs a payment from a chat message. The activity reads the order number from the EMMessage
 * passed in the intent and hands it to QrPayResultPresenter as the remark. It then opens the
 * presenter's pay-password dialog. After the check calls back, the wallet address and a decrypted
 * stored value are set on the presenter, and refreshData starts the request. The result comes back
 * through showInfo on success or showError on failure, and both quitting and failure ask the user
 * through a CircleDialog held in payFailDialog.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;

import com.talleza.databaselibrary.dao.KeyPairDao;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.config.SpManager;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.home.QrPayResultBean;
import com.talleza.wallets.mvp.presenter.home.QrPayResultPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.encrypt.AESCoder;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ChatParams;
import com.mylhyl.circledialog.CircleDialog;

public class QrPayActivity extends CustomActivity {
    SettingStore prefsStore;
    String walletId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_transparent;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new QrPayResultPresenter(this);
    }

    @Override
    protected void initDataRx() {
        prefsStore = new SettingStore(getApplicationContext());
        // walletId falls back to "-1" when no id is stored; it keys both the stored value and the
        // key pair lookup in the password callback.
        walletId = prefsStore.getString("id", "-1");

        EMMessage message = getIntent().getParcelableExtra("message");
        // Without a message there is nothing to pay, so the activity closes at once.
        if (message != null) {
            String appName = message.getStringAttribute(ChatParams.ARRT_APP_NAME, "");
            String jsonPay = message.getStringAttribute(ChatParams.ARRT_PAY_LIST, "");
            String outTradeNo = message.getStringAttribute(ChatParams.ARRT_OUT_TRADE_NO, "");
            String headImageUrl = message.getStringAttribute(ChatParams.ARRT_SEND_HEAD_IMG, "");
            String nickName = message.getStringAttribute(ChatParams.ARRT_SEND_NICK_NAME, "");
            String timeStr = message.getStringAttribute(ChatParams.ARRT_PAY_TIEM, "");
            ((QrPayResultPresenter) mPresenter).setRemark(outTradeNo);
            // The remark is set before the prompt, so it is already on the presenter when
            // refreshData runs after verification.
            requestPayPassword();
        }else{
            finish();
        }
    }

    @Override
    protected void initViewRx() {

    }

    // Set once the pay password was accepted, so closing the input dialog no longer asks to quit
    boolean pwdVerified;

    /**
     * pwdVerified is reset on every prompt, so after a failed payment, closing the new dialog
     * again asks before quitting.
     */
    final void requestPayPassword() {
        pwdVerified = false;
        mPresenter.showPayPwdInputDialog(this, 1, new BaseOperationPresenter.CheckPayPwdCallBack() {
            @Override
            public void checkResult(int errorCode, String errorMessage) {
                pwdVerified = true;
                // The stored value is read under walletId with SpManager.sampleKey as prefix and
                // decrypted with that same key. If it is empty, or no key pair exists for the
                // wallet, no request is started.
                String password = prefsStore.getStringWithPrefix(walletId, SpManager.sampleKey, "");
                if (!TextUtils.isEmpty(password)) {
                    String decrypt = AESCoder.decrypt(password, SpManager.sampleKey);
                    UserKeypairInfo userInfo = KeyPairDao.findByWalletId(walletId);
                    if (userInfo != null) {
                        String address = userInfo.getWalletAddress();
                        ((QrPayResultPresenter) mPresenter).setPayAddress(address);
                        ((QrPayResultPresenter) mPresenter).setAssetCode(decrypt);
                        // The progress stays up until showInfo or showError hides it.
                        showProgress("");
                        refreshData();
                    }
                }
            }

            @Override
            public void closeDialog() {
                // Only an unverified close asks to confirm quitting; cancel reopens the password
                // prompt and confirm finishes the activity.
                if(!pwdVerified) {
                    // The dialog is stored in payFailDialog so that its own button listeners can
                    // dismiss it; back and outside touches are disabled, so the user must choose a
                    // button.
                    payFailDialog = new CircleDialog.Builder().setCanceledOnTouchOutside(false).setCancelable(false)
                            .setText("确定退出付款？")
                            .setPositive(getString(R.string.dialog_btn_sure), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payFailDialog.dismiss();
                                    finish();
                                }
                            })
                            .setNegative(getString(R.string.dialog_btn_cancel),new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payFailDialog.dismiss();
                                    requestPayPassword();
                                }
                            })
                            .show(getSupportFragmentManager());
                }
            }
        },walletId);
    }

    /**
     * Both the quit prompt and the failure prompt are assigned here, and each new dialog replaces
     * the reference.
     */
    DialogFragment payFailDialog;
    @Override
    protected void showError(Throwable e) {
        hideProgress();
        // The throwable's message is shown as a toast before the retry choice appears.
        showToast(e.getMessage());
        payFailDialog = new CircleDialog.Builder().setCanceledOnTouchOutside(false).setCancelable(false)
                .setText("支付失败，是否重新支付？")
                .setPositive(getString(R.string.dialog_btn_sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retrying goes back through the password prompt, so every new attempt is
                        // verified again.
                        requestPayPassword();
                        payFailDialog.dismiss();
                    }
                })
                .setNegative(getString(R.string.dialog_btn_cancel),new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payFailDialog.dismiss();
                        finish();
                    }
                })
                .show(getSupportFragmentManager());
    }

    @Override
    protected void showInfo(Object response) {
        // The response is cast to QrPayResultBean; showPaySuccess reads none of its fields, and
        // only reports success and closes.
        showPaySuccess((QrPayResultBean) response);
    }

    protected void showPaySuccess(QrPayResultBean data) {
        showToast("支付成功");
        hideProgress();
        finish();
    }

}
