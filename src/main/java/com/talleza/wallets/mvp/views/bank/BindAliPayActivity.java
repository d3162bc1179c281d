/*
 * Shows a screen with a title and a top-right icon, where the icon, the iv_bind_aliPay view and a
 * back button all reach onViewClicked. Back finishes the current activity through ActivityStack.
 * The other two open BankSubmitActivity only when checkAuthorized accepts the stored user's
 * authorized value; otherwise a dialog offers to open KycActivity. That dialog's positive button
 * uses OpenKycClickListener, which drops the click when ClickFilterHook's shared last-click time
 * is too recent, so other clicks that update the same timestamp can suppress it.
 */
package com.talleza.wallets.mvp.views.bank;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.views.mine.activitys.KycActivity;
import com.talleza.wallets.util.aspectj.ClickFilterHook;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.mylhyl.circledialog.CircleDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BindAliPayActivity extends BaseAppActivity {
    @BindView(R.id.topCapture_centerName)
    TextView tvTitle;
    @BindView(R.id.topCapture_rightBnt)
    ImageView ivRightAdd;

    /**
     * The presenter and data hooks inherited from BaseAppActivity stay empty; this screen loads
     * nothing itself.
     */
    @Override
    public void initDagger() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData(int what, Object obj) {

    }

    @Override
    public void loadMoreData(int what, Object obj) {

    }

    @Override
    public void loadNoData(int i) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_bind_alipay);
    }

    @Override
    public void initViewsAndListener() {
        // Tints the status bar with the bank card background colour and keeps its icons light
        // rather than dark.
        mImmersionBar.barColor(R.color.bg_main_bank_card)
                .statusBarDarkFont(false)
                .init();
        tvTitle.setText("绑定支付宝");
        // The right button is a second entry point to the submit screen, so it is made visible and
        // given its icon here.
        ivRightAdd.setVisibility(View.VISIBLE);
        ivRightAdd.setImageResource(R.mipmap.ic_bank_top_right);
    }

    @OnClick({R.id.topCapture_backBnt, R.id.iv_bind_aliPay, R.id.topCapture_rightBnt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topCapture_backBnt:
                ActivityStack.getInstance().finishCurrentActivity();
                break;
            // Both cases share one path: the body image and the top-right button behave the same.
            case R.id.iv_bind_aliPay:
            case R.id.topCapture_rightBnt:
                // On refusal nothing is started; any dialog shown by checkAuthorized is left for
                // the user to answer.
                if (!checkAuthorized()) {
                    return;
                }
                Intent intent = new Intent(this, BankSubmitActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns true when the user has passed KYC; otherwise offers to open the KYC screen.
     */
    private boolean checkAuthorized() {
        // With no stored user data the method returns false without showing a dialog, so the click
        // does nothing visible.
        UserDataEntity userData = UserInfoHelper.getInstance(this).getUserData();
        if (userData != null) {
            int authorized = userData.getAuthorized();
            // Only the values 2 and 4 pass; every other value, including 0, falls through to the
            // dialog.
            if (2 == authorized || 4 == authorized) {
                return true;
            }
            // The dialog can be dismissed by tapping outside it or pressing back; the cancel
            // button has no listener, while the positive one opens KYC.
            new CircleDialog.Builder()
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .setTitle(getString(R.string.kyc_cert_photo_hint_title))
                    .setText(getString(R.string.unbind_card_unkyc))
                    .setNegative(getString(R.string.cancel), null)
                    .setPositive(getString(R.string.dialog_btn_sure), new OpenKycClickListener(this))
                    .show(getSupportFragmentManager());
        }
        return false;
    }

    /**
     * Positive-button listener that opens the KYC screen, woven with the repeated-click filter.
     */
    static class OpenKycClickListener implements View.OnClickListener {
        /**
         * Built once in the static initializer and shared by all instances; each click reuses it
         * to make a fresh join point.
         */
        private static JoinPoint.StaticPart joinPointStaticPart = null;
        final BindAliPayActivity activity;

        static {
            initJoinPointStaticPart();
        }

        OpenKycClickListener(BindAliPayActivity activity) {
            this.activity = activity;
        }

        private static void initJoinPointStaticPart() {
            Factory factory = new Factory("BindAliPayActivity.java", OpenKycClickListener.class);
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.bank.BindAliPayActivity$1", "android.view.View", "v", "", "void"), 87);
        }

        /**
         * Starts KycActivity first, then finishes whatever ActivityStack treats as the current
         * activity.
         */
        private static final void openKycActivity(OpenKycClickListener listener, View view, JoinPoint joinPoint) {
            Intent intent = new Intent(listener.activity, KycActivity.class);
            listener.activity.startActivity(intent);
            ActivityStack.getInstance().finishCurrentActivity();
        }

        private static final void aroundClickFilter(OpenKycClickListener listener, View view, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
            Object[] args = proceedingJoinPoint.getArgs();
            // The first intercepted argument is the clicked view; with no arguments the tag stays
            // 0 and the click goes through the time filter.
            Object firstArg = (args.length == 0) ? null : args[0];
            int clickTag = 0;
            Object tag;
            // Only an Integer tag is read; a missing or non-Integer tag leaves 0, which is
            // filtered by time.
            if (firstArg != null && (tag = ((View) firstArg).getTag()) != null && tag instanceof Integer) {
                clickTag = (int) tag;
            }
            Throwable t = null;
            // A view tagged -100 is never filtered.
            if (-100 == clickTag) {
                try {
                    openKycActivity(listener, view, proceedingJoinPoint);
                } catch (Throwable t2) {
                    t = t2;
                }
            } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                Log.e("ClickFilterHook", "\u91cd\u590d\u70b9\u51fb,\u5df2\u8fc7\u6ee4" + proceedingJoinPoint.getSignature().getClass());
            } else {
                // The timestamp is stored before opening KYC, so even a click whose start throws
                // blocks the next one inside the window; the -100 path never updates it.
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                try {
                    openKycActivity(listener, view, proceedingJoinPoint);
                    return;
                } catch (Throwable t3) {
                    t = t3;
                }
            }
            // Exceptions from either branch are printed and swallowed, so a failed start never
            // reaches the caller.
            if (t != null) {
                t.printStackTrace();
            }
        }

        @Override
        public void onClick(final View view) {
            // Each click wraps the listener and the view in a new join point, then hands control
            // to the around-filter rather than calling openKycActivity directly.
            final JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
            aroundClickFilter(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
    }
}
