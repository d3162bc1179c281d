/*
 * Lowers the quantity in the dialog's count TextView by one per click.
 */
package com.talleza.wallets.mvp.views.megastore;

import android.view.View;
import android.widget.TextView;

class AdvanceSaleDetailActivityNumSubListener implements View.OnClickListener {
    final AdvanceSaleDetailActivity activity;
    final TextView numText;

    AdvanceSaleDetailActivityNumSubListener(AdvanceSaleDetailActivity advanceSaleDetailActivity, TextView textView) {
        this.activity = advanceSaleDetailActivity;
        this.numText = textView;
    }

    @Override
    public void onClick(View view) {
        int parseInt = Integer.valueOf(numText.getText().toString()).intValue();
        // Only values above 1 are lowered, so "2" becomes "1" and "1" stays "1".
        if (parseInt > 1) {
            numText.setText(String.valueOf(parseInt - 1));
        }
    }
}
