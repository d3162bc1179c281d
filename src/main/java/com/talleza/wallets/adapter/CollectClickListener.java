/*
 * Handles a tap on a row's check icon: it switches the icon to the opposite of the bean's current
 * check flag and reports that opposite value, with the row position, to the adapter's listener.
 * The bean's own flag is not changed here, so it keeps its old value until something else updates
 * it.
 */
package com.talleza.wallets.adapter;

import android.view.View;
import android.widget.ImageView;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.StoreRecommendBean;

class CollectClickListener implements View.OnClickListener {
    final StoreRecommendAdapter adapter;
    final StoreRecommendBean bean;
    final int position;
    final ImageView checkIcon;

    CollectClickListener(StoreRecommendAdapter adapter, StoreRecommendBean bean, ImageView checkIcon, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.checkIcon = checkIcon;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        checkIcon.setImageResource(!bean.isCheckStatus() ? R.mipmap.ic_store_collect_check : R.mipmap.ic_address_un_select);
        if (adapter.listener != null) {
            adapter.listener.onCheckToggled(position, !bean.isCheckStatus());
        }
    }
}
