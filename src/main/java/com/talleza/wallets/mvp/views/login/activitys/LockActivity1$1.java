package com.talleza.wallets.mvp.views.login.activitys;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Back button listener. It finishes the activity, but only after passing the shared repeated-click
 * filter.
 */
class LockActivity1$1 implements android.view.View.OnClickListener {
    private static JoinPoint.StaticPart staticPart;
    final LockActivity1 activity;

    LockActivity1$1(LockActivity1 activity) {
        this.activity = activity;
    }

    
    /**
     * Builds the static join point for onClick. Each click wraps it with its view so the filter
     * can read the view's tag.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("LockActivity1.java", LockActivity1$1.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.login.activitys.LockActivity1$1", "android.view.View", "v", "", "void"), 61);
    }

    private static final void onClickBody(LockActivity1$1 listener, View view, JoinPoint clickJoinPoint) {
        listener.activity.finish();
    }

    // Views tagged -100 bypass the repeated-click filter
    private static final void onClickWithFilter(LockActivity1$1 listener, View view, JoinPoint clickJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        java.lang.Object[] args = joinPoint.getArgs();
        // The tag comes from the first join point argument, the clicked view. With no argument or
        // no Integer tag, viewId stays 0 and the filter applies.
        android.view.View view2 = args.length == 0 ? null : (android.view.View) args[0];
        int viewId = 0;
        if (view2 != null && view2.getTag() != null && view2.getTag() instanceof Integer) {
            viewId = ((Integer) view2.getTag()).intValue();
        }
        if (-100 == viewId) {
            try {
                onClickBody(listener, view, joinPoint);
            } catch (Throwable th) {
                // Exceptions from the body are printed and swallowed, so a click never propagates
                // an error to the UI thread.
                th.printStackTrace();
            }
        } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
            Log.e("ClickFilterHook", "重复点击,已过滤" + joinPoint.getSignature().getClass());
        } else {
            // The time is stored before the body runs, so a body that throws still starts a new
            // filter window.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                onClickBody(listener, view, joinPoint);
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
    }

    static {
        // staticPart must be set before the first onClick builds a join point.
        LockActivity1$1.initJoinPoints();
    }

    @Override
    public void onClick(View view) {
        JoinPoint clickJoinPoint = Factory.makeJP(staticPart, this, this, view);
        onClickWithFilter(this, view, clickJoinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) clickJoinPoint);
    }
}
