/*
 * Dismisses the quantity bottom sheet built in showCrowUpDialog when its close icon is clicked.
 * Each dialog gets its own instance holding that dialog.
 */
package com.talleza.wallets.mvp.views.megastore;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

class AdvanceSaleDetailActivityDialogCloseListener implements View.OnClickListener {
    final AdvanceSaleDetailActivity activity;
    final BottomSheetDialog dialog;

    AdvanceSaleDetailActivityDialogCloseListener(AdvanceSaleDetailActivity advanceSaleDetailActivity, BottomSheetDialog bottomSheetDialog) {
        this.activity = advanceSaleDetailActivity;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
