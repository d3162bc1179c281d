/*
 * Handles a tap on the support panel's tag. It clears the bean's show flag so later binds keep the
 * panel hidden, makes the panel invisible while keeping its space in the layout, and reports false
 * with the row position to the adapter's listener.
 */
package com.talleza.wallets.adapter;

import android.view.View;

import com.talleza.wallets.mvp.model.store.StoreRecommendBean;

class HideSupportClickListener implements View.OnClickListener {
    final StoreRecommendAdapter adapter;
    final StoreRecommendBean bean;
    final View supportLayout;
    final int position;

    HideSupportClickListener(StoreRecommendAdapter adapter, StoreRecommendBean bean, View supportLayout, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.supportLayout = supportLayout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        bean.setShowSupport(false);
        supportLayout.setVisibility(View.INVISIBLE);
        if (adapter.listener != null) {
            adapter.listener.onSupportToggled(position, false);
        }
    }
}
