package com.talleza.wallets.adapter;

import android.view.View;

import com.talleza.wallets.mvp.model.store.CartGoodsItemBean;

/**
 * Opens the store page of the order when the store name is tapped.
 */
class StoreNameClickListener implements View.OnClickListener {
    final MyOrderListAdapter adapter;
    final CartGoodsItemBean item;

    StoreNameClickListener(MyOrderListAdapter adapter, CartGoodsItemBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    private void openStore() {
        adapter.openStore(item);
    }

    @Override
    public void onClick(View view) {
        openStore();
    }
}
