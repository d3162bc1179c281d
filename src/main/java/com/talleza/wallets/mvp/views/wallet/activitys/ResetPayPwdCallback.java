/*
 * Receives the outcome of the payment-password dialog and moves on to MnenmonicLanguageActivity,
 * passing the entered password and a false create flag.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.content.Intent;

import com.talleza.wallets.base.BaseOperationPresenter;

class ResetPayPwdCallback implements BaseOperationPresenter.CheckPayPwdCallBack{

    final ResetPayPwdClickListener listener;

    ResetPayPwdCallback(ResetPayPwdClickListener listener){
        this.listener = listener;
    }

    @Override
    public void closeDialog() {

    }

    @Override
    public void checkResult(int result, String pwd) {
        // The result code is not checked, so every checkResult call starts the activity.
        Intent intent = new Intent(listener.activity, MnenmonicLanguageActivity.class);
        intent.putExtra("extra_pay_pwd",pwd);
        intent.putExtra("extra_is_create",false);
        listener.activity.startActivity(intent);
    }
}
