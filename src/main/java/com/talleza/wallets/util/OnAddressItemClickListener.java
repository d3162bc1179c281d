/*
 * Callback invoked with the chosen AddressItemBean and a change_chain flag.
 */
package com.talleza.wallets.util;

import com.talleza.wallets.mvp.model.store.AddressItemBean;

public interface OnAddressItemClickListener {
    /**
     * 选中点击
     */
    void onAddressItemClick(AddressItemBean bean, boolean change_chain);
}
