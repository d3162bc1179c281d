/*
 * Forwards a tap on an order row's right-hand button to the adapter's OrderActionListener, passing
 * the order the row was bound to. If no listener is set, nothing happens.
 */
package com.talleza.wallets.adapter;

import android.view.View;

import com.talleza.wallets.mvp.model.store.CartGoodsItemBean;

class PrimaryClickListener implements View.OnClickListener {
    final MyOrderListAdapter adapter;
    final CartGoodsItemBean item;

    PrimaryClickListener(MyOrderListAdapter adapter, CartGoodsItemBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    private void onPrimaryClick() {
        if (adapter.listener != null) {
            adapter.listener.onPrimaryClick(item);
        }
    }


    @Override
    public void onClick(View view) {
        onPrimaryClick();
    }
}
