/*
 * Negative-button handler for the presenter's confirmation dialog: it closes the dialog and
 * finishes the activity without starting another screen.
 */
package com.talleza.wallets.mvp.presenter;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final ReSetPayPwdPresenterImpl presenter;

    DismissDialogListener(ReSetPayPwdPresenterImpl presenter) {
        this.presenter = presenter;
    }

    // Repeated clicks are filtered by the ClickFilterHook aspect
    @Override
    public void onClick(View v) {
        presenter.dialog.dismiss();
        presenter.activity.finish();
    }
}
