/*
 * Locks the app until the user's fingerprint is verified, and logs the user out after too many
 * failed attempts. initDataRx reads the current user id from SettingStore, picks a background
 * image for the screen ratio and starts a FingerprintVerifier whose callbacks go to
 * fingerprintListener. A success resets the per-user failure count and closes this screen.
 * Repeated failures run logoutAndClear and then show a dialog that can only lead to LoginActivity.
 * The back key and the switch-login button also log out, and onPause cancels any scan in progress.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.retrofit.RetrofitManager;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.login.activitys.LoginActivity;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.friend.IMHelper;
import com.mylhyl.circledialog.CircleDialog;
import com.shanjing.fingerprint.FingerprintDialog;
import com.shanjing.fingerprint.FingerprintListener;
import com.shanjing.fingerprint.FingerprintVerifier;

/**
 * 功能：指纹解锁
 */
public class FingerLockActivity extends CustomActivity implements View.OnClickListener {

    private ImageView bgImage;

    private FingerprintVerifier fingerprintVerifier;

    private SettingStore preferences;
    private String userId;
    private int loginType;
    private DialogFragment dialog;
    /**
     * Limit on stored failed attempts; when the count reaches it, the user is logged out.
     */
    private final int maxErrorCount = 5;

    private void updateBackground() {
        // Integer division: 1920/1080 gives 1, so the 16:9 image is used; 2340/1080 gives 2, so
        // the 2:1 image is used. Any ratio below 2:1 rounds down to 1 or 0.
        if (getResources().getDisplayMetrics().heightPixels
                / getResources().getDisplayMetrics().widthPixels <= 1) {
            bgImage.setBackgroundResource(R.drawable.ic_finger_bg_16_9);
        } else {
            bgImage.setBackgroundResource(R.drawable.ic_finger_bg_2_1);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_finger_lock;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initDataRx() {
        preferences = new SettingStore(getApplicationContext());
        // With no stored id, "0" is used as the prefix for all per-user keys below.
        userId = preferences.getString("id","0");
        loginType = preferences.getIntWithPrefix(userId, "WALLET_LOGIN_TYPE",0);
        // Uses bgImage, so it assumes initViewRx has already assigned it.
        updateBackground();
        startFingerprint();
    }

    @Override
    protected void initViewRx() {
        bgImage = findViewById(R.id.iv_bg);
    }

    @Override
    protected void showInfo(Object response) {

    }

    @Override
    protected void showError(Throwable throwable) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_finger_login || v.getId() == R.id.tv_finger_login) {
            startFingerprint();
        }else if(v.getId() == R.id.tv_switch_login){
            // Switching account signs out of IM and wipes wallet data before the login screen
            // opens, so nothing of the locked session stays in memory.
            IMHelper.getInstance(FingerLockActivity.this).loginOut();
            WalletHelper.getInstance(this).clearData();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not return to the screen underneath, which would skip the lock. It logs out,
        // clears data, closes every activity, and consumes the event by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //直接退出应用
            IMHelper.getInstance(this).loginOut();
            WalletHelper.getInstance(this).clearData();
            ActivityStack.getInstance().finishAllActivities();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a new verifier on each call and replaces the field, so onPause only cancels the
     * latest one.
     */
    private void startFingerprint() {
        // 初始化
        fingerprintVerifier = new FingerprintVerifier.Builder(this)
                .setListener(fingerprintListener)
                .build();
    }

    private void showErrorDialog() {
        // The dialog cannot be cancelled by touch or back, so its only way out is the button that
        // opens login.
        dialog = new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle(getString(R.string.finger_check_err_title))
                .setText(getString(R.string.finger_check_many_error))
                .setPositive(getString(R.string.dialog_btn_sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳到登录页面
                        startActivity(new Intent(FingerLockActivity.this, LoginActivity.class));
                        finish();
                    }
                })
                .show(getSupportFragmentManager());
    }

    private void logoutAndClear() {
        // Resets the failure count so the next login starts with a full set of attempts.
        preferences.putWithPrefix(userId, "FINGER_CHECK_ERROR", 0);
        preferences.put("token", "");
        // Blanks both the stored token and the one held by RetrofitManager, so later requests
        // carry no token.
        RetrofitManager.getInstance(this).setToken("");
        IMHelper.getInstance(FingerLockActivity.this).loginOut();
        WalletHelper.getInstance(this).clearData();
    }

    private FingerprintListener fingerprintListener = new FingerprintListener() {
        @Override
        public void onSucceeded() {
            // 指纹识别成功
            preferences.putWithPrefix(userId, "FINGER_CHECK_ERROR", 0);
            // Closing this activity shows the screen it was covering.
            finish();
        }

        @Override
        public void onFailed() {
            // 指纹识别失败（暂不响应）

        }

        @Override
        public void onAttemptFailed(final FingerprintDialog dialog) {
            // The dialog work is posted to the UI thread because this callback dismisses and shows
            // dialogs.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The failure count is saved per user, so it carries over when this screen is
                    // recreated. It goes back to 0 in logoutAndClear and on a successful unlock.
                    int errorCount = preferences.getIntWithPrefix(userId, "FINGER_CHECK_ERROR", 0);
                    errorCount++;
                    preferences.putWithPrefix(userId, "FINGER_CHECK_ERROR", errorCount);
                    // Example: stored count 4 becomes 5, which meets the limit of 5, so the user
                    // is logged out; counts 1 to 4 only get saved.
                    if (errorCount >= maxErrorCount) {
                        // This dialog is the callback's FingerprintDialog parameter, not the
                        // DialogFragment field.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        logoutAndClear();
                        showErrorDialog();
                    }
                }
            });

        }

        @Override
        public void onDialogEvent(FingerprintDialog dialog) {

        }

        @Override
        public void onCancel() {
            // 用户取消指纹识别

        }

        @Override
        public void onStartError() {
            // 启动识别异常
        }

        @Override
        public void onNoFingerprintEnrolled() {
            // 指纹识别数量为零
            showToast("请先添加指纹");
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Null if initDataRx never ran; cancelling stops the sensor while the screen is hidden.
        if (fingerprintVerifier != null) {
            fingerprintVerifier.cancel();
        }
    }
}
