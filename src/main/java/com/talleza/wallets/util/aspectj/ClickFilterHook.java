/*
 * Throttles every View.OnClickListener.onClick execution with around advice, so a tap arriving
 * within 500 ms of the last accepted one is dropped. A view whose tag is the Integer -100 always
 * gets through and leaves the timestamp untouched. A single static timestamp is shared by all
 * listeners, so a click on one view can suppress a click on a different view inside the window.
 * Anything thrown by the listener is printed and not rethrown.
 */
package com.talleza.wallets.util.aspectj;

import android.util.Log;
import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ClickFilterHook {

    /**
     * Time in milliseconds of the last click let through by the filtered branch. It starts at 0,
     * so the first click always passes because the current time minus 0 is far above 500.
     */
    public static Long sLastclick = 0l;
    public static final Long FILTER_TIME = 500l;

    /**
     * The members below are the ones ajc adds to an aspect when it weaves; the woven callers in the
     * tree call them by these names.
     */
    private static final ClickFilterHook ajc$perSingletonInstance = new ClickFilterHook();

    public static ClickFilterHook aspectOf() {
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return true;
    }

    public static Long ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() {
        return sLastclick;
    }

    public static void ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(Long value) {
        sLastclick = value;
    }

    public static Long ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME() {
        return FILTER_TIME;
    }

    /**
     * Marks an onClick method as one whose clicks go through this filter.
     */
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.METHOD)
    public @interface OnClickFilter {
    }

    //切点定义
    @Pointcut("execution(* android.view.View.OnClickListener.onClick(..))")
    private void onClick() {
    }

    @Around("onClick()")
    public void clickFilterHook(final ProceedingJoinPoint joinPoint) {
        View item;
        Object[] args = joinPoint.getArgs();
        // onClick's first argument is the clicked View. With no arguments, item stays null and the
        // click falls into the filtered branch with tag 0.
        item = args.length == 0 ? null : (View) args[0];
        // A view tagged with -100 is never filtered
        int tag = 0;
        Object object;
        if (item != null && (object = item.getTag()) != null && object instanceof Integer)
            tag = (int) object;

        if (-100 == tag) {
            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            // Example: with the last accepted click at 1000 and a new one at 1300, 300 < 500 so
            // the click is dropped. sLastclick stays 1000, so a click at 1500 passes.
            if (System.currentTimeMillis() - sLastclick < FILTER_TIME) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + joinPoint.getSignature().getClass());
                return;
            }
            // The stamp is taken before proceeding, so a slow or failing listener still starts a
            // new window.
            sLastclick = System.currentTimeMillis();

            try {
                joinPoint.proceed();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
