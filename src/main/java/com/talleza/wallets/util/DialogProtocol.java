/*
 * Builds and shows a consent dialog whose text carries two theme-coloured links that open
 * AgreementActivity with "useragent" or "privatepolicy" as the goAgreementUrl extra. The decline
 * button dismisses the dialog and, 300 ms later, finishes every activity held by ActivityStack.
 * The accept button stores a value from UpDateHelper under AppConfig.currentVersionKey and then
 * dismisses. Both buttons pass their clicks through a ClickFilterHook throttle that drops a click
 * arriving within FILTER_TIME of the last accepted one, unless the view is tagged with the Integer
 * -100.
 */
package com.talleza.wallets.util;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.config.AppConfig;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.views.mine.activitys.AgreementActivity;
import com.talleza.wallets.util.aspectj.ClickFilterHook;
import com.talleza.wallets.util.helpers.UpDateHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DialogProtocol {

    private void initProtocolTitle() {
    }

    /**
     * 显示用户协议与隐私政策弹窗
     */
    public static Dialog showDialog(final FragmentActivity context) {
        View view = context.getLayoutInflater().inflate(R.layout.dialog_protocol, null);
        // Built from the application context and handed to the accept listener, which writes the
        // consent value through it.
        final SettingStore preferenceManager = new SettingStore(context.getApplicationContext());
        TextView tv_detail = view.findViewById(R.id.tv_detail);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        // The span offsets below are character indexes into this exact text, so editing the text
        // without moving the 30–36 and 37–43 ranges puts the links and colours on the wrong
        // characters.
        SpannableString spannableString = new SpannableString("亲爱的用户，感谢您信任并使用数链通！\n我们依据相关法律制定链《用户协议》和《隐私政策》，请您点击同意之前仔细阅读并充分了解相关条款。\n我们将通过《隐私政策》向您说明：\n我们将收集您的移动设备信息、操作记录、交易记录、钱包地址等个人信息，您有权要求我们更新、更改、删除您的个人信息和或撤回您给予我们的同意。");
        // The end index is exclusive, so this link covers indexes 30 through 35 and opens the
        // agreement screen with "useragent".
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, AgreementActivity.class);
                intent.putExtra("goAgreementUrl","useragent");
                context.startActivity(intent);
            }
        }, 30, 36, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Same as the first link, but it passes "privatepolicy" and covers indexes 37 through 42.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, AgreementActivity.class);
                intent.putExtra("goAgreementUrl","privatepolicy");
                context.startActivity(intent);

            }
        }, 37, 43, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Colours exactly the two link ranges. SpannableString text cannot be edited, so the
        // different span flags here and on the click spans do not change what is covered.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_theme_color)), 30, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_theme_color)), 37, 43, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_detail.setText(spannableString);
        tv_detail.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan.onClick, so
        // both links would do nothing.
        tv_detail.setMovementMethod(LinkMovementMethod.getInstance());
        // The dialog must exist before the listeners are built, because both of them capture it in
        // order to dismiss it.
        final Dialog dialog = new Dialog(context, R.style.store_dialog_style);
        //不同意则关闭弹窗并退出应用
        tv_cancel.setOnClickListener(new ConsentCancelClickListener(dialog));
        //同意后保存记录并关闭弹窗
        tv_confirm.setOnClickListener(new ConsentConfirmClickListener(context, preferenceManager, dialog));
        dialog.setContentView(view);
        // With both cancel paths turned off, the back key and outside taps leave the dialog up, so
        // the user can only leave through one of the two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.popupWindowAnim);
            WindowManager.LayoutParams lp = window.getAttributes();
            // -1 is MATCH_PARENT, so the window spans the screen width. The attributes must be
            // written back for the change to apply.
            lp.width = -1;
            window.setAttributes(lp);
        }
        // Showing a window for a finishing activity can fail, so the dialog is shown only while
        // the activity is alive. It is returned either way, possibly unshown.
        if (!context.isFinishing()) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
        return dialog;
    }

    /**
     * Handles the decline button. Once the click filter lets a click through, it dismisses the
     * dialog and schedules closing every activity.
     */
    static final class ConsentCancelClickListener implements View.OnClickListener {
        /**
         * Static description of this listener's onClick execution. It is built once when the class
         * initialises and reused for every join point.
         */
        private static JoinPoint.StaticPart ajc$tjp_0;

        static {
            ajc$preClinit();
        }

        final Dialog dialog;

        ConsentCancelClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("DialogProtocol.java", ConsentCancelClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.util.DialogProtocol$3", "android.view.View", "v", "", "void"), 76);
        }

        /**
         * Dismisses first, then 300 ms later asks ActivityStack to finish all activities. It does
         * this through a Handler bound to the looper of the thread handling the click.
         */
        private static final void onClick_aroundBody0(ConsentCancelClickListener self, View view, JoinPoint joinPoint) {
            self.dialog.dismiss();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ActivityStack.getInstance().finishAllActivities();
                }
            }, 300);
        }

        /**
         * Wraps each click in a join point that carries this listener and the clicked view, then
         * hands it to the throttling advice instead of running the body directly.
         */
        @Override
        public void onClick(View view) {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this, view);
            onClick_aroundBody1$advice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }

        /**
         * Decides whether the body runs. The view comes from the join point's first argument, and
         * its Integer tag, if any, selects the bypass path.
         */
        private static final void onClick_aroundBody1$advice(ConsentCancelClickListener self, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
            View clickedView = null;
            Object[] args = proceedingJoinPoint.getArgs();
            // Stays 0 when the view is missing or its tag is absent or not an Integer, so such
            // clicks are always throttled.
            int i = 0;
            int length = args.length;
            if (length != 0) {
                clickedView = (View) args[0];
            }
            if (clickedView != null) {
                Object tag = clickedView.getTag();
                if (tag != null && (tag instanceof Integer)) {
                    i = ((Integer) tag).intValue();
                }
            }
            // A view tagged with Integer -100 skips the throttle and leaves the shared last-click
            // time untouched.
            if (-100 == i) {
                try {
                    onClick_aroundBody0(self, view, (JoinPoint) proceedingJoinPoint);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass());
            } else {
                // The time is stamped before the body runs, so a click whose body throws still
                // opens a new filter window. The throwable is printed and never reaches the view.
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                try {
                    onClick_aroundBody0(self, view, (JoinPoint) proceedingJoinPoint);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles the accept button: it records consent through SettingStore and dismisses, behind the
     * same throttle as the decline listener.
     */
    static final class ConsentConfirmClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0;

        static {
            ajc$preClinit();
        }

        final Dialog dialog;
        final FragmentActivity context;
        final SettingStore preferenceManager;

        ConsentConfirmClickListener(FragmentActivity activity, SettingStore settingStore, Dialog dialog) {
            this.context = activity;
            this.preferenceManager = settingStore;
            this.dialog = dialog;
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("DialogProtocol.java", ConsentConfirmClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.util.DialogProtocol$4", "android.view.View", "v", "", "void"), 91);
        }

        /**
         * Writes the value returned by UpDateHelper.packageName under AppConfig.currentVersionKey
         * before dismissing. Nothing in this class reads the value back.
         */
        private static final void onClick_aroundBody0(ConsentConfirmClickListener self, View view, JoinPoint joinPoint) {
            String packageName = UpDateHelper.packageName(self.context.getApplicationContext());
            self.preferenceManager.put(AppConfig.currentVersionKey, (Object) packageName);
            self.dialog.dismiss();
        }

        @Override
        public void onClick(View view) {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this, view);
            onClick_aroundBody1$advice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }

        /**
         * Filters exactly like the decline listener: tag -100 bypasses the window, clicks inside
         * FILTER_TIME are logged and skipped, and accepted clicks restamp the time before the
         * consent write.
         */
        private static final void onClick_aroundBody1$advice(ConsentConfirmClickListener self, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
            View clickedView = null;
            Object[] args = proceedingJoinPoint.getArgs();
            int i = 0;
            int length = args.length;
            if (length != 0) {
                clickedView = (View) args[0];
            }
            if (clickedView != null) {
                Object tag = clickedView.getTag();
                if (tag != null && (tag instanceof Integer)) {
                    i = ((Integer) tag).intValue();
                }
            }
            if (-100 == i) {
                try {
                    onClick_aroundBody0(self, view, (JoinPoint) proceedingJoinPoint);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
                Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass());
            } else {
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                try {
                    onClick_aroundBody0(self, view, (JoinPoint) proceedingJoinPoint);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }
}
