package com.talleza.wallets.adapter;

import android.widget.TextView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.f;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.GoodsAttrBean;
import com.talleza.wallets.mvp.model.store.PriceBean;

import java.util.List;

/**
 * Takes a raw list of mixed types. Only PriceBean and GoodsAttrBean items fill the row.
 */
public class PopupNormalAdapter extends c_2<Object, f> {
    public PopupNormalAdapter(List data) {
        super(R.layout.item_popup_normal, data);
    }

    @Override
    protected void a(f helper, Object item) {
        TextView tvTitle = helper.b(R.id.tv_title);
        TextView tvValue = helper.b(R.id.tv_value);
        if (item instanceof PriceBean) {
            PriceBean priceBean = (PriceBean) item;
            tvTitle.setText(priceBean.getUnit());
            tvValue.setText(priceBean.getPrice());
        }
        // Any other item type leaves both text views unchanged.
        if (item instanceof GoodsAttrBean) {
            GoodsAttrBean attrBean = (GoodsAttrBean) item;
            tvTitle.setText(attrBean.getAttr_name());
            tvValue.setText(attrBean.getAttr_value());
        }
    }
}
