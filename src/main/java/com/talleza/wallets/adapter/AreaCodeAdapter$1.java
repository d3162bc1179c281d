package com.talleza.wallets.adapter;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for one area-code row, with the repeated-click filter of ClickFilterHook woven
 * around the real body.
 */
class AreaCodeAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final AreaCodeAdapter this$0;
    final String val$code;
    final String val$name;

    AreaCodeAdapter$1(AreaCodeAdapter areaCodeAdapter, String str, String str2) {
        this.this$0 = areaCodeAdapter;
        this.val$name = str;
        this.val$code = str2;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        onClick_aroundBody1$advice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * The real click body: sends name and code joined by a hyphen, e.g. name "China" and code
     * "+86" give "China-+86".
     */
    private static final void onClick_aroundBody0(AreaCodeAdapter$1 this_$AnonymousClass1, View v, JoinPoint joinPoint) {
        if (this_$AnonymousClass1.this$0.listener != null) {
            this_$AnonymousClass1.this$0.listener.onAreaCodeSelected(this_$AnonymousClass1.val$name + "-" + this_$AnonymousClass1.val$code);
        }
    }

    /**
     * Clicks within FILTER_TIME of the last accepted click are dropped; the last-click time is
     * shared through ClickFilterHook across all views using the filter.
     */
    private static final void onClick_aroundBody1$advice(AreaCodeAdapter$1 this_$AnonymousClass1, View v, JoinPoint joinPoint, ClickFilterHook clickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Stays 0 unless the clicked view carries an Integer tag; here the row tag holds the view
        // holder, so this filter always applies to area-code rows.
        int defTag = 0;
        Object[] allARgs = proceedingJoinPoint.getArgs();
        View clickView = (allARgs.length == 0 ? null : (View) allARgs[0]);
        if (clickView != null) {
            Object tag = clickView.getTag();
            if (tag != null) {
                if (tag instanceof Integer) {
                    defTag = ((Integer) tag).intValue();
                }
            }
        }
        // A tag of -100 on the clicked view bypasses the repeated-click filter
        if (-100 == defTag) {
            try {
                onClick_aroundBody0(this_$AnonymousClass1, v, proceedingJoinPoint);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
            Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getTarget().getClass());
        } else {
            // The time is stored before the body runs, so a body that throws still starts a new
            // filter window.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                onClick_aroundBody0(this_$AnonymousClass1, v, proceedingJoinPoint);
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
    }

    /**
     * Builds the static join-point data onClick needs; it runs from the static initializer, before
     * any click.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("AreaCodeAdapter.java", AreaCodeAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.adapter.AreaCodeAdapter$1", "android.view.View", "v", "", "void"), 98);
    }

    static {
        ajc$preClinit();
    }
}
