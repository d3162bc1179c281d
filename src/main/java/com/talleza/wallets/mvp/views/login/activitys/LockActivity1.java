/*
 * Shows a captcha screen that loads a LockPointModel through LockPointPresenter. When the user
 * passes the captcha, it RSA-encrypts the model's parameter with a public key and sends it to the
 * presenter for verification. A successful sign goes back to the caller in a "sign" extra with
 * RESULT_OK. A sign error shows a toast and calls refreshData, while a load error closes the
 * screen. Both nested listeners share ClickFilterHook's last-click time, so a click arriving
 * within its filter window of an earlier passed click is dropped.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.logins.LockPointModel;
import com.talleza.wallets.mvp.presenter.LockPointPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.login.LockView;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.talleza.wallets.util.RSAUtil;
import com.callezo.captcha.Captcha;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Random;

public class LockActivity1 extends CustomActivity implements LockView {
    Captcha captcha;
    /**
     * Candidate captcha images; the refresh listener indexes this modulo its length, so adding an
     * entry needs no other change.
     */
    static final int[] captchaImages = new int[]{R.mipmap.lock_captcha1, R.mipmap.lock_captcha2, R.mipmap.lock_captcha3, R.mipmap.lock_captcha4, R.mipmap.lock_captcha5};
    private LockPointModel lockPointModel;
    /**
     * Shared by all instances and created on first use in getRandom.
     */
    private static Random random;

    /**
     * The second null check inside the class lock stops a thread that waited on the lock from
     * replacing an instance another thread just created.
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

    /**
     * Hides the progress shown by initDataRx; a null model is ignored, so any previously loaded
     * model stays in place for onAccess.
     */
    protected void setLockPointModel(LockPointModel lockPointModel) {
        hideProgress();
        if (lockPointModel != null) {
            this.lockPointModel = lockPointModel;
        }
    }

    /**
     * Returns the verified sign to the calling activity, which reads it from the "sign" extra,
     * then closes this screen.
     */
    @Override
    public void onSignSuccess(String sign) {
        hideProgress();
        Intent intent = new Intent();
        intent.putExtra("sign", sign);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Keeps the screen open and calls refreshData so a fresh model is requested before the next
     * attempt.
     */
    @Override
    public void onSignError(String errorMsg) {
        hideProgress();
        showToast(errorMsg);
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
        // The progress stays visible until setLockPointModel, onSignError or showError hides it.
        showProgress("");
        refreshData();
    }

    @Override
    protected void initViewRx() {
        findViewById(R.id.lock1_iv_back).setOnClickListener(new BackButtonClickListener(this));
        ((ImageView) findViewById(R.id.refresh)).setOnClickListener(new CaptchaRefreshClickListener(this));
        captcha = (Captcha) findViewById(R.id.captCha);
        // Set very high so the user can retry the captcha many times before onMaxFailed is
        // reached.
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
                // Runs only after the captcha reports success and uses the most recently stored
                // model; the Base64 result goes to the presenter, which answers later through
                // onSignSuccess or onSignError.
                String sign = RSAUtil.encryptByPublicBase64(lockPointModel.getParam());
                ((LockPointPresenter) mPresenter).verifyLockPoint(sign);
                return "验证成功";
            }
        });
    }

    /**
     * A load failure is shown as a toast and the screen closes without setting a result.
     */
    @Override
    protected void showError(Throwable e) {
        hideProgress();
        showToast(e.getMessage());
        finish();
    }

    @Override
    protected void showInfo(Object o) {
        // The presenter delivers its loaded data here; the cast requires it to be a
        // LockPointModel.
        setLockPointModel((LockPointModel) o);
    }

    /**
     * Closes the activity on click, subject to the shared repeated-click filter.
     */
    static class BackButtonClickListener implements android.view.View.OnClickListener {
        /**
         * Describes the onClick execution for ClickFilterHook; the static initializer builds it
         * once, before any click can occur.
         */
        private static JoinPoint.StaticPart staticPart;
        final LockActivity1 activity;

        BackButtonClickListener(LockActivity1 activity) {
            this.activity = activity;
        }


        private static void initJoinPoints() {
            Factory factory = new Factory("LockActivity1.java", BackButtonClickListener.class);
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.login.activitys.LockActivity1$1", "android.view.View", "v", "", "void"), 61);
        }

        private static final void onClickBody(BackButtonClickListener listener, View view, JoinPoint clickJoinPoint) {
            listener.activity.finish();
        }

        // Views tagged -100 bypass the repeated-click filter
        private static final void onClickWithFilter(BackButtonClickListener listener, View view, JoinPoint clickJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
            java.lang.Object[] args = joinPoint.getArgs();
            // The view is read from the join point's arguments rather than the view parameter;
            // with no arguments it is null and the id stays at the default 0.
            android.view.View view2 = args.length == 0 ? null : (android.view.View) args[0];
            int viewId = 0;
            if (view2 != null && view2.getTag() != null && view2.getTag() instanceof Integer) {
                viewId = ((Integer) view2.getTag()).intValue();
            }
            if (-100 == viewId) {
                try {
                    onClickBody(listener, view, joinPoint);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                // A filtered click is only logged and the body does not run.
                Log.e("ClickFilterHook", "重复点击,已过滤" + joinPoint.getSignature().getClass());
            } else {
                // The click time is stored before the body runs, so the next click from either
                // listener is measured from this moment even if the body throws.
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                try {
                    onClickBody(listener, view, joinPoint);
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
            }
        }

        static {
            BackButtonClickListener.initJoinPoints();
        }

        @Override
        public void onClick(View view) {
            // Wraps this click as a join point and passes the aspect instance so that
            // onClickWithFilter decides whether the body runs.
            JoinPoint clickJoinPoint = Factory.makeJP(staticPart, this, this, view);
            onClickWithFilter(this, view, clickJoinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) clickJoinPoint);
        }
    }

    /**
     * Shows a random captcha image on click, under the same filter as the back button.
     */
    static class CaptchaRefreshClickListener implements android.view.View.OnClickListener {
        private static JoinPoint.StaticPart staticPart;
        final LockActivity1 activity;

        static {
            initJoinPoints();
        }

        CaptchaRefreshClickListener(LockActivity1 activity) {
            this.activity = activity;
        }


        private static final void onClickBody(CaptchaRefreshClickListener listener, View view, JoinPoint clickJoinPoint) {
            // Example: if nextInt returns -7, abs gives 7, and 7 % 5 = 2 selects the third image.
            final int initPosition = Math.abs(LockActivity1.getRandom().nextInt()) % LockActivity1.captchaImages.length;
            listener.activity.captcha.setBitmap(LockActivity1.captchaImages[initPosition]);
        }

        // Views tagged -100 bypass the repeated-click filter
        private static final void onClickWithFilter(CaptchaRefreshClickListener listener, View view, JoinPoint clickJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
            int viewId = 0;
            java.lang.Object[] args = joinPoint.getArgs();
            View view2 = args.length == 0 ? null : (View) args[0];
            if (view2 != null && view2.getTag() != null && (view2.getTag() instanceof Integer)) {
                viewId = ((Integer) view2.getTag()).intValue();
            }
            if (-100 == viewId) {
                try {
                    onClickBody(listener, view, joinPoint);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + joinPoint.getSignature().getClass());
            } else {
                // The last-click time is shared with BackButtonClickListener, so a refresh tapped
                // right after a passed back click is filtered too.
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                try {
                    onClickBody(listener, view, joinPoint);
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
            }
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("LockActivity1.java", CaptchaRefreshClickListener.class);
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.login.activitys.LockActivity1$2", "android.view.View", "view", "", "void"), 68);
        }

        @Override
        public void onClick(View view) {
            JoinPoint clickJoinPoint = Factory.makeJP(staticPart, this, this, view);
            onClickWithFilter(this, view, clickJoinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) clickJoinPoint);
        }
    }
}
