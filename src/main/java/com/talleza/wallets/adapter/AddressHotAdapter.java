/*
 * Shows AddressItemBean entries as tappable city names and forwards each tap, with the bean bound
 * to that row, to the OnAddressItemClickListener given at construction. A null listener is
 * allowed, and taps then do nothing.
 */
package com.talleza.wallets.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.AddressItemBean;
import com.talleza.wallets.util.OnAddressItemClickListener;

import java.util.List;

public class AddressHotAdapter extends BaseQuickAdapter<AddressItemBean, BaseViewHolder> {
    final OnAddressItemClickListener listener;

    public AddressHotAdapter(List<AddressItemBean> data, OnAddressItemClickListener listener) {
        super(R.layout.item_address_hot, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressItemBean item) {
        TextView tvCityName = helper.getView(R.id.tv_city_name);
        View contentView = helper.getView(R.id.ll_content);
        tvCityName.setText(item.getName());
        // A new click listener is attached on every bind. This keeps the captured item matched to
        // the row's current data after the view is recycled for another position.
        contentView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAddressItemClick(item, true);
                        }
                    }
                }
        );
    }


}
