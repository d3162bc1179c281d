package com.talleza.wallets.util;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.views.mine.activitys.AgreementActivity;

/**
 * Static builder for the terms-and-privacy consent dialog, which the user must accept or refuse
 * before doing anything else.
 */
public class DialogProtocol {

    private void initProtocolTitle() {
    }

    /**
     * 显示用户协议与隐私政策弹窗
     */
    public static Dialog showDialog(final FragmentActivity context) {
        View view = context.getLayoutInflater().inflate(R.layout.dialog_protocol, null);
        final SettingStore preferenceManager = new SettingStore(context.getApplicationContext());
        TextView tv_detail = view.findViewById(R.id.tv_detail);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        // Link offsets below are fixed character indices into this text, end exclusive: 30..36
        // covers 《用户协议》 and 37..43 covers 《隐私政策》. Any edit before them moves the links.
        SpannableString spannableString = new SpannableString("亲爱的用户，感谢您信任并使用数链通！\n我们依据相关法律制定链《用户协议》和《隐私政策》，请您点击同意之前仔细阅读并充分了解相关条款。\n我们将通过《隐私政策》向您说明：\n我们将收集您的移动设备信息、操作记录、交易记录、钱包地址等个人信息，您有权要求我们更新、更改、删除您的个人信息和或撤回您给予我们的同意。");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, AgreementActivity.class);
                intent.putExtra("goAgreementUrl","useragent");
                context.startActivity(intent);
            }
        }, 30, 36, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Only the "goAgreementUrl" extra differs between the two links.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, AgreementActivity.class);
                intent.putExtra("goAgreementUrl","privatepolicy");
                context.startActivity(intent);

            }
        }, 37, 43, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_theme_color)), 30, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_theme_color)), 37, 43, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_detail.setText(spannableString);
        // Keeps the tapped link from flashing a highlight background.
        tv_detail.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the ClickableSpans receive no taps.
        tv_detail.setMovementMethod(LinkMovementMethod.getInstance());
        final Dialog dialog = new Dialog(context, R.style.store_dialog_style);
        //不同意则关闭弹窗并退出应用
        tv_cancel.setOnClickListener(new DialogProtocol$3(dialog));
        //同意后保存记录并关闭弹窗
        tv_confirm.setOnClickListener(new DialogProtocol$4(context, preferenceManager, dialog));
        dialog.setContentView(view);
        // The back key and outside taps cannot close it, so the user must press one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.popupWindowAnim);
            WindowManager.LayoutParams lp = window.getAttributes();
            // -1 is MATCH_PARENT, so the window spans the screen width.
            lp.width = -1;
            window.setAttributes(lp);
        }
        // Showing a dialog on a finishing activity can fail with a bad window token, so it is
        // skipped then. The dialog is still returned, unshown.
        if (!context.isFinishing()) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
        return dialog;
    }


}
