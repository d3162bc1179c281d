/*
 * Forwards a row tap from AddressSelectAdapter to its OnAddressItemClickListener with the bound
 * region item and a fixed false second argument, and skips the call when the listener is null.
 */
package com.talleza.wallets.adapter;

import android.view.View;

import com.talleza.wallets.mvp.model.store.AddressItemBean;

class ItemClickListener implements View.OnClickListener {

    final AddressItemBean bean;

    final AddressSelectAdapter adapter;

    ItemClickListener(AddressSelectAdapter adapter, AddressItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAddressItemClick(bean , false );
        }
    }
}
