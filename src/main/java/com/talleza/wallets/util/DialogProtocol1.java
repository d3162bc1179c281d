/*
 * A Dialog subclass that shows the same consent text and agreement links as DialogProtocol, but
 * builds its view in onCreate and handles both buttons in one throttled onClick. Decline dismisses
 * the dialog and, 300 ms later, finishes every activity in ActivityStack. Accept dismisses, starts
 * GuideActivity from the stored context, then asks ActivityStack to finish its current activity.
 * It writes nothing to settings and blocks only outside taps, leaving cancelability at the Dialog
 * default.
 */
package com.talleza.wallets.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.views.login.activitys.GuideActivity;
import com.talleza.wallets.mvp.views.mine.activitys.AgreementActivity;
import com.talleza.wallets.util.aspectj.ClickFilterHook;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Acts as the click listener for its own cancel and confirm views, so one filtered onClick serves
 * both buttons.
 */
public class DialogProtocol1 extends Dialog implements View.OnClickListener{

    /**
     * The agreement links and the accept path start activities from this context without adding a
     * new-task flag, and onCreate reads the theme colour from it.
     */
    private Context context;

    public DialogProtocol1(Context context) {
        super(context);
        this.context=context;
    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DialogProtocol1.java", DialogProtocol1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.util.DialogProtocol1", "android.view.View", "v", "", "void"), 92);
    }

    /**
     * Chooses the action by view id. Any other id returns without dismissing.
     */
    private static final void onClick_aroundBody0(final DialogProtocol1 dialogProtocol1, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dialogProtocol1.dismiss();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ActivityStack.getInstance().finishAllActivities();
                    }
                }, 300);
                return;
            case R.id.tv_confirm:
                // Dismisses before starting GuideActivity, then finishes whichever activity
                // ActivityStack treats as current.
                dialogProtocol1.dismiss();
                dialogProtocol1.context.startActivity(new Intent(dialogProtocol1.context, GuideActivity.class));
                ActivityStack.getInstance().finishCurrentActivity();
                return;
            default:
                return;
        }
    }

    /**
     * Builds a join point with this dialog and the clicked view and passes it to the throttle
     * advice, as the DialogProtocol listeners do.
     */
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this, view);
        onClick_aroundBody1$advice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Tag -100 on the clicked view skips the throttle. Otherwise, a click within ClickFilterHook's
     * FILTER_TIME of the shared last click is logged and dropped. Any other click restamps the
     * time and runs the switch, and throwables are printed rather than rethrown.
     */
    private static final void onClick_aroundBody1$advice(DialogProtocol1 dialogProtocol1, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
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
        // For example, a view tagged -100 runs the switch even right after another accepted click,
        // because its click leaves the timestamp untouched.
        if (-100 == i) {
            try {
                onClick_aroundBody0(dialogProtocol1, view, (JoinPoint) proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else if (System.currentTimeMillis() - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick() < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME()) {
            Log.e("ClickFilterHook", "重复点击,已过滤" + proceedingJoinPoint.getSignature().getClass());
        } else {
            ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
            try {
                onClick_aroundBody0(dialogProtocol1, view, (JoinPoint) proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Layout, window setup and listeners are all done here, so the views exist only after the
     * dialog is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置弹窗布局
        setContentView(R.layout.dialog_protocol);
        Window window=getWindow();
        //设置背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //设置弹出动画
        window.setWindowAnimations(R.style.popupWindowAnim);
        //设置对话框大小和位置
        WindowManager.LayoutParams lp=window.getAttributes();
        //设置显示的位置
        lp.gravity= Gravity.CENTER;
        // The window takes full width and content height. The attributes take effect only once
        // written back by setAttributes.
        lp.width= ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //设置点击外部是否消失
        setCanceledOnTouchOutside(false);
        TextView tv_detail = findViewById(R.id.tv_detail);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        // The link offsets 30–36 and 37–43 below index into this exact text, so editing it means
        // moving them too.
        SpannableString spannableString = new SpannableString("亲爱的用户，感谢您信任并使用数链通！\n我们依据相关法律制定链《用户协议》和《隐私政策》，请您点击同意之前仔细阅读并充分了解相关条款。\n我们将通过《隐私政策》向您说明：\n我们将收集您的移动设备信息、操作记录、交易记录、钱包地址等个人信息，您有权要求我们更新、更改、删除您的个人信息和或撤回您给予我们的同意。");
        // Each link covers its start index through its end index minus one and opens
        // AgreementActivity with its goAgreementUrl key: "useragent" here, "privatepolicy" in the
        // next.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, AgreementActivity.class);
                intent.putExtra("goAgreementUrl","useragent");
                context.startActivity(intent);
            }
        }, 30, 36, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, AgreementActivity.class);
                intent.putExtra("goAgreementUrl","privatepolicy");
                context.startActivity(intent);

            }
        }, 37, 43, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Colours the same two ranges that the links cover.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_theme_color)), 30, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_theme_color)), 37, 43, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_detail.setText(spannableString);
        tv_detail.setHighlightColor(Color.TRANSPARENT);
        // Needed for taps on the ClickableSpans to reach onClick. The transparent highlight set
        // just above keeps a tapped link from showing a pressed background.
        tv_detail.setMovementMethod(LinkMovementMethod.getInstance());
        // Both buttons share this dialog's onClick, which tells them apart by id.
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

}
