/*
 * Binds TotalPriceBean rows with a unit, a total price and a postage line whose unit prefix is
 * drawn smaller. The highlighted flag is fixed at construction and applies to every row. When it
 * is false, each row's price and unit are resized to 18sp and 11sp and recoloured. When it is
 * true, the layout's own sizes and colours are kept.
 */
package com.talleza.wallets.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.TotalPriceBean;
import com.hyphenate.util.DensityUtil;

import java.util.List;

public class PriceDetailAdapter extends BaseQuickAdapter<TotalPriceBean, BaseViewHolder> {
    private final boolean highlighted;//是否高亮

    public PriceDetailAdapter(List<TotalPriceBean> data, boolean highlighted) {
        super(R.layout.item_service_price_detail, data);
        this.highlighted = highlighted;
    }

    @Override
    protected void convert(BaseViewHolder helper, TotalPriceBean item) {
        TextView tvUnit = helper.getView(R.id.tv_unit);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvHint = helper.getView(R.id.tv_hint);
        TextView tvPostage = helper.getView(R.id.tv_postage);
        tvUnit.setText(item.getUnit());
        tvPrice.setText(item.getTotal_price());
        String freight_fee = item.getFreight_fee();
        // A null or empty freight fee is shown as "0", so the postage line always has a number
        // after the unit.
        freight_fee = TextUtils.isEmpty(freight_fee) ? "0" : freight_fee;
        String value = item.getUnit() + " " + freight_fee;
        SpannableString spannableString = new SpannableString(value);
        // The 8dp span covers the unit and the following space. For example, unit "$" with fee
        // "12" gives "$ 12", and the span runs over indices 0 to 2. getUnit() must not be null
        // here, because its length is read.
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 8)), 0, item.getUnit().length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPostage.setText(spannableString);
        if (!highlighted) {
            tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.color_store_menu));
            tvUnit.setTextColor(mContext.getResources().getColor(R.color.color_store_menu));
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are the hash of the position's decimal text, so an id follows the row's position,
        // not its content.
        return String.valueOf(position).hashCode();
    }
}
