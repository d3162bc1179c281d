/*
 * Starts the verification step on the register screen. When a click passes the shared
 * duplicate-click filter and the phone field is not blank, it opens LockActivity1 for a result
 * with request code 17. RegisterActivity.onActivityResult handles RESULT_OK for that code: it
 * stores the returned sign token, marks the code as requested, starts a 60-second countdown and
 * asks the presenter for the SMS code.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talleza.wallets.R;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LockStartClickListener implements View.OnClickListener {
    /**
     * Declared above the static block on which it depends. Static initializers run in text order,
     * so an "= null" below the block would erase the value set by initMethodExecution.
     */
    private static JoinPoint.StaticPart methodExecution = null;

    /**
     * 以下皆为插件生成代码不可直接修改
     * {@link ClickFilterHook}
     */
    static {
        initMethodExecution();
    }

    final RegisterActivity registerActivity;

    LockStartClickListener(RegisterActivity activity) {
        this.registerActivity = activity;
    }

    private static void initMethodExecution() {
        Factory factory = new Factory("RegisterActivity.java", LockStartClickListener.class);
        methodExecution = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.login.activitys.RegisterActivity$8",
                        "android.view.View",
                        "v", "", "void"), 254);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(methodExecution, this, this, view);
        aroundClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private void getRegisterCode() {
        // phoneInput is only assigned in register mode, and this listener is only installed there.
        // The text is trimmed first, so a phone made only of spaces counts as empty.
        String account = registerActivity.phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            registerActivity.showToast(registerActivity.getString(R.string.base_request_empty_phone));
        } else {
            Intent intent = new Intent(registerActivity, LockActivity1.class);
            // Request code 17 must match the branch in RegisterActivity.onActivityResult that sets
            // codeRequested and sends the SMS request.
            registerActivity.startActivityForResult(intent, 17);
        }
    }

    private static final void aroundClick(LockStartClickListener listener, View view, JoinPoint joinPoint,
                                          ClickFilterHook clickFilterHook,
                                          ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
        int i = 0;
        // The view comes from the join point's arguments. Without an Integer tag, i stays 0 and
        // the time filter applies.
        View view3 = length == 0 ? null : (View) args[0];
        if (view3 != null) {
            Object tag = view3.getTag();
            if ((tag != null) && ((tag instanceof Integer))) {
                i = ((Integer) tag).intValue();
            }
        }

        // A -100 tag runs the action directly, with no time check and no timestamp update.
        if (-100 == i) {
            try {
                listener.getRegisterCode();
            } catch (Throwable throwable) {
                throwable.printStackTrace();

            }
        } else {
            // Drops the click when fewer than FILTER_TIME ms have passed since the last accepted
            // click of any listener sharing the static sLastclick.
            if (System.currentTimeMillis() - ClickFilterHook.sLastclick < ClickFilterHook.FILTER_TIME) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass());
                return;
            }
            // Stored before the action, so a throwing action still starts the filter window.
            ClickFilterHook.sLastclick = System.currentTimeMillis();

            try {
                listener.getRegisterCode();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
