package com.talleza.wallets.mvp.views.wallet.activitys;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * This click listener runs finishActivity through the shared click filter. The static part is
 * built once, when the class is initialized.
 */
class OutputCardActivity$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut = null;

    final OutputCardActivity activity;

    private static void initPointcut() {
        Factory factory = new Factory("OutputCardActivity.java", OutputCardActivity$3.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.wallet.activitys.OutputCardActivity$3", "android.view.View",
                                                        "v", "",
                                                        "void"), 118);
    }

    static {
        OutputCardActivity$3.initPointcut();
    }

    OutputCardActivity$3(final OutputCardActivity activity) {
        this.activity = activity;
    }

    private static final void finishActivity(final OutputCardActivity$3 listener, final View view, final JoinPoint joinPoint) {
        listener.activity.finish();
    }

    private static final void clickFilter(final OutputCardActivity$3 listener, final View view, final JoinPoint joinPoint,
                                          final ClickFilterHook clickFilterHook,
                                          final ProceedingJoinPoint proceedingJoinPoint) {
        View view2;
        // The view comes from the join point arguments, not the parameter. With no arguments there
        // is no tag to check.
        if (proceedingJoinPoint.getArgs().length == 0) {
            view2 = null;
        } else {
            view2 = (View) proceedingJoinPoint.getArgs()[0];
        }
        int n = 0;
        if (view2 != null) {
            final Object tag = view2.getTag();
            if (tag != null && tag instanceof Integer) {
                n = (int) tag;
            }
        }
        // A tag of exactly -100 skips the repeat-click check and runs immediately.
        if (-100 == n) {
            try {
                finishActivity(listener, view, proceedingJoinPoint);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            // The last-click time is global to ClickFilterHook, so a click anywhere in the app can
            // block this one. A click within filterTime of the last accepted click is dropped and
            // logged.
            final long lastClick =
                    ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick();
            final long filterTime =
                    ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME();
            final long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastClick < filterTime) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass() + "");
            } else {
                // The time is updated only for accepted clicks. For example, with a filter time of
                // 1000 ms, clicks at 0, 400 and 1100 ms give accept, drop, accept.
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                try {
                    finishActivity(listener, view, proceedingJoinPoint);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(final View view) {
        // A new join point is built for every click and passed both as a plain and as a proceeding
        // join point.
        final JoinPoint joinPoint = Factory.makeJP(OutputCardActivity$3.clickPointcut, this, (Object)this, (Object)view);
        clickFilter(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }
}
