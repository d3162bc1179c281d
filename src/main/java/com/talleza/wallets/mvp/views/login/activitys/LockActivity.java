/*
 * A gesture-lock screen that fetches a lock point through LockPointPresenter and lets the user
 * draw a pattern. On unlock it sends lockPoint.getParam(), RSA-encrypted with a public key and
 * encoded in Base64, for verification. A successful sign is returned with RESULT_OK under "sign".
 * A sign error fetches a new point, and a load error closes the screen. A one-time guide hides the
 * gesture view until it is dismissed, and the dismissal is remembered in SettingStore under
 * guideKey.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.logins.LockPointModel;
import com.talleza.wallets.mvp.presenter.LockPointPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.login.LockView;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.RSAUtil;
import com.talleza.wallets.widget.GestureLockView;

public class LockActivity extends CustomActivity implements LockView, GestureLockView.UnlockListener {

    SettingStore settingsHelper;
    public static String guideKey = "GUIDE";
    GestureLockView gestureLockView;
    View guideLayout;
    private LockPointModel lockPoint;

    @Override
    public void onUnlock() {
        // An unlock that happens before any point has arrived cannot be verified, so it asks for a
        // fresh point instead.
        if (lockPoint != null) {
            String pointString = RSAUtil.encryptByPublicBase64(lockPoint.getParam());
            ((LockPointPresenter) mPresenter).verifyLockPoint(pointString);
        } else {
            showToast("验证失败，请重试");
            refreshData();
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_lock;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new LockPointPresenter(this);
    }

    /**
     * guide stays 0 until tv_ok is tapped once; any other stored value skips the guide.
     */
    @Override
    protected void initDataRx() {
        showProgress("");
        refreshData();

        settingsHelper = new SettingStore(this);
        int guide = settingsHelper.getInt(guideKey, 0);
        if (guide != 0) {
            guideLayout.setVisibility(View.GONE);
            gestureLockView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViewRx() {
        gestureLockView = (GestureLockView) findViewById(R.id.gesture_lock);
        gestureLockView.setVisibility(View.INVISIBLE);
        guideLayout = findViewById(R.id.ll_guide);
        gestureLockView.setUnLockListener(this);
        // settingsHelper is assigned only in initDataRx, so this click depends on that having run.
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideLayout.setVisibility(View.GONE);
                gestureLockView.setVisibility(View.VISIBLE);
                settingsHelper.put(guideKey, 1);
            }
        });
    }

    @Override
    protected void showError(Throwable e) {
        hideProgress();
        showToast(e.getMessage());
        finish();
    }

    @Override
    protected void showInfo(Object o) {
        showLockPoint((LockPointModel) o);
    }

    protected void showLockPoint(LockPointModel lockPoint) {
        hideProgress();
        // A null result keeps the previous point, if there is one.
        if (lockPoint != null) {
            this.lockPoint = lockPoint;
            gestureLockView.resetToPosition(this.lockPoint.getPoint());
        }
    }

    @Override
    public void onSignSuccess(String sign) {
        Log.e("=========", "sign = " + sign);
        hideProgress();
        Intent intent = new Intent();
        intent.putExtra("sign", sign);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSignError(String msg) {
        hideProgress();
        showToast(msg);
        refreshData();
    }

}
