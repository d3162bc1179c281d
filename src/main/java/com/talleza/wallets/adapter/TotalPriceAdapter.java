/*
 * Lists one total per unit in the item_total_price_detail layout. When the adapter is built with
 * showPostage true, each row also gets a postage hint in the store menu colour and a postage
 * amount whose unit prefix is drawn at a fixed small size.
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
import com.talleza.wallets.mvp.model.store.TotalPriceBean;
import com.hyphenate.util.DensityUtil;

import java.util.List;

public class TotalPriceAdapter extends BaseQuickAdapter<TotalPriceBean, BaseViewHolder> {
    /**
     * Set once; when false, the hint and postage views are not touched and keep whatever text they
     * already had.
     */
    private final boolean showPostage;
    private final List<TotalPriceBean> items;

    /**
     * 总价明细列表适配器
     */
    public TotalPriceAdapter(List<TotalPriceBean> items, boolean showPostage) {
        super(R.layout.item_total_price_detail, items);
        this.items = items;
        this.showPostage = showPostage;
    }

    @Override
    protected void convert(BaseViewHolder helper, TotalPriceBean bean) {
        items.indexOf(bean);
        TextView tv_unit = helper.getView(R.id.tv_unit);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_hint = helper.getView(R.id.tv_hint);
        TextView tv_postage = helper.getView(R.id.tv_postage);
        tv_unit.setText(bean.getUnit());
        tv_price.setText(bean.getTotal_price());
        if (showPostage) {
            String freight_fee = bean.getFreight_fee();
            tv_hint.setText(mContext.getString(R.string.store_cart_post_fee_hint_2));
            tv_hint.setTextColor(mContext.getResources().getColor(R.color.color_store_menu));
            // A missing freight fee is shown as "0" instead of being left blank.
            if (TextUtils.isEmpty(freight_fee)) {
                freight_fee = "0";
            }
            String s = bean.getUnit() + " " + freight_fee;
            SpannableString string = new SpannableString(s);
            int dip2px = DensityUtil.dip2px(mContext, 8);
            AbsoluteSizeSpan abs = new AbsoluteSizeSpan(dip2px);
            // The span covers the unit and the space after it at 8dp converted to pixels; for unit
            // "USD" and fee "2.5" the text is "USD 2.5", and the span runs over indices 0 to 4, so
            // the fee keeps the view's own size.
            string.setSpan(abs, 0, bean.getUnit().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_postage.setText(string);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the hashCode of the position string, not the item, so they change when rows
        // move.
        return String.valueOf(position).hashCode();
    }
}
