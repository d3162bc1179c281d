/*
 * Shows each PriceBean in one TextView as its unit, then a space, then its price.
 */
package com.talleza.wallets.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.PriceBean;

import java.util.List;

public class PriceSupportAdapter extends BaseQuickAdapter<PriceBean, BaseViewHolder> {

    public PriceSupportAdapter(List<PriceBean> list) {
        super(R.layout.store_recommend_item_support_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceBean item) {
        TextView tv_support = (TextView) helper.getView(R.id.tv_support);
        // The concatenation already gives a String, so String.valueOf returns it unchanged.
        tv_support.setText(String.valueOf(item.getUnit()+" "+item.getPrice()));
    }
}
