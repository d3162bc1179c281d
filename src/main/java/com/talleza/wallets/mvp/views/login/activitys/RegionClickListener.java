/*
 * Opens the area-code picker from the register form. A click passes aroundClick's shared
 * duplicate-click filter, then getArea starts AreaCodeActivity with request code 999.
 * RegisterActivity.onActivityResult accepts result code 1000 for that request and, in register
 * mode, writes only the second "-" part of the picked value into areaCodeView.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RegionClickListener implements View.OnClickListener {
    final RegisterActivity registerActivity;

    RegionClickListener(RegisterActivity activity) {
        this.registerActivity = activity;
    }

    /**
     * Must stay above the static block; an "= null" placed below it would overwrite what
     * initMethodExecution sets when the class loads.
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
        Factory factory = new Factory("RegisterActivity.java", RegionClickListener.class);
        methodExecution = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.login.activitys.RegisterActivity$10",
                        "android.view.View",
                        "v", "", "void"), 297);
    }


    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(methodExecution, this, this, v);
        aroundClick(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }


    private void getArea() {
        Intent intent = new Intent(registerActivity, AreaCodeActivity.class);
        // Request code 999 must match RegisterActivity.onActivityResult. In register mode, a pick
        // of "A-B" shows "B", which RegisterClickListener sends without splitting.
        registerActivity.startActivityForResult(intent, 999);
    }

    private static final void aroundClick(RegionClickListener listener, View view, JoinPoint joinPoint,
                                          ClickFilterHook clickFilterHook,
                                          ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
        int i = 0;
        // The view is recovered from the join point's arguments. With no Integer tag, i is 0 and
        // filtering applies.
        View view3 = length == 0 ? null : (View) args[0];
        if (view3 != null) {
            Object tag = view3.getTag();
            if ((tag != null) && ((tag instanceof Integer))) {
                i = ((Integer) tag).intValue();
            }
        }

        // Tag -100 opens the picker immediately, bypassing the time check.
        if (-100 == i) {
            try {
                listener.getArea();
            } catch (Throwable throwable) {
                throwable.printStackTrace();

            }
        } else {
            // Drops clicks that come sooner than FILTER_TIME ms after the last accepted click of
            // any listener sharing the static sLastclick.
            if (System.currentTimeMillis() - ClickFilterHook.sLastclick < ClickFilterHook.FILTER_TIME) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass());
                return;
            }
            // Saved before getArea runs, so a failed start still blocks rapid retries.
            ClickFilterHook.sLastclick = System.currentTimeMillis();

            try {
                listener.getArea();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
