/*
 * Lists price options, each row showing a unit and a price, with a divider line under each row
 * except the last. The adapter keeps its own reference to the list it was given, so convert can
 * find each item's index in that list.
 */
package com.talleza.wallets.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.PriceBean;

import java.util.List;

public class GoodsDetailSupportAdapter extends BaseQuickAdapter<PriceBean, BaseViewHolder> {

    private final List<PriceBean> items;


    public GoodsDetailSupportAdapter(List<PriceBean> datas) {
        super(R.layout.item_goods_detail_support, datas);
        this.items = datas;
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceBean item) {
        // indexOf returns the first element equal to this bean, so equal beans share the first
        // match's index. For a list of three items, only the item at index 2 hides its divider.
        int position = items.indexOf(item);

        TextView tvUnit = helper.getView(R.id.tv_unit);
        TextView tvPrice = helper.getView(R.id.tv_price);
        View line = helper.getView(R.id.line);

        tvUnit.setText(item.getUnit());
        tvPrice.setText(item.getPrice());

        tvUnit.setText(item.getUnit());

        if (position == items.size() - 1) {
            line.setVisibility(View.GONE);
        }
    }
}
