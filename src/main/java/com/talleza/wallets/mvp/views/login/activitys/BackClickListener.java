/*
 * Closes the registration screen when its back control is clicked. Each click first passes the
 * duplicate-click filter that every listener in this package shares. onClick wraps the clicked
 * view in an AspectJ join point and hands it to aroundClick. aroundClick decides whether backLogin
 * runs, and backLogin finishes the RegisterActivity given to the constructor.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BackClickListener implements View.OnClickListener {

    final RegisterActivity registerActivity;

    BackClickListener(RegisterActivity activity) {
        this.registerActivity = activity;
    }

    /**
     * Shared by all instances. It must stay above the static block: static initializers run in
     * text order, so an "= null" placed below the block would wipe out what initMethodExecution
     * set.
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
        Factory factory = new Factory("RegisterActivity.java", BackClickListener.class);
        methodExecution = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.login.activitys.RegisterActivity$1",
                        "android.view.View",
                        "v", "", "void"), 83);
    }

    @Override
    public void onClick(View v) {
        // A new join point is built per click. It carries this listener and the clicked view, and
        // aroundClick reads the view back out of it.
        JoinPoint joinPoint = Factory.makeJP(methodExecution, this, this, v);
        aroundClick(this, v, joinPoint, ClickFilterHook.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    private void backLogin() {
        registerActivity.finish();
    }

    private static final void aroundClick(BackClickListener listener, View view, JoinPoint joinPoint,
                                          ClickFilterHook clickFilterHook,
                                          ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
        int i = 0;
        // The view comes from the join point's arguments, not from the view parameter. A view
        // without an Integer tag leaves i at 0, which takes the filtered branch.
        View view3 = length == 0 ? null : (View) args[0];
        if (view3 != null) {
            Object tag = view3.getTag();
            if ((tag != null) && ((tag instanceof Integer))) {
                i = ((Integer) tag).intValue();
            }
        }

        // A tag of -100 runs the action at once. It skips the time check and leaves the shared
        // last-click time untouched.
        if (-100 == i) {
            try {
                listener.backLogin();
            } catch (Throwable throwable) {
                throwable.printStackTrace();

            }
        } else {
            // ClickFilterHook.sLastclick is one static timestamp for every listener that checks
            // it. A click arriving less than FILTER_TIME ms after any accepted click elsewhere is
            // logged and dropped here.
            if (System.currentTimeMillis() - ClickFilterHook.sLastclick
                    < ClickFilterHook.FILTER_TIME) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass());
                return;
            }
            // The time is stored before the action runs, so an action that throws still opens a
            // new filter window.
            ClickFilterHook.sLastclick = System.currentTimeMillis();

            try {
                listener.backLogin();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

}
