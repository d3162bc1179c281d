/*
 * Imports a wallet from a mnemonic and a payment password, and drives a WalletTransferView through
 * progress, toasts and the final result. importWallet checks both inputs and runs the inherited
 * checkAllPayPwd. On a result of 1 it chains two server calls: checkPayPassword, then
 * createAccounts. The returned account is saved on a new background thread, which posts a what=1
 * Message carrying the mnemonic and password to the handler field. The handler then refreshes the
 * user's assets and shows the result on its Looper thread. attachView must run before
 * importWallet, because every callback uses view.
 */
package com.talleza.wallets.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.model.logins.CreateAccountBean;
import com.talleza.wallets.mvp.presenter.business.ImportWalletContract;
import com.talleza.wallets.mvp.views.wallet.WalletTransferView;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.assest.WalletHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class ImportWalletPresenter extends BaseOperationPresenter implements ImportWalletContract {
    /**
     * Cast once in the constructor; it supplies string resources and the server API for each call.
     */
    private final RxAppCompatActivity activity;
    //WalletTransferView
    private WalletTransferView view;
    private final SettingStore prefs;
    /**
     * Counts failed createAccounts calls. It only goes up in this class and is passed to
     * showTransferStatus after each failure, so the third failure reports 3.
     */
    private int retryCount = 0;

    /**
     * DI is used
     */
    public ImportWalletPresenter(Activity mainViewActivity, SettingStore prefs) {
        // Throws ClassCastException if the injected Activity is not an RxAppCompatActivity.
        activity = (RxAppCompatActivity) mainViewActivity;
        this.prefs = prefs;
    }

    public void attachView(BaseView baseView) {
        // Throws ClassCastException unless the view is a WalletTransferView.
        view = (WalletTransferView) baseView;
    }

    @Override
    public void detachView() {

    }

    /**
     * Each empty input stops the import with its own toast before any progress is shown; otherwise
     * the steps run asynchronously and report back only through the view and the handler.
     */
    public void importWallet(final String mnemonic, final String payPwd) {
        if (StringUtils.isEmpty(mnemonic)) {
            view.showToast(activity.getResources().getString(R.string.import_wallet_toast1));
            return;
        }

        if (StringUtils.isEmpty(payPwd)) {
            view.showToast(activity.getResources().getString(R.string.import_wallet_toast2));
            return;
        }

        view.showProgress(activity.getString(R.string.importing_wallet));
        // Falls back to "0" when no id is stored; the same string is sent as user_id in both
        // requests.
        final String userId = prefs.getString("id", "0");

        checkAllPayPwd(activity, payPwd, userId, new CheckPayPwdCallBack() {
            @Override
            public void checkResult(int result, String error) {
                // Only a result of 1 continues to the server; any other value shows the
                // invalid-password toast.
                if (1 == result) {
                    Map<String, String> params = new HashMap<>();
                    params.put("pay_pwd", payPwd);
                    params.put("user_id", String.valueOf(userId));

                    // The emitted Integer is not inspected, so any onNext goes straight on to
                    // account creation; only onError stops the chain.
                    convert(getServerApi(activity).checkPayPassword(params), new SimpleObserver() {
                        public void handleCheckResult(Integer b) {
                            Map<String, String> map = new HashMap<>();
                            map.put("pay_pwd", payPwd);
                            map.put("mnemonic", mnemonic);
                            map.put("user_id", userId);
                            convert(getServerApi(activity).createAccounts(map), new SimpleObserver() {
                                public void handleAccount(CreateAccountBean b) {
                                    // Saving happens off the main thread; the UI is updated
                                    // afterwards through the handler, not from this thread.
                                    new Thread(() -> saveAndNotify(b, payPwd, mnemonic)).start();
                                }

                                private void saveAndNotify(CreateAccountBean b, String payPwd, String mnemonic) {
                                    // Reads the id from prefs again, with an empty-string default
                                    // rather than the "0" used for userId.
                                    AccountUtils.saveAccountData(prefs.getString("id", ""), b, payPwd);
                                    Message message = new Message();
                                    Bundle data = message.getData();
                                    message.what = 1;
                                    data.putString("pay_pwd", payPwd);
                                    data.putString("mnemonic", mnemonic);
                                    handler.sendMessage(message);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 导入钱包失败，记录失败次数
                                    if (view != null) {
                                        view.hideProgress();
                                        view.showToast(e.getMessage());
                                        // Incremented before showTransferStatus, so the view gets
                                        // the count that includes this failure.
                                        retryCount++;
                                        view.showTransferStatus(retryCount);
                                    }
                                }

                                @Override
                                public void onNext(Object o) {
                                    handleAccount((CreateAccountBean) o);
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed server password check hides the progress and shows a toast.
                            view.hideProgress();
                            view.showToast(e.getMessage());
                        }

                        @Override
                        public void onNext(Object o) {
                            handleCheckResult((Integer) o);
                        }
                    });
                } else {
                    view.showToast(activity.getString(R.string.invalid_trans_pwd));
                }
            }

            @Override
            public void closeDialog() {
                // Hides the progress that importWallet showed before the password check started.
                view.hideProgress();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle data = msg.getData();
                String mnemonic = data.getString("mnemonic");
                String payPwd = data.getString("pay_pwd");
                if (view != null) {
                    // Asset data is refreshed before the result is shown, and nothing happens if
                    // the view is null.
                    WalletHelper.getInstance(activity).queryAllUserAssets();
                    view.showTransferResult(mnemonic, payPwd);
                    view.hideProgress();
                }
            }
        }
    };
}
