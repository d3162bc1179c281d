/*
 * Renders a raw-typed list as title/value rows. PriceBean items supply their unit and price, and
 * GoodsAttrBean items supply their attribute name and value.
 */
package com.talleza.wallets.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.GoodsAttrBean;
import com.talleza.wallets.mvp.model.store.PriceBean;

import java.util.List;

public class PopupNormalAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public PopupNormalAdapter(List data) {
        super(R.layout.item_popup_normal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvValue = helper.getView(R.id.tv_value);
        // The two type checks are independent ifs. An object that is neither type gets no text set
        // here, and an object can only match one of them.
        if (item instanceof PriceBean) {
            PriceBean priceBean = (PriceBean) item;
            tvTitle.setText(priceBean.getUnit());
            tvValue.setText(priceBean.getPrice());
        }
        if (item instanceof GoodsAttrBean) {
            GoodsAttrBean attrBean = (GoodsAttrBean) item;
            tvTitle.setText(attrBean.getAttr_name());
            tvValue.setText(attrBean.getAttr_value());
        }
    }
}
