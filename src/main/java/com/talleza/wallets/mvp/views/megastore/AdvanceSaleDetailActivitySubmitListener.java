/*
 * Turns the chosen quantity into an order preview. On submit it reads the count from the dialog's
 * TextView and opens AdvanceSalePreviewOrderActivity with that count and the loaded project.
 */
package com.talleza.wallets.mvp.views.megastore;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class AdvanceSaleDetailActivitySubmitListener implements View.OnClickListener {
    final AdvanceSaleDetailActivity activity;
    final TextView numText;

    AdvanceSaleDetailActivitySubmitListener(AdvanceSaleDetailActivity advanceSaleDetailActivity, TextView textView) {
        this.activity = advanceSaleDetailActivity;
        this.numText = textView;
    }

    @Override
    public void onClick(View view) {
        // Does nothing while no project detail has been loaded.
        if (activity.project != null) {
            int parseInt = Integer.valueOf(numText.getText().toString()).intValue();
            Intent intent = new Intent(activity, AdvanceSalePreviewOrderActivity.class);
            intent.putExtra("goodsNum", parseInt);
            // The whole project bean goes under the key goods; this putExtra call compiles only
            // because the bean is Serializable or Parcelable.
            intent.putExtra("goods", activity.project);
            activity.startActivity(intent);
        }
    }
}
