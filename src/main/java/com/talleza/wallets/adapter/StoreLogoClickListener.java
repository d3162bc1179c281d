/*
 * Opens the bound order's store when its logo is tapped. It calls MyOrderListAdapter.openStore,
 * which launches the store screen with that order's store id.
 */
package com.talleza.wallets.adapter;

import android.view.View;

import com.talleza.wallets.mvp.model.store.CartGoodsItemBean;

class StoreLogoClickListener implements View.OnClickListener {
    final MyOrderListAdapter adapter;
    final CartGoodsItemBean item;

    StoreLogoClickListener(MyOrderListAdapter adapter, CartGoodsItemBean item) {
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
