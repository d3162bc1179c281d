/*
 * Renders each of an order's price totals as its unit and amount, with the unit drawn at 11dp.
 * MyOrderListAdapter uses it for the expandable list of totals.
 */
package com.talleza.wallets.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.PriceBean;
import com.hyphenate.util.DensityUtil;

import java.util.List;

public class PriceListAdapter extends BaseQuickAdapter<PriceBean, BaseViewHolder> {
    private final List<PriceBean> prices;

    public PriceListAdapter(List<PriceBean> prices) {
        super(R.layout.activity_list_my_order_item_price, prices);
        this.prices = prices;
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceBean price) {
        final int pos = prices.indexOf(price);

        TextView tvPrice = helper.getView(R.id.tv_price);
        String amount = price.getPrice();
        String unit = price.getUnit();
        // If the amount or unit is empty, setText is skipped, and the row's text view keeps
        // whatever text it already holds.
        if(!TextUtils.isEmpty(amount)&&!TextUtils.isEmpty(unit)){
            String priceString = (unit + " "+amount);
            SpannableString ss = new SpannableString(priceString);
            // The span runs from 0 to the unit's length plus one, so it covers the unit and the
            // space after it. For a three-letter unit that is the first four characters.
            ss.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 11)), 0, price.getUnit().length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(ss);
        }
    }

    @Override
    public long getItemId(int position) {
        // Same position-based id as MyOrderListAdapter: position 0 gives "0".hashCode(), which is
        // 48.
        return String.valueOf(position).hashCode();
    }
}
