/*
 * Routes the user onward after a pay password has been changed or reset. It acts as the positive
 * button of the presenter's confirmation dialog: it picks the next screen from the flow and the
 * mnemonic, starts that screen, then closes the dialog and the current screen through the
 * presenter's package-private activity and dialog fields.
 */
package com.talleza.wallets.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talleza.wallets.mvp.views.wallet.activitys.ImportWalletActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.OutputCardActivity;

class ConfirmDialogListener implements View.OnClickListener {
    final boolean isChangeFlow;
    final String mnemonic;
    final String payPwd;
    final ReSetPayPwdPresenterImpl presenter;

    ConfirmDialogListener(ReSetPayPwdPresenterImpl presenter, boolean isChangeFlow, String mnemonic, String payPwd) {
        this.presenter = presenter;
        this.isChangeFlow = isChangeFlow;
        this.mnemonic = mnemonic;
        this.payPwd = payPwd;
    }

    // Repeated clicks are filtered by the ClickFilterHook aspect
    @Override
    public void onClick(View v) {
        Intent intent;
        // Only the change flow with a non-empty mnemonic goes to OutputCardActivity. The reset
        // flow always lands on ImportWalletActivity, because resetPayPwd passes a null mnemonic.
        if (isChangeFlow){
            if (!TextUtils.isEmpty(mnemonic)){
                intent = new Intent(presenter.activity, OutputCardActivity.class);
                intent.putExtra("mnemonic",mnemonic);
                // The mnemonic here is plaintext (decrypted in changePayPwd), and payKey carries
                // the new pay password.
                intent.putExtra("payKey",payPwd);
            }else {
                intent = new Intent(presenter.activity, ImportWalletActivity.class);
            }
        }else {
            intent = new Intent(presenter.activity, ImportWalletActivity.class);
        }
        presenter.activity.startActivity(intent);
        presenter.dialog.dismiss();
        presenter.activity.finish();
    }
}
