/*
 * Builds and shows a bottom-anchored, full-width list dialog around a caller-supplied adapter,
 * with an optional title, hint and confirm button. The confirm button's click is wrapped in
 * DismissClickListener, so it can also close the dialog. The dialog is returned even when it was
 * not shown because the activity is finishing.
 */
package com.talleza.wallets.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.hyphenate.util.DensityUtil;

/**
 * 底部弹出的列表弹框
 */
public class StoreDialogUtil {

    public static Dialog showDialog(Activity context, String title, String message,
                                    BaseQuickAdapter cartAdapter, String text, View.OnClickListener listener, boolean isDismiss, boolean isAddExtrHeight) {
        final LayoutInflater inflater = context.getLayoutInflater();
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.dialog_com, null);
        TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialogHint = (TextView) view.findViewById(R.id.dialog_hint);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dialog_list);
        View llContent = view.findViewById(R.id.ll_content);
        if (isAddExtrHeight){
            ViewGroup.LayoutParams params = llContent.getLayoutParams();
            // The content area gets a fixed height of 450 dp, which dip2px converts to pixels for
            // this screen's density.
            params.height = DensityUtil.dip2px(context, 450);
            llContent.setLayoutParams(params);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(cartAdapter);
        dialogTitle.setText(title);
        dialogHint.setText(message);
        // Both views are made visible first so the two checks below decide visibility alone. An
        // empty or null title or message hides its view.
        dialogTitle.setVisibility(View.VISIBLE);
        dialogHint.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(title)) dialogTitle.setVisibility(View.GONE);
        if (TextUtils.isEmpty(message)) dialogHint.setVisibility(View.GONE);
        // When text is empty, the button keeps whatever label the layout gives it.
        if (!TextUtils.isEmpty(text)) tvOk.setText(text);

        Dialog dialog = new Dialog(context, R.style.store_dialog_style);
        // The dialog is created before the listener so the wrapper can dismiss this same instance.
        tvOk.setOnClickListener(new DismissClickListener(listener, isDismiss, dialog));
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null){
            window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
            window.setWindowAnimations(R.style.popupWindowAnim); //添加动画
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // A width of -1 is MATCH_PARENT, so the dialog spans the full screen width.
            layoutParams.width = -1;
            window.setAttributes(layoutParams);
        }
        // Showing is skipped while the activity is finishing, so callers may get back a dialog
        // that never appeared.
        if (!context.isFinishing() && !dialog.isShowing()) dialog.show();
        return dialog;
    }
}
