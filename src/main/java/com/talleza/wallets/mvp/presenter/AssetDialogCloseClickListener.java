/*
 * Closes the asset-picker dialog when the header's left button is pressed, by dismissing the
 * dialog stored on the presenter that the body listener holds.
 */
package com.talleza.wallets.mvp.presenter;

import android.view.View;

class AssetDialogCloseClickListener implements View.OnClickListener {

    final AssetDialogBodyListener bodyListener;

    AssetDialogCloseClickListener(AssetDialogBodyListener assetDialogBodyListener) {
        this.bodyListener = assetDialogBodyListener;
    }

    // repeated clicks are filtered by the ClickFilterHook aspect
    @Override
    public void onClick(View v) {
        bodyListener.presenter.dialog.dismiss();
    }

}
