/*
 * Opens MainActivity from a WXPayEntryActivity, then finishes whatever activity is on top of
 * ActivityStack, so the user leaves the payment screen for the main screen.
 */
package com.talleza.wallets.wxapi;

import android.content.Intent;
import android.view.View;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.mvp.views.MainActivity;

class MainJumpClickListener implements View.OnClickListener{
    final WXPayEntryActivity activity;
    MainJumpClickListener(WXPayEntryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity,MainActivity.class));
        ActivityStack.getInstance().finishCurrentActivity();
    }
}
