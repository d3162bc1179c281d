/*
 * Opens a store when its name is tapped, in one of two modes chosen by the constructor. Built with
 * an order list adapter, it hands the cart item to that adapter's openStore. Built with the
 * recommend adapter, it starts StoreMainActivity from that adapter's context with the store's id
 * under the "store_id" extra.
 */
package com.talleza.wallets.adapter;

import android.content.Intent;
import android.view.View;

import com.talleza.wallets.mvp.model.store.CartGoodsItemBean;
import com.talleza.wallets.mvp.model.store.StoreBean;
import com.talleza.wallets.mvp.views.megastore.ui.StoreMainActivity;

class StoreNameClickListener implements View.OnClickListener {
    final StoreRecommendAdapter adapter;
    final StoreBean storeInfo;
    final MyOrderListAdapter orderAdapter;
    final CartGoodsItemBean item;

    StoreNameClickListener(StoreRecommendAdapter adapter, StoreBean storeInfo) {
        this.adapter = adapter;
        this.storeInfo = storeInfo;
        this.orderAdapter = null;
        this.item = null;
    }

    StoreNameClickListener(MyOrderListAdapter adapter, CartGoodsItemBean item) {
        this.adapter = null;
        this.storeInfo = null;
        this.orderAdapter = adapter;
        this.item = item;
    }

    private void openStore() {
        orderAdapter.openStore(item);
    }

    @Override
    public void onClick(View v) {
        // Each constructor sets exactly one of the two adapters, so a non-null order adapter
        // selects the delegating path.
        if (orderAdapter != null) {
            openStore();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(adapter.mContext, StoreMainActivity.class);
        intent.putExtra("store_id", storeInfo.getStore_id());
        adapter.mContext.startActivity(intent);
    }
}
