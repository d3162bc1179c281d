package com.talleza.wallets.mvp.views.wallet.activitys;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talleza.wallets.R;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

/**
 * Click handler shared by the asset switch, back and pay buttons. Every click is routed through
 * the ClickFilterHook advice before it is handled.
 */
class PayExterMerchantActivity$2 implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint = null;
    final PayExterMerchantActivity this$0;

    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PayExterMerchantActivity.java", PayExterMerchantActivity$2.class);
        // Describes onClick for the aspect runtime; the join point is made once, when the class
        // loads.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.wallet.activitys.PayExterMerchantActivity$2", "android.view.View", "v", "", "void"), 159);
    }

    static {
        ajc$preClinit();
    }

    PayExterMerchantActivity$2(PayExterMerchantActivity payExterMerchantActivity) {
        this.this$0 = payExterMerchantActivity;
    }

    private static final void onClick_aroundBody0(PayExterMerchantActivity$2 payExterMerchantActivity$2, View view, org.aspectj.lang.JoinPoint aspectJ) {
        int viewId = view.getId();
        if (viewId == R.id.ly_pay_switch_code) {
            payExterMerchantActivity$2.this$0.toggleCodeList();
        } else if (viewId == R.id.iv_top_back) {
            payExterMerchantActivity$2.this$0.finish();
        } else if (viewId == R.id.btn_pay) {
            // Payment needs a chosen asset, and with none chosen the click does nothing.
            if (payExterMerchantActivity$2.this$0.selectedAsset == null) {
                return;
            }
            // The balance check runs before the empty-amount check, because an empty amount counts
            // as zero there.
            if (!payExterMerchantActivity$2.this$0.checkAvailableBalance()) {
                return;
            }
            // A blank or zero amount is refused and focus goes back to the amount field. Text that
            // is not a number makes parseDouble throw, and the advice catches and logs it.
            if (TextUtils.isEmpty(payExterMerchantActivity$2.this$0.payAmount.getText().toString().trim()) || Double.parseDouble(payExterMerchantActivity$2.this$0.payAmount.getText().toString().trim()) == 0.0d) {
                payExterMerchantActivity$2.this$0.showToast("请输入付款金额");
                payExterMerchantActivity$2.this$0.payAmount.requestFocus();
                return;
            }
            // The remark is trimmed, but the amount here is parsed from the untrimmed text.
            payExterMerchantActivity$2.this$0.presenter.payMerchant(payExterMerchantActivity$2.this$0.merchantCodeBean, payExterMerchantActivity$2.this$0.merchantInfo, Double.parseDouble(payExterMerchantActivity$2.this$0.payAmount.getText().toString()), payExterMerchantActivity$2.this$0.selectedAsset, payExterMerchantActivity$2.this$0.payRemark.getText().toString().trim());
        }
    }

    // Drops a click that follows the previous one within the filter time, unless the view is tagged -100.
    private static final void onClick_aroundBody1$advice(PayExterMerchantActivity$2 payExterMerchantActivity$2, View view, org.aspectj.lang.JoinPoint aspectJ, ClickFilterHook aspect, org.aspectj.lang.ProceedingJoinPoint aopProceedingJoinPoint) {
        Object[] args = aopProceedingJoinPoint.getArgs();
        View clickView = args.length == 0 ? null : (View) args[0];
        int singleClick = 0;
        if (clickView != null && clickView.getTag() != null && (clickView.getTag() instanceof Integer)) {
            singleClick = ((Integer) clickView.getTag()).intValue();
        }
        // A view tagged with the Integer -100 skips the filter and does not update the last click
        // time.
        if (-100 == singleClick) {
            try {
                onClick_aroundBody0(payExterMerchantActivity$2, view, aopProceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
            Log.e("ClickFilterHook", "重复点击,已过滤" + aopProceedingJoinPoint.getSignature().getClass());
        } else {
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                onClick_aroundBody0(payExterMerchantActivity$2, view, aopProceedingJoinPoint);
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Wraps the click as a join point and passes it to the advice, which decides whether the
        // real handler runs.
        org.aspectj.lang.JoinPoint ajc$tjp_0 = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, view);
        ClickFilterHook aspect = ClickFilterHook.aspectOf();
        org.aspectj.lang.ProceedingJoinPoint ajc$aroundClosure = (org.aspectj.lang.ProceedingJoinPoint) ajc$tjp_0;
        onClick_aroundBody1$advice(this, view, ajc$tjp_0, aspect, ajc$aroundClosure);
    }
}
