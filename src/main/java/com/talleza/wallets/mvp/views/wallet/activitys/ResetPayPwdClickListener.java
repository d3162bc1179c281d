/*
 * Handles the reset button of the import screen's forgot-phrase dialog by asking the presenter to
 * show a payment-password dialog whose answer goes to ResetPayPwdCallback.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.view.View;

class ResetPayPwdClickListener implements View.OnClickListener {

    final ImportWalletActivity activity;


    ResetPayPwdClickListener(ImportWalletActivity activity) {
        this.activity = activity;
    }

    // Repeated clicks are filtered by the ClickFilterHook aspect woven around onClick
    @Override
    public void onClick(View v) {
        showPayPwdDialog(v);
    }

    private void showPayPwdDialog(View v){
            // The id is read from the walletSetting preferences and defaults to "0".
            activity.presenter.showPayPwdInputDialog(activity, 1, new ResetPayPwdCallback(this), activity.getSharedPreferences("walletSetting",0).getString("id", "0"));

    }

}
