/*
 * Handles the second button of the privacy-protocol dialog. After the shared duplicate-click
 * filter, it dismisses the dialog and closes the current activity through ActivityStack. It
 * reaches RegisterActivity through the ProtocolDialogBodyListener that created it. protocolAgreed
 * is never changed here.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.util.Log;
import android.view.View;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ProtocolDisagreeClickListener implements View.OnClickListener {
    final ProtocolDialogBodyListener listener;

    ProtocolDisagreeClickListener(ProtocolDialogBodyListener listener) {
        this.listener = listener;
    }

    /**
     * Stays declared above the static block. Static initializers run in text order, and an "=
     * null" after it would clear the stored static part.
     */
    private static JoinPoint.StaticPart methodExecution = null;

    /**
     * 以下皆为插件生成代码不可直接修改
     * {@link ClickFilterHook}
     */
    static {
        initMethodExecution();
    }

    private static void initMethodExecution() {
        Factory factory = new Factory("RegisterActivity.java", ProtocolDisagreeClickListener.class);
        methodExecution = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.login.activitys.RegisterActivity$5$3",
                        "android.view.View",
                        "v", "", "void"), 188);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(methodExecution, this, this, view);
        aroundClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private void disagreeProtocol() {
        // The dialog is dismissed before the activity is closed. protocolDialog is whichever
        // dialog showProtocolDialog created last.
        listener.registerActivity.protocolDialog.dismiss();

        ActivityStack.getInstance().finishCurrentActivity();
    }

    private static final void aroundClick(ProtocolDisagreeClickListener listener, View view,
                                          JoinPoint joinPoint, ClickFilterHook clickFilterHook,
                                          ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
        int i = 0;
        // The clicked view comes from the join point's arguments. An untagged view leaves i at 0.
        View view3 = length == 0 ? null : (View) args[0];
        if (view3 != null) {
            Object tag = view3.getTag();
            if ((tag != null) && ((tag instanceof Integer))) {
                i = ((Integer) tag).intValue();
            }
        }

        // A -100 tag runs disagreeProtocol without the time check.
        if (-100 == i) {
            try {
                listener.disagreeProtocol();
            } catch (Throwable throwable) {
                throwable.printStackTrace();

            }
        } else {
            // Uses the static sLastclick shared by every listener here. Within FILTER_TIME ms of
            // any accepted click, this tap is logged and ignored.
            if (System.currentTimeMillis() - ClickFilterHook.sLastclick < ClickFilterHook.FILTER_TIME) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass());
                return;
            }
            // Recorded before the action, so an exception inside still resets the window.
            ClickFilterHook.sLastclick = System.currentTimeMillis();

            try {
                listener.disagreeProtocol();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }


}
