package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;

/**
 * Button to enter another number: it clears the phone input and closes the notice.
 */
final class BindPhoneActivity$2 implements View.OnClickListener {
    final BindPhoneActivity activity;

    BindPhoneActivity$2(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneEdit.setText("");
        activity.registeredDialog.dismiss();
    }
}
