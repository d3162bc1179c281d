/*
 * Wraps a click listener for a dialog button: a click first runs the caller's listener, if there
 * is one, and then closes the dialog when asked to and it is still showing.
 */
package com.talleza.wallets.util;

import android.app.Dialog;
import android.view.View;

// 重复点击过滤由 ClickFilterHook 切面在编译期织入 onClick
final class DismissClickListener implements View.OnClickListener{
    final boolean isDismiss;
    final Dialog dialog;
    final View.OnClickListener listener;

    DismissClickListener(View.OnClickListener listener, boolean isDismiss, Dialog dialog) {
        this.listener = listener;
        this.isDismiss = isDismiss;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if (listener != null) listener.onClick(v);
        // The caller's listener runs before the dismiss. The dialog is only touched when isDismiss
        // is true, so it may be null only when isDismiss is false.
        if (isDismiss && dialog.isShowing()) dialog.dismiss();
    }
}
