/*
 * Increases the quantity shown in the dialog's count TextView by one per click.
 */
package com.talleza.wallets.mvp.views.megastore;

import android.view.View;
import android.widget.TextView;

class AdvanceSaleDetailActivityNumAddListener implements View.OnClickListener {
    final AdvanceSaleDetailActivity activity;
    final TextView numText;

    AdvanceSaleDetailActivityNumAddListener(AdvanceSaleDetailActivity advanceSaleDetailActivity, TextView textView) {
        this.activity = advanceSaleDetailActivity;
        this.numText = textView;
    }

    @Override
    public void onClick(View view) {
        // Parses the current text and writes back the value plus one, so "3" becomes "4"; this
        // listener sets no upper bound.
        numText.setText(String.valueOf(Integer.valueOf(numText.getText().toString()).intValue() + 1));
    }
}
