/*
 * Forwards a tap on a row's edit icon to the owning AddressListAdapter's listener as onEdit with
 * the bound address, and does nothing when no listener is set.
 */
package com.talleza.wallets.adapter;

import android.view.View;

import com.talleza.wallets.mvp.model.store.AddressBean;

class EditClickListener implements View.OnClickListener {
    final AddressBean bean;
    final AddressListAdapter adapter;

    EditClickListener(AddressListAdapter adapter, AddressBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onEdit(bean);
        }
    }
}
