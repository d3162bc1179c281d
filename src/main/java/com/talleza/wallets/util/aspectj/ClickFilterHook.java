package com.talleza.wallets.util.aspectj;

import android.util.Log;
import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ClickFilterHook {

    /**
     * Timestamp of the last accepted click, in milliseconds; 0 lets the first click through.
     */
    private static Long sLastclick = 0l;
    private static final Long FILTER_TIME = 500l;

    //切点定义
    @Pointcut("execution(* android.view.View.OnClickListener.onClick(..))")
    private void onClick() {
    }

    @Around("onClick()")
    public void clickFilterHook(final ProceedingJoinPoint joinPoint) {
        View item;
        Object[] args = joinPoint.getArgs();
        // Assumes the first argument is a View; an empty argument list leaves item null, so the
        // click is filtered normally.
        item = args.length == 0 ? null : (View) args[0];
        // A view tagged with -100 is never filtered
        int tag = 0;
        Object object;
        if (item != null && (object = item.getTag()) != null && object instanceof Integer)
            tag = (int) object;

        if (-100 == tag) {
            try {
                // Exceptions from the listener are printed and swallowed here, so they never reach
                // the framework.
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            // One window is shared by every listener in the process: a click within 500 ms of the
            // last accepted click on any view is dropped, and dropped clicks do not restart the
            // window.
            if (System.currentTimeMillis() - sLastclick < FILTER_TIME) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + joinPoint.b().getClass());
                return;
            }
            sLastclick = System.currentTimeMillis();

            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
