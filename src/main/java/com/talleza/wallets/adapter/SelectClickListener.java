/*
 * Handles a tap on an address row, choosing its action from AddressListAdapter's selectMode at
 * click time rather than at bind time.
 */
package com.talleza.wallets.adapter;

import android.view.View;
import android.widget.ImageView;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.AddressBean;

class SelectClickListener implements View.OnClickListener {
    final AddressBean bean;
    final AddressListAdapter adapter;
    final ImageView selectIcon;

    SelectClickListener(AddressListAdapter adapter, AddressBean bean, ImageView imageView) {
        this.adapter = adapter;
        this.bean = bean;
        this.selectIcon = imageView;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectMode) {
            // Flips the flag and redraws only this row's icon directly, without rebinding; other
            // rows' flags are not touched here.
            bean.setSelect(!bean.isSelect());
            selectIcon.setImageResource(bean.isSelect()
                    ? R.mipmap.ic_address_select : R.mipmap.ic_address_un_select);

            if (adapter.listener != null) {
                adapter.listener.onSelectChanged(this.bean);
            }
        } else {
            if (adapter.listener != null) {
                adapter.listener.onItemClick(this.bean);
            }
        }
    }
}
