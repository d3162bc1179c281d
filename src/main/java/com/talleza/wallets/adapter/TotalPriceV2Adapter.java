/*
 * Fills the same total price row layout from TotalPriceBean2, using the asset code as the unit.
 * Unlike TotalPriceAdapter it has no postage switch, so every row shows the postage hint and a
 * postage amount with a small-sized code prefix.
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
import com.talleza.wallets.mvp.model.store.TotalPriceBean2;
import com.hyphenate.util.DensityUtil;

import java.util.List;

public class TotalPriceV2Adapter extends BaseQuickAdapter<TotalPriceBean2, BaseViewHolder> {

    /**
     * 总价明细列表适配器
     */
    public TotalPriceV2Adapter(List<TotalPriceBean2> items) {
        super(R.layout.item_total_price_detail, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, TotalPriceBean2 bean) {
        TextView tv_unit = helper.getView(R.id.tv_unit);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_hint = helper.getView(R.id.tv_hint);
        TextView tv_postage = helper.getView(R.id.tv_postage);
        tv_unit.setText(bean.getAsset_code());
        tv_price.setText(bean.getTotal());

        String freight_fee = bean.getFreight();
        tv_hint.setText(mContext.getString(R.string.store_cart_post_fee_hint_2));
        tv_hint.setTextColor(mContext.getResources().getColor(R.color.color_store_menu));
        // An empty or null freight value becomes "0", so every row shows a postage figure.
        if (TextUtils.isEmpty(freight_fee)) {
            freight_fee = "0";
        }
        String s = bean.getAsset_code() + " " + freight_fee;
        SpannableString string = new SpannableString(s);
        int dip2px = DensityUtil.dip2px(mContext, 8);
        AbsoluteSizeSpan abs = new AbsoluteSizeSpan(dip2px);
        // Only the code and its trailing space are shrunk: with code "ABC" and freight "0" the
        // text "ABC 0" gets the 8dp span on indices 0 to 4, and the number keeps its normal size.
        string.setSpan(abs, 0, bean.getAsset_code().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_postage.setText(string);
    }

    @Override
    public long getItemId(int position) {
        // Ids derive from the hash of the position's decimal string, so they change when rows
        // move.
        return String.valueOf(position).hashCode();
    }
}
