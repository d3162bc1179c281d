/*
 * Forwards a tap on a row's content area to the adapter's listener with the row's bean; when no
 * listener was given, nothing happens.
 */
package com.talleza.wallets.adapter;

import android.view.View;

import com.talleza.wallets.mvp.model.store.StoreRecommendBean;

class StoreItemClickListener implements View.OnClickListener {
    final StoreRecommendAdapter adapter;
    final StoreRecommendBean bean;

    StoreItemClickListener(StoreRecommendAdapter adapter, StoreRecommendBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClicked(bean);
        }
    }
}
