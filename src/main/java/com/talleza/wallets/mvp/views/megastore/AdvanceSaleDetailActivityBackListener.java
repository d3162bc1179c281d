/*
 * Click handler for the detail screen's top back button; it finishes the AdvanceSaleDetailActivity
 * it was constructed with.
 */
package com.talleza.wallets.mvp.views.megastore;

import android.view.View;

class AdvanceSaleDetailActivityBackListener implements View.OnClickListener {
    final AdvanceSaleDetailActivity activity;

    AdvanceSaleDetailActivityBackListener(AdvanceSaleDetailActivity advanceSaleDetailActivity) {
        this.activity = advanceSaleDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
