/*
 * Forwards a tap on an order row's left-hand button to the adapter's OrderActionListener, passing
 * the order the row was bound to. If no listener is set, nothing happens.
 */
package com.talleza.wallets.adapter;

import android.view.View;

import com.talleza.wallets.mvp.model.store.CartGoodsItemBean;

class SecondaryClickListener implements View.OnClickListener {
    final MyOrderListAdapter adapter;
    final CartGoodsItemBean item;

    SecondaryClickListener(MyOrderListAdapter adapter, CartGoodsItemBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    private void onSecondaryClick() {
        if (adapter.listener != null) {
            adapter.listener.onSecondaryClick(item);
        }
    }

    @Override
    public void onClick(View view) {

        onSecondaryClick();
    }
}
