/*
 * Shows the receipt after a merchant payment. It reads the merchant name, asset code, amount and
 * payment time from the intent extras and puts them into three text views. A Done button closes
 * the screen. When no time extra is given, the current device time is shown in the default locale
 * pattern. The Done click goes through the same ClickFilterHook repeat-click check as the payment
 * form.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayMerchantSuccessedActivity extends BaseActivity {


    @Override
    protected void onSubCreatePrepare() {

    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_pay_merchant_success);
    }

    @Override
    protected void onSubAfterInitContentView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViewsAndListener() {
        mImmersionBar.barColor(R.color.bg_market)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true).init();
        // The keys match those written by PayExterMerchantActivity.showNotice.
        String merchant_name = getIntent().getStringExtra("merchant_name");
        String pay_code = getIntent().getStringExtra("pay_code");
        String pay_amount = getIntent().getStringExtra("pay_amount");
        TextView pay_amount_code = (TextView) findViewById(R.id.tv_pay_amount_code);
        TextView merchant_nameTV = (TextView) findViewById(R.id.tv_merchant_name);
        TextView rec_time = (TextView) findViewById(R.id.tv_rec_time);
        findViewById(R.id.tv_done).setOnClickListener(new DoneClickListener(this));
        // The amount text is parsed, then reformatted after the code and a colon. Example: code
        // "ABC" with amount "2" shows "ABC:" followed by doubleToPlainString(2.0). This depends on
        // the amount having passed the payment form's numeric checks.
        pay_amount_code.setText(String.format("%s:%s", pay_code,StringUtils.doubleToPlainString(Double.valueOf(pay_amount))));
        String time = getIntent().getStringExtra("pay_time");
        // A given payment time goes through formatDateTime. Otherwise a default-pattern
        // SimpleDateFormat shows the current device time.
        rec_time.setText(time!=null?StringUtils.formatDateTime(time):new SimpleDateFormat().format(new Date()));
        merchant_nameTV.setText(merchant_name);
    }

    /**
     * Only finishes the activity, once the click passes the shared repeat-click check.
     */
    static class DoneClickListener implements View.OnClickListener {
        /**
         * Built once at class load and combined with each click's view in onClick.
         */
        private static org.aspectj.lang.JoinPoint.StaticPart joinPoint = null;
        final PayMerchantSuccessedActivity activity;

        private static void ajc$preClinit() {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PayMerchantSuccessedActivity.java", DoneClickListener.class);
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.wallet.activitys.PayMerchantSuccessedActivity$1", "android.view.View", "v", "", "void"), 55);
        }

        static {
            ajc$preClinit();
        }

        DoneClickListener(PayMerchantSuccessedActivity payMerchantSuccessedActivity) {
            this.activity = payMerchantSuccessedActivity;
        }

        /**
         * Body run once the click passes the check; it only closes the receipt screen.
         */
        private static final void onClick_aroundBody0(DoneClickListener listener, View view, org.aspectj.lang.JoinPoint aspectJ) {
            listener.activity.finish();
        }

        // Drops a click that follows the previous one within the filter time, unless the view is tagged -100.
        private static final void onClick_aroundBody1$advice(DoneClickListener listener, View view, org.aspectj.lang.JoinPoint aspectJ, ClickFilterHook aspect, org.aspectj.lang.ProceedingJoinPoint aopProceedingJoinPoint) {
            Object[] args = aopProceedingJoinPoint.getArgs();
            View clickView = args.length == 0 ? null : (View) args[0];
            int singleClick = 0;
            if (clickView != null && clickView.getTag() != null && (clickView.getTag() instanceof Integer)) {
                singleClick = ((Integer) clickView.getTag()).intValue();
            }
            // A view tagged with Integer -100 skips the timing check entirely.
            if (-100 == singleClick) {
                try {
                    onClick_aroundBody0(listener, view, aopProceedingJoinPoint);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                // The last-click time is shared with other listeners, so a Done tap that comes
                // soon after a click on the payment screen can be dropped.
                Log.e("ClickFilterHook", "重复点击,已过滤" + aopProceedingJoinPoint.getSignature().getClass());
            } else {
                // The time is stored before finish() runs, starting a new filter window.
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                try {
                    onClick_aroundBody0(listener, view, aopProceedingJoinPoint);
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
}
