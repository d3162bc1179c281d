package com.talleza.wallets.adapter;

import android.view.View;
import android.widget.TextView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.f;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.AddressItemBean;
import com.talleza.wallets.util.OnAddressItemClickListener;

import java.util.List;

/**
 * Shows hot cities by name. Tapping one reports it to the listener.
 */
public class AddressHotAdapter extends c_2<AddressItemBean, f> {
    final OnAddressItemClickListener listener;

    public AddressHotAdapter(List<AddressItemBean> data, OnAddressItemClickListener listener) {
        super(R.layout.item_address_hot, data);
        this.listener = listener;
    }

    @Override
    protected void a(f helper, final AddressItemBean item) {
        TextView tvCityName = helper.b(R.id.tv_city_name);
        View contentView = helper.b(R.id.ll_content);
        tvCityName.setText(item.getName());
        contentView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // This adapter always passes true as the second argument. Taps are
                            // ignored when there is no listener.
                            listener.onAddressItemClick(item, true);
                        }
                    }
                }
        );
    }


}
