/*
 * Switches from the registration form to the login screen. A click passes aroundClick's shared
 * duplicate-click filter, then goLogin starts LoginActivity and closes the current activity
 * through ActivityStack. onClick creates the AspectJ join point from the static part built when
 * the class loads.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GoLoginClickListener implements View.OnClickListener {
    final RegisterActivity registerActivity;

    GoLoginClickListener(RegisterActivity activity) {
        this.registerActivity = activity;
    }

    /**
     * Must stay above the static block: static initializers run in order, and an "= null" after it
     * would clear what initMethodExecution stored.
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
        Factory factory = new Factory("RegisterActivity.java", GoLoginClickListener.class);
        methodExecution = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.login.activitys.RegisterActivity$11",
                        "android.view.View",
                        "v", "", "void"), 307);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(methodExecution, this, this, v);
        aroundClick(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private void goLogin() {
        // LoginActivity is started first, then the activity is closed through ActivityStack rather
        // than registerActivity.finish(). The same pair of steps follows a successful reset in
        // RegisterActivity.loadData.
        registerActivity.startActivity(new Intent(registerActivity, LoginActivity.class));
        ActivityStack.getInstance().finishCurrentActivity();
    }

    private static final void aroundClick(GoLoginClickListener listener, View view, JoinPoint joinPoint,
                                          ClickFilterHook clickFilterHook,
                                          ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
        int i = 0;
        // The view is recovered from the join point's arguments. A missing or non-Integer tag
        // keeps i at 0, so the click is time-filtered.
        View view3 = length == 0 ? null : (View) args[0];
        if (view3 != null) {
            Object tag = view3.getTag();
            if ((tag != null) && ((tag instanceof Integer))) {
                i = ((Integer) tag).intValue();
            }
        }

        // Tag -100 skips the filter entirely and leaves sLastclick as it was.
        if (-100 == i) {
            try {
                listener.goLogin();
            } catch (Throwable throwable) {
                throwable.printStackTrace();

            }
        } else {
            // sLastclick is a single static time shared by all click listeners in this package. A
            // click less than FILTER_TIME ms after any accepted one is logged and discarded.
            if (System.currentTimeMillis() - ClickFilterHook.sLastclick < ClickFilterHook.FILTER_TIME) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass());
                return;
            }
            // Set before goLogin runs, so a failure inside it still blocks quick repeats.
            ClickFilterHook.sLastclick = System.currentTimeMillis();

            try {
                listener.goLogin();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
