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
class OutputCardActivity$4 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickPointcut = null;

    final OutputCardActivity activity;

    private static void initPointcut() {
        Factory factory = new Factory("OutputCardActivity.java", OutputCardActivity$4.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.wallet.activitys.OutputCardActivity$4", "android.view.View",
                                                        "v", "",
                                                        "void"), 125);
    }

    static {
        OutputCardActivity$4.initPointcut();
    }

    OutputCardActivity$4(final OutputCardActivity activity) {
        this.activity = activity;
    }

    private static final void finishActivity(final OutputCardActivity$4 listener, final View view, final JoinPoint joinPoint) {
        listener.activity.finish();
    }

    private static final void clickFilter(final OutputCardActivity$4 listener, final View view, final JoinPoint joinPoint,
                                          final ClickFilterHook clickFilterHook,
                                          final ProceedingJoinPoint proceedingJoinPoint) {
        View view2;
        // The view is read from the join point arguments rather than the parameter. With no
        // arguments, the tag check is skipped.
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
        // A tag of -100 bypasses the repeat-click filter entirely.
        if (-100 == n) {
            try {
                finishActivity(listener, view, proceedingJoinPoint);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            // The last-click time is shared with every other filtered listener. A click arriving
            // less than filterTime after the last accepted one is only logged.
            final long lastClick =
                    ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick();
            final long filterTime =
                    ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME();
            final long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastClick < filterTime) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass() + "");
            } else {
                // Only accepted clicks move the timestamp, so dropped clicks do not extend the
                // window. For example, with 1000 ms, clicks at 0, 400 and 1100 ms are accepted,
                // dropped and accepted.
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
        // A fresh join point is made for each click, and the same object serves as both join point
        // arguments.
        final JoinPoint joinPoint = Factory.makeJP(OutputCardActivity$4.clickPointcut, this, (Object)this, (Object)view);
        clickFilter(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }
}
