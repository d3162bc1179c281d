/*
 * Binds price entries to rows with separate unit and price labels; the base quick adapter calls
 * convert for each visible entry.
 */
package com.talleza.wallets.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.PriceBean;

import java.util.List;

public class PriceAdapter extends BaseQuickAdapter<PriceBean, BaseViewHolder> {

    private final List<PriceBean> prices;

    /**
     * Ids depend only on position, so position 0 gives "0".hashCode() = 48.
     */
    @Override
    public long getItemId(int position) {
        return String.valueOf(position).hashCode();
    }

    public PriceAdapter(List<PriceBean> prices) {
        super(R.layout.activity_list_my_order_item_price_3, prices);
        this.prices = prices;
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceBean item) {
        prices.indexOf(item);
        TextView tv_unit = (TextView) helper.getView(R.id.tv_unit);
        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        String price = item.getPrice();
        String unit = item.getUnit();
        // Each label is written only when its value is non-empty; a null or empty value leaves
        // that label's current text in place.
        if (!TextUtils.isEmpty(price)) tv_price.setText(price);
        if (!TextUtils.isEmpty(unit)) tv_unit.setText(unit);
    }

}
