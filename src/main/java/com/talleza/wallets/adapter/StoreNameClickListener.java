package com.talleza.wallets.adapter;

import android.content.Intent;
import android.view.View;

import com.talleza.wallets.mvp.model.store.StoreBean;
import com.talleza.wallets.mvp.views.megastore.ui.StoreMainActivity;

/**
 * Opens the store's main page. The store_id extra is taken from the StoreBean captured at bind
 * time.
 */
class StoreNameClickListener implements View.OnClickListener {
    final StoreRecommendAdapter adapter;
    final StoreBean storeInfo;

    StoreNameClickListener(StoreRecommendAdapter adapter, StoreBean storeInfo) {
        this.adapter = adapter;
        this.storeInfo = storeInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.i, StoreMainActivity.class);
        intent.putExtra("store_id", storeInfo.getStore_id());
        adapter.i.startActivity(intent);
    }
}
