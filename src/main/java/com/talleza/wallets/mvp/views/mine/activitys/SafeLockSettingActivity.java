/*
 * Switches the wallet's lock type between none and fingerprint. initData() loads the account id
 * and the stored type and shows the matching check mark. Tapping "none" stores 0 at once. Tapping
 * "finger" starts a fingerprint verifier, and only its success callback stores 1. onPause()
 * cancels a pending verifier, so no check outlives the screen.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shanjing.fingerprint.FingerprintDialog;
import com.shanjing.fingerprint.FingerprintListener;
import com.shanjing.fingerprint.FingerprintVerifier;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;

/**
 * 安全锁设置：选择无锁或指纹锁，写入 "<userId>WALLET_LOGIN_TYPE"（1 为指纹锁），
 * MainActivity 和 FingerLockActivity 按它决定是否显示指纹锁
 */
public class SafeLockSettingActivity extends BaseAppActivity {

    /**
     * The title is the only field written outside the check-mark logic.
     */
    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.safe_lock_iv_none)
    ImageView ivNoneChecked;
    @BindView(R.id.safe_lock_iv_finger)
    ImageView ivFingerChecked;

    /**
     * The stored values; showLoginType() treats any value other than LOGIN_TYPE_FINGER as none.
     */
    private static final int LOGIN_TYPE_NONE = 0;
    private static final int LOGIN_TYPE_FINGER = 1;

    /**
     * Created in initDagger's neighbour initData(); every save and read goes through it.
     */
    private SettingStore settingStore;
    private String accountId;
    /**
     * At most one live verifier: replaced on each finger tap, cancelled and nulled on pause.
     */
    private FingerprintVerifier fingerprintVerifier;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_safe_lock_setting);
    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(R.string.safe_lock_title);
    }

    @Override
    protected void initData() {
        settingStore = new SettingStore(getApplicationContext());
        // Same key as MainActivity.checkFingerLock and FingerLockActivity read.
        accountId = settingStore.getString("id", "0");
        // Nothing stored yet reads as LOGIN_TYPE_NONE.
        showLoginType(settingStore.getIntWithPrefix(accountId, "WALLET_LOGIN_TYPE", LOGIN_TYPE_NONE));
    }

    private void showLoginType(int type) {
        // The two marks are always opposite, so exactly one row shows as checked.
        ivNoneChecked.setVisibility(type == LOGIN_TYPE_FINGER ? View.INVISIBLE : View.VISIBLE);
        ivFingerChecked.setVisibility(type == LOGIN_TYPE_FINGER ? View.VISIBLE : View.INVISIBLE);
    }

    private void saveLoginType(int type) {
        // Stores first, then redraws, so the marks always show what is saved.
        settingStore.putWithPrefix(accountId, "WALLET_LOGIN_TYPE", type);
        showLoginType(type);
    }

    @Override
    public void loadData(int what, Object object) {

    }

    @Override
    public void loadMoreData(int what, Object object) {

    }

    @Override
    public void loadNoData(int what) {

    }

    @OnClick({R.id.iv_top_back, R.id.safe_lock_ly_none, R.id.safe_lock_ly_finger})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            case R.id.safe_lock_ly_none:
                saveLoginType(LOGIN_TYPE_NONE);
                break;
            case R.id.safe_lock_ly_finger:
                // The finger lock is only turned on after a fingerprint has been verified here,
                // so a phone without one cannot lock its user out.
                if (fingerprintVerifier != null) {
                    // Cancels the earlier verifier before building a new one, so two listeners
                    // never race to save.
                    fingerprintVerifier.cancel();
                }
                fingerprintVerifier = new FingerprintVerifier.Builder(this)
                        .setListener(fingerprintListener)
                        .build();
                break;
        }
    }

    private FingerprintListener fingerprintListener = new FingerprintListener() {
        @Override
        public void onSucceeded() {
            // Moves to the UI thread before saveLoginType() changes view visibility.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    saveLoginType(LOGIN_TYPE_FINGER);
                }
            });
        }

        // Failure, cancel and start errors do nothing, so the stored type stays as it was.
        @Override
        public void onFailed() {

        }

        @Override
        public void onAttemptFailed(FingerprintDialog dialog) {

        }

        @Override
        public void onDialogEvent(FingerprintDialog dialog) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onStartError() {

        }

        @Override
        public void onNoFingerprintEnrolled() {
            // Tells the user to enrol a fingerprint first; the type is not changed.
            showToast("请先添加指纹");
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Nulling after cancel lets the next finger tap start from a clean state.
        if (fingerprintVerifier != null) {
            fingerprintVerifier.cancel();
            fingerprintVerifier = null;
        }
    }
}
