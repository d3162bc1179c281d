/*
 * Binds each country code entry to one row of a selection list, showing its name and dialing code
 * next to a checked or unchecked icon.
 */
package com.talleza.wallets.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.CountryCodeBean;

import java.util.List;

public class CountryCodeAdapter extends BaseQuickAdapter<CountryCodeBean,BaseViewHolder> {

    public CountryCodeAdapter(List<CountryCodeBean> list) {
        super(R.layout.item_dialog_address_code_select, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryCodeBean item) {
        TextView tvAreaCode = helper.getView(R.id.tv_area_code) ;
        ImageView ivStatus = helper.getView(R.id.iv_status) ;
        // The text is getZn_name, a plus sign, then getCountry_code, so a name "A" with code 86
        // shows as "A+86".
        tvAreaCode.setText(String.valueOf(item.getZn_name() + "+" + item.getCountry_code()));
        // The selection flag lives on the bean, so changing it needs the list rebound before the
        // icon updates.
        if (item.isSelect()){
            ivStatus.setImageResource(R.mipmap.ic_store_address_checked);
        }else {
            ivStatus.setImageResource(R.mipmap.ic_store_address_un_check);
        }

    }
}
