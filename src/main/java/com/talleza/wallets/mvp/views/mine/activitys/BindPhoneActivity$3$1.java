package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;

/**
 * Cancel button of the password dialog; it closes the dialog and sends nothing.
 */
class BindPhoneActivity$3$1 implements View.OnClickListener {
    final BindPhoneActivity$3 parent;

    BindPhoneActivity$3$1(BindPhoneActivity$3 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.passwordDialog.dismiss();
    }
}
