/*
 * Binds each shipping address to a row of R.layout.layout_address, joining the region names and
 * street into one line and flagging the default entry. Clicks go through small listener objects
 * created at bind time. EditClickListener forwards to onEdit, and SelectClickListener either
 * toggles the item's select flag or reports a plain item click, depending on selectMode when the
 * tap happens. The listener and selectMode fields are package-visible so those listener classes
 * can read them.
 */
package com.talleza.wallets.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.AddressBean;
import com.talleza.wallets.mvp.model.store.AddressItemBean;

import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    /**
     * May be null, and both listener classes check it before forwarding a click.
     */
    final OnAddressActionListener listener;

    private final List<AddressBean> addresses;

    boolean selectMode ;


    public AddressListAdapter(List<AddressBean> addresses, OnAddressActionListener listener , boolean selectMode) {
        super(R.layout.layout_address, addresses);
        this.listener = listener;
        this.addresses = addresses;
        this.selectMode = selectMode;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AddressBean item) {
        TextView tvReceiverName = baseViewHolder.getView(R.id.tv_receiver_name);
        TextView tvReceiverTel = baseViewHolder.getView(R.id.tv_receiver_tel);
        TextView tvAddress = baseViewHolder.getView(R.id.tv_address);
        View ivEdit = baseViewHolder.getView(R.id.iv_edit);
        ImageView ivSelect = baseViewHolder.getView(R.id.iv_select);
        View tvDefault = baseViewHolder.getView(R.id.tv_default);
        View llContent = baseViewHolder.getView(R.id.ll_content);


        addresses.indexOf(item);

        AddressItemBean province = item.getProvince();
        AddressItemBean city = item.getCity();
        AddressItemBean district = item.getDistrict();
        AddressItemBean twon = item.getTwon();
        // Each non-null region name is followed by one space, then the street address is appended;
        // with province A, city B, no district or town and address C, the text is "A B C".
        StringBuilder sb = new StringBuilder();
        if (province != null) {
            sb.append(province.getName()).append(" ");
        }

        if (city != null) {
            sb.append(city.getName()).append(" ");
        }

        if (district != null) {
            sb.append(district.getName()).append(" ");
        }

        if (twon != null) {
            sb.append(twon.getName()).append(" ");
        }

        sb.append(item.getAddress());

        tvAddress.setText(sb.toString());
        if (item.getIs_default() == 1) {
            tvDefault.setVisibility(View.VISIBLE);
        } else {
            tvDefault.setVisibility(View.GONE);
        }
        tvReceiverName.setText(item.getConsignee());
        tvReceiverTel.setText(item.getMobile());

        // A fresh listener on each bind keeps the click tied to the item now shown, since row
        // views are recycled.
        ivEdit.setOnClickListener(new EditClickListener(this, item));

        if (selectMode){
            ivSelect.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.GONE);

            ivSelect.setImageResource(item.isSelect() ? R.mipmap.ic_address_select : R.mipmap.ic_address_un_select);

        }else {
            ivEdit.setVisibility(View.VISIBLE);
            ivSelect.setVisibility(View.GONE);
        }



        llContent.setOnClickListener(new SelectClickListener(this,item,ivSelect));
    }

    /**
     * Only stores the flag, so rows already on screen keep their icons until rebound; their taps
     * follow the new value at once, because SelectClickListener reads it on each click.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public interface OnAddressActionListener {
        void onEdit(AddressBean bean);

        void onItemClick(AddressBean bean);

        void onSelectChanged(AddressBean bean);
    }



}
