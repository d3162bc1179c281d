/*
 * Handles a tap on one popup row. When a listener is set, it records the row as selected, redraws
 * the list and then reports the position; without a listener the tap does nothing.
 */
package com.talleza.wallets.adapter;

import android.view.View;

class PopupClickListener implements View.OnClickListener {

    final KLinePopupAdapter adapter;
    final int position;

    PopupClickListener(KLinePopupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            // The selection is stored before notifyDataSetChanged so the redraw highlights the
            // tapped row.
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            adapter.listener.onItemSelected(position);
        }
    }

}
