package com.talleza.wallets.mvp.views.login.activitys;

import android.content.Intent;
import android.widget.ImageView;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.logins.LockPointModel;
import com.talleza.wallets.mvp.presenter.LockPointPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.login.LockView;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.RSAUtil;
import com.callezo.captcha.Captcha;

import java.util.Random;

/**
 * Slider captcha screen. A passing slide encrypts the current lock point parameter and asks the
 * presenter to verify it. The resulting sign goes back to the caller as the "sign" extra with
 * RESULT_OK.
 */
public class LockActivity1 extends CustomActivity implements LockView {
    Captcha captcha;
    static final int[] captchaImages = new int[]{R.mipmap.lock_captcha1, R.mipmap.lock_captcha2, R.mipmap.lock_captcha3, R.mipmap.lock_captcha4, R.mipmap.lock_captcha5};
    private LockPointModel lockPointModel;
    private static Random random;

    /**
     * Lazily creates one shared Random, checked twice around the class lock so concurrent callers
     * get the same instance.
     */
    public static Random getRandom() {
        if (random == null) {
            synchronized (LockActivity1.class) {
                if (random == null) {
                    random = new Random();
                }
            }
        }
        return random;
    }

    protected void setLockPointModel(LockPointModel lockPointModel) {
        hideProgress();
        // A null result keeps the previously loaded model instead of clearing it.
        if (lockPointModel != null) {
            this.lockPointModel = lockPointModel;
        }
    }

    @Override
    public void onSignSuccess(String sign) {
        hideProgress();
        Intent intent = new Intent();
        intent.putExtra("sign", sign);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSignError(String errorMsg) {
        hideProgress();
        showToast(errorMsg);
        // Loads a new lock point after a rejected sign, so the next slide encrypts fresh
        // parameters.
        refreshData();
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_lock1;
    }

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return new LockPointPresenter(this);
    }

    @Override
    protected void initDataRx() {
        showProgress("");
        refreshData();
    }

    @Override
    protected void initViewRx() {
        findViewById(R.id.lock1_iv_back).setOnClickListener(new LockActivity1$1(this));
        ((ImageView) findViewById(R.id.refresh)).setOnClickListener(new LockActivity1$2(this));
        captcha = (Captcha) findViewById(R.id.captCha);
        // Set high so the failure limit is practically never reached.
        captcha.setMaxFailedCount(10000);
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onMaxFailed() {
                return "超过失败次数，请刷新";
            }

            @Override
            public String onFailed(int second) {
                return "验证失败";
            }

            @Override
            public String onAccess(long time) {
                // Requires lockPointModel to have been delivered through showInfo before the slide
                // completes.
                String sign = RSAUtil.encryptByPublicBase64(lockPointModel.getParam());
                ((LockPointPresenter) mPresenter).verifyLockPoint(sign);
                return "验证成功";
            }
        });
    }

    @Override
    protected void showError(Throwable e) {
        hideProgress();
        showToast(e.getMessage());
        // A load failure closes the screen rather than leaving a captcha with no parameters to
        // sign.
        finish();
    }

    @Override
    protected void showInfo(Object o) {
        setLockPointModel((LockPointModel) o);
    }
}
