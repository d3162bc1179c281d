package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;

/**
 * Button to keep the existing account: it closes the notice and asks for that account's password.
 */
final class BindPhoneActivity$1 implements View.OnClickListener {
    final BindPhoneActivity activity;
    final String areaCode;
    final String phone;
    final String type;

    BindPhoneActivity$1(BindPhoneActivity activity, String areaCode, String phone, String type) {
        this.activity = activity;
        this.areaCode = areaCode;
        this.phone = phone;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        activity.registeredDialog.dismiss();
        // Passes on the area code, phone and type the check ran with, not the current inputs.
        activity.showPasswordDialog(areaCode, phone, type);
    }
}
