package com.talleza.wallets.mvp.views.login.activitys;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Refresh button listener. It shows a randomly chosen captcha image, behind the same click filter
 * as the back button.
 */
class LockActivity1$2 implements android.view.View.OnClickListener {
    private static JoinPoint.StaticPart staticPart;
    final LockActivity1 activity;

    static {
        initJoinPoints();
    }

    LockActivity1$2(LockActivity1 activity) {
        this.activity = activity;
    }

    
    private static final void onClickBody(LockActivity1$2 listener, View view, JoinPoint clickJoinPoint) {
        // Folds the random int onto an image index. For example, nextInt() returning -12 gives abs
        // 12, and 12 % 5 = 2, which is the third image.
        final int initPosition = Math.abs(LockActivity1.getRandom().nextInt()) % LockActivity1.captchaImages.length;
        listener.activity.captcha.setBitmap(LockActivity1.captchaImages[initPosition]);
    }

    // Views tagged -100 bypass the repeated-click filter
    private static final void onClickWithFilter(LockActivity1$2 listener, View view, JoinPoint clickJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        int viewId = 0;
        java.lang.Object[] args = joinPoint.getArgs();
        // Reads the tag from the clicked view passed as the join point's first argument. Without
        // one, viewId stays 0 and filtering applies.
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
            // The time is recorded before the body runs, so a failing refresh still blocks clicks
            // for FILTER_TIME.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                onClickBody(listener, view, joinPoint);
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LockActivity1.java", LockActivity1$2.class);
        // The signature names onClick with one View parameter, matching what onClick passes to
        // makeJP.
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.login.activitys.LockActivity1$2", "android.view.View", "view", "", "void"), 68);
    }

    @Override
    public void onClick(View view) {
        JoinPoint clickJoinPoint = Factory.makeJP(staticPart, this, this, view);
        onClickWithFilter(this, view, clickJoinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) clickJoinPoint);
    }
}
