/*
 * Closes the share dialog when its cancel button is tapped, reaching the dialog through the body
 * listener's presenter.
 */
package com.talleza.wallets.mvp.presenter.news;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ShareDialogBodyListener bodyListener;

    CancelClickListener(ShareDialogBodyListener that) {
        this.bodyListener = that;
    }

    @Override
    public void onClick(View v) {
        bodyListener.presenter.shareDialog.dismiss();
    }
}
