package com.talleza.wallets.mvp.views.bank;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.mvp.views.mine.activitys.KycActivity;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Positive-button listener that opens the KYC screen, woven with the repeated-click filter.
 */
class BindAliPayActivity$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    final BindAliPayActivity activity;

    static {
        initJoinPointStaticPart();
    }

    BindAliPayActivity$1(BindAliPayActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPointStaticPart() {
        Factory factory = new Factory("BindAliPayActivity.java", BindAliPayActivity$1.class);
        // The signature strings must match this class and onClick exactly, or the join point
        // describes the wrong method.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.bank.BindAliPayActivity$1", "android.view.View", "v", "", "void"), 87);
    }

    /**
     * Starts KycActivity before finishing the current activity so the new screen is queued first.
     */
    private static final void openKycActivity(BindAliPayActivity$1 listener, View view, JoinPoint joinPoint) {
        Intent intent = new Intent(listener.activity, KycActivity.class);
        listener.activity.startActivity(intent);
        ActivityStack.getInstance().finishCurrentActivity();
    }

    private static final void aroundClickFilter(BindAliPayActivity$1 listener, View view, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        // The clicked view is the first argument; with none, the tag check is skipped and
        // filtering applies.
        Object firstArg = (args.length == 0) ? null : args[0];
        int clickTag = 0;
        Object tag;
        // Only an Integer tag counts; any other tag leaves clickTag at 0, which is filtered
        // normally.
        if (firstArg != null && (tag = ((View) firstArg).getTag()) != null && tag instanceof Integer) {
            clickTag = (int) tag;
        }
        Throwable t = null;
        // A view tagged -100 is never filtered.
        if (-100 == clickTag) {
            try {
                openKycActivity(listener, view, proceedingJoinPoint);
            } catch (Throwable t2) {
                t = t2;
            }
        } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
            Log.e("ClickFilterHook", "\u91cd\u590d\u70b9\u51fb,\u5df2\u8fc7\u6ee4" + proceedingJoinPoint.getSignature().getClass());
        } else {
            // The timestamp is updated before the action, so even a click whose action throws
            // starts a new window.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                openKycActivity(listener, view, proceedingJoinPoint);
                return;
            } catch (Throwable t3) {
                t = t3;
            }
        }
        // Errors from opening KYC are printed rather than rethrown, so the click never crashes the
        // app.
        if (t != null) {
            t.printStackTrace();
        }
    }

    @Override
    public void onClick(final View view) {
        // Builds the join point for each click and hands it to the around advice instead of
        // running the body directly.
        final JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        aroundClickFilter(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
