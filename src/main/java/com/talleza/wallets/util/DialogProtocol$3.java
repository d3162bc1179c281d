package com.talleza.wallets.util;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Cancel-button listener: closes the dialog, then finishes every activity in ActivityStack.
 */
final class DialogProtocol$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    final Dialog dialog;

    DialogProtocol$3(Dialog dialog) {
        this.dialog = dialog;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DialogProtocol.java", DialogProtocol$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.util.DialogProtocol$3", "android.view.View", "v", "", "void"), 76);
    }

    private static final void onClick_aroundBody0(DialogProtocol$3 dialogProtocol3, View view, JoinPoint joinPoint) {
        dialogProtocol3.dialog.dismiss();
        // The 300 ms delay lets the dismiss go through before the activities are closed. The
        // Handler posts to the clicking thread's looper.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ActivityStack.getInstance().finishAllActivities();
            }
        }, 300);
    }

    /**
     * Every click goes through ClickFilterHook's throttle before the body runs.
     */
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this, view);
        onClick_aroundBody1$advice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * A view tagged with Integer -100 always runs. Otherwise the click is dropped when less than
     * FILTER_TIME ms have passed since sLastclick, which every filtered listener shares, so a
     * click elsewhere can block this one. A missing or non-Integer tag counts as 0.
     */
    private static final void onClick_aroundBody1$advice(DialogProtocol$3 dialogProtocol3, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        View clickedView = null;
        Object[] args = proceedingJoinPoint.getArgs();
        int i = 0;
        int length = args.length;
        if (length != 0) {
            clickedView = (View) args[0];
        }
        if (clickedView != null) {
            Object tag = clickedView.getTag();
            if (tag != null && (tag instanceof Integer)) {
                i = ((Integer) tag).intValue();
            }
        }
        if (-100 == i) {
            try {
                onClick_aroundBody0(dialogProtocol3, view, (JoinPoint) proceedingJoinPoint);
            } catch (Throwable throwable) {
                // Exceptions from the body are only printed, never rethrown.
                throwable.printStackTrace();
            }
        } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
            Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass());
        } else {
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                onClick_aroundBody0(dialogProtocol3, view, (JoinPoint) proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
