/*
 * Closes the filter dialog when its close control is tapped, but only after a click throttle.
 * onClick wraps the click in an AspectJ join point and hands it to aroundClick. aroundClick reads
 * the clicked view's tag and a last-click timestamp kept by ClickFilterHook, then decides whether
 * dismissFilter runs. The timestamp belongs to the class and not to a listener instance, so a
 * quick tap on any listener that reads it can be dropped.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GoodsFilterCloseListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and reused by every click, so onClick only adds the
     * per-call target and argument.
     */
    private static JoinPoint.StaticPart pointcut;
    final GoodsListActivity activity;

    GoodsFilterCloseListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory ajc$tjp_0 = new Factory("GoodsListActivity.java", GoodsFilterCloseListener.class);
        pointcut = ajc$tjp_0.makeSJP("method-execution", ajc$tjp_0.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.megastore.ui.GoodsListActivity$6", "android.view.View", "v", "", "void"), 415);
    }


    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);

        aroundClick(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Checks for null and isShowing first, because the dialog is built lazily and onSearch sets it
     * back to null.
     */
    private static final void dismissFilter(GoodsFilterCloseListener listener, View v, JoinPoint joinPoint) {
        if (listener.activity.filterDialog != null && listener.activity.filterDialog.isShowing()) {
            listener.activity.filterDialog.dismiss();
        }

    }

    /**
     * Takes the clicked view from the join point arguments; with no arguments, or a tag that is
     * not an Integer, the tag value stays 0.
     */
    private static final void aroundClick(GoodsFilterCloseListener listener, View v, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {

        Object[] args = proceedingJoinPoint.getArgs();
        int i = 0;
        View buttonView;
        if (args.length == 0) {
            buttonView = null;
        } else {

            buttonView = (View) args[0];
        }

        if (buttonView != null) {

            Object tag = buttonView.getTag();
            if (tag != null && tag instanceof Integer) {
                i = (Integer) tag;
            }
        }

        // A view tagged with Integer -100 skips the throttle and never touches the shared
        // timestamp.
        if (-100 == i) {

            try {

                dismissFilter(listener, v, proceedingJoinPoint);
            } catch (Throwable e) {

                e.printStackTrace();
            }
        } else {

            // For example, with a 500 ms window and a last click at 1000 ms, a tap at 1300 ms is
            // only logged, while one at 1600 ms runs and stores 1600.
            if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {

                Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass());
            } else {

                long now = System.currentTimeMillis();

                // The timestamp is stored before the action runs, so a click whose action throws
                // still starts a new window.
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(now);

                try {

                    dismissFilter(listener, v, proceedingJoinPoint);
                } catch (Throwable e) {

                    e.printStackTrace();
                }

            }
        }
    }
}
