package com.talleza.wallets.util;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.config.AppConfig;
import com.talleza.wallets.util.aspectj.ClickFilterHook;
import com.talleza.wallets.util.helpers.UpDateHelper;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Confirm-button listener: records the choice and closes the dialog.
 */
final class DialogProtocol$4 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    final Dialog dialog;
    final FragmentActivity context;
    final SettingStore preferenceManager;

    DialogProtocol$4(FragmentActivity activity, SettingStore settingStore, Dialog dialog) {
        this.context = activity;
        this.preferenceManager = settingStore;
        this.dialog = dialog;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DialogProtocol.java", DialogProtocol$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.util.DialogProtocol$4", "android.view.View", "v", "", "void"), 91);
    }

    /**
     * The stored value is whatever UpDateHelper.packageName returns, written under
     * AppConfig.currentVersionKey. It is saved before the dismiss.
     */
    private static final void onClick_aroundBody0(DialogProtocol$4 dialogProtocol$4, View view, JoinPoint joinPoint) {
        String packageName = UpDateHelper.packageName(dialogProtocol$4.context.getApplicationContext());
        dialogProtocol$4.preferenceManager.put(AppConfig.currentVersionKey, (Object) packageName);
        dialogProtocol$4.dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this, view);
        onClick_aroundBody1$advice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Same throttle as the cancel listener. An Integer tag of -100 bypasses it. Otherwise a click
     * within FILTER_TIME ms of the shared sLastclick is logged and dropped, so a fast double tap
     * saves only once. A dropped click leaves the dialog open.
     */
    private static final void onClick_aroundBody1$advice(DialogProtocol$4 dialogProtocol$4, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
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
                onClick_aroundBody0(dialogProtocol$4, view, (JoinPoint) proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
            Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass());
        } else {
            // The timestamp is set before the body runs, so it counts even if the body throws.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                onClick_aroundBody0(dialogProtocol$4, view, (JoinPoint) proceedingJoinPoint);
            } catch (Throwable throwable) {
                // A failure while saving is printed and swallowed. If put throws, dismiss is never
                // reached and the dialog stays open.
                throwable.printStackTrace();
            }
        }
    }
}
