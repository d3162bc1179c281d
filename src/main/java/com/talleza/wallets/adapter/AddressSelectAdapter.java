/*
 * Lists one level of region choices, drawing a connector image whose shape depends on the row's
 * place in the list and colouring the checked entry with the theme colour. Tapping a row hands the
 * item to ItemClickListener, which forwards it to the OnAddressItemClickListener.
 */
package com.talleza.wallets.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.AddressItemBean;
import com.talleza.wallets.util.OnAddressItemClickListener;

import java.util.List;

public class AddressSelectAdapter extends BaseQuickAdapter<AddressItemBean, BaseViewHolder> {
    final OnAddressItemClickListener listener;
    private final List<AddressItemBean> addresses;

    public AddressSelectAdapter(List<AddressItemBean> addresses, OnAddressItemClickListener listener) {
        super(R.layout.item_address_select, addresses);
        this.listener = listener;
        this.addresses = addresses;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AddressItemBean item) {
        // Position comes from the backing list, not the holder. Index 0 is tested first, so a
        // one-item list gets the top connector, and three items get top, center and bottom.
        int position = addresses.indexOf(item);

        TextView tvCityName = baseViewHolder.getView(R.id.tv_city_name);
        View llContent = baseViewHolder.getView(R.id.ll_content);
        ImageView ivLine = baseViewHolder.getView(R.id.iv_line);

        tvCityName.setText(item.getName());

        int gravity;

        if(position == 0){
            gravity = Gravity.TOP ;
            ivLine.setImageResource(R.mipmap.ic_address_top);
        }else if(position == addresses.size() -1 ) {
            gravity = Gravity.BOTTOM;
            ivLine.setImageResource(R.mipmap.ic_address_bottom);
        }else {
            gravity = Gravity.CENTER_VERTICAL;
            ivLine.setImageResource(R.mipmap.ic_address_center);
        }

        tvCityName.setGravity(gravity);

        boolean checked = item.isChecked();

        // Both branches set a colour on every bind, so a recycled view never keeps the previous
        // item's highlight.
        tvCityName.setTextColor(
                checked ?
                mContext.getResources().getColor(R.color.store_theme_color):
                mContext.getResources().getColor(R.color.color_store_menu));

        llContent.setOnClickListener(new ItemClickListener(this,item));

    }
}
