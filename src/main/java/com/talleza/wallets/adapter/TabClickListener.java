/*
 * Forwards a tap on a tab in the edit grid to the adapter's OnItemClickListener, and does nothing
 * when none is set.
 */
package com.talleza.wallets.adapter;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final HomeTabItemEditAdapter adapter;
    final HomeTabItemEditAdapter.TabViewHolder holder;

    TabClickListener(HomeTabItemEditAdapter adapter, HomeTabItemEditAdapter.TabViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            // The position is read at tap time, so it reflects any reordering since the holder was
            // created.
            adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition());
        }
    }
}
