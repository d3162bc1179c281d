package com.talleza.wallets.mvp.views.wallet.activitys;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.util.aspectj.ClickFilterHook;

/**
 * Click handler for the done button, which only closes the receipt.
 */
class PayMerchantSuccessedActivity$1 implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint = null;
    final PayMerchantSuccessedActivity this$0;

    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PayMerchantSuccessedActivity.java", PayMerchantSuccessedActivity$1.class);
        // Describes onClick for the aspect runtime; the join point is made once, when the class
        // loads.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.wallet.activitys.PayMerchantSuccessedActivity$1", "android.view.View", "v", "", "void"), 55);
    }

    static {
        ajc$preClinit();
    }

    PayMerchantSuccessedActivity$1(PayMerchantSuccessedActivity payMerchantSuccessedActivity) {
        this.this$0 = payMerchantSuccessedActivity;
    }

    private static final void onClick_aroundBody0(PayMerchantSuccessedActivity$1 payMerchantSuccessedActivity$1, View view, org.aspectj.lang.JoinPoint aspectJ) {
        payMerchantSuccessedActivity$1.this$0.finish();
    }

    // Drops a click that follows the previous one within the filter time, unless the view is tagged -100.
    private static final void onClick_aroundBody1$advice(PayMerchantSuccessedActivity$1 payMerchantSuccessedActivity$1, View view, org.aspectj.lang.JoinPoint aspectJ, ClickFilterHook aspect, org.aspectj.lang.ProceedingJoinPoint aopProceedingJoinPoint) {
        // The clicked view comes from the join point arguments and is null when there are none,
        // and then no tag is read.
        Object[] args = aopProceedingJoinPoint.getArgs();
        View clickView = args.length == 0 ? null : (View) args[0];
        int singleClick = 0;
        if (clickView != null && clickView.getTag() != null && (clickView.getTag() instanceof Integer)) {
            singleClick = ((Integer) clickView.getTag()).intValue();
        }
        // A view tagged with the Integer -100 bypasses the repeat-click filter and leaves the
        // shared timestamp as it was.
        if (-100 == singleClick) {
            try {
                onClick_aroundBody0(payMerchantSuccessedActivity$1, view, aopProceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
            Log.e("ClickFilterHook", "重复点击,已过滤" + aopProceedingJoinPoint.getSignature().getClass());
        } else {
            // The timestamp is recorded before the handler runs, so a handler that throws still
            // starts a new filter window.
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                onClick_aroundBody0(payMerchantSuccessedActivity$1, view, aopProceedingJoinPoint);
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        org.aspectj.lang.JoinPoint ajc$tjp_0 = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
        ClickFilterHook aspect = ClickFilterHook.aspectOf();
        org.aspectj.lang.ProceedingJoinPoint ajc$aroundClosure = (org.aspectj.lang.ProceedingJoinPoint) ajc$tjp_0;
        onClick_aroundBody1$advice(this, view, ajc$tjp_0, aspect, ajc$aroundClosure);
    }
}
