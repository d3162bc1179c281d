/*
 * Binds cart goods to preview rows that show the image, name, selected spec values, quantity,
 * price and postage, and passes taps on a row's content area to an OnGoodsClickListener. Price and
 * postage are built as spannable strings in which the unit part is drawn at a smaller absolute
 * size.
 */
package com.talleza.wallets.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;
import com.talleza.wallets.mvp.model.store.PriceBean;
import com.hyphenate.util.DensityUtil;

import java.util.List;

public class PreviewItemAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {

    private final List<CartGoodsBean> goods;
    final OnGoodsClickListener listener;

    /**
     * Ids depend only on position, so position 1 gives "1".hashCode() = 49.
     */
    @Override
    public long getItemId(int position) {
        return String.valueOf(position).hashCode();
    }

    public PreviewItemAdapter(List<CartGoodsBean> goods, OnGoodsClickListener listener) {
        super(R.layout.activity_list_preview_item_item, goods);
        this.goods = goods;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CartGoodsBean item) {
        goods.indexOf(item);
        ImageView iv_goods_img = (ImageView) helper.getView(R.id.iv_goods_img);
        TextView tv_goods_title = (TextView) helper.getView(R.id.tv_goods_title);
        TextView tv_postage = (TextView) helper.getView(R.id.tv_postage);
        TextView tv_select_type = (TextView) helper.getView(R.id.tv_select_type);
        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        View rv_content = (View) helper.getView(R.id.rv_content);
        TextView tv_num = (TextView) helper.getView(R.id.tv_num);
        PriceBean freight_fee = item.getFreight_fee();
        // Cleared first so that a recycled row never shows the previous item's postage when this
        // item has none.
        tv_postage.setText("");
        if (freight_fee != null) {
            String price = freight_fee.getPrice();
            String unit = freight_fee.getUnit();
            if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(unit)) {
                String str = mContext.getResources().getString(R.string.store_postage, unit, price);
                // The span runs from index 2 to 2 + unit length + 1 of the formatted postage
                // string, so with a 3-character unit, characters 2 to 5 are drawn at 8dp. This
                // assumes the string resource places the unit starting at index 2.
                SpannableString ss = new SpannableString(str);
                // Postage is set only when both price and unit are present; otherwise the row
                // shows no postage.
                ss.setSpan(new AbsoluteSizeSpan((int) DensityUtil.dip2px(mContext, 8f)),2,2+unit.length()+1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_postage.setText(ss);

            }

        }

        // Each spec value is wrapped in double quotes and followed by a space, so [Red, L] becomes
        // "Red" "L" with a trailing space; a null list leaves the text empty.
        StringBuilder builder = new StringBuilder();
        List<String> spec_key_name = item.getSpec_key_name();
        if (spec_key_name != null) {
            for (int i = 0; i < spec_key_name.size(); i++) {
                builder.append("\"");
                builder.append(spec_key_name.get(i));
                builder.append("\"").append(" ");
            }
        }
        tv_select_type.setText(builder);

        PriceBean goods_price = item.getGoods_price();
        tv_price.setText("");
        if (goods_price != null) {
            String price = goods_price.getPrice();
            String unit = goods_price.getUnit();
            if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(unit)) {
                String str = unit + " " + price;
                SpannableString ss = new SpannableString(str);
                // For unit ABC and price 5, the text is "ABC 5" and the 11dp span covers indexes 0
                // to 3, which is the unit plus the space after it.
                ss.setSpan(new AbsoluteSizeSpan((int) DensityUtil.dip2px(mContext, 11)),0,goods_price.getUnit().length()+1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_price.setText(ss);
            }
        }
        String num = "x" + item.getGoods_num();
        tv_num.setText(String.valueOf(num));
        tv_goods_title.setText(item.getGoods_name());
        ImageLoader.with(mContext).load(item.getOriginal_img()).placeholder(R.mipmap.holder_bg_store_goods).error(R.mipmap.holder_bg_store_goods).into(iv_goods_img);

        // A new listener replaces the old one on every bind, so a recycled view always reports the
        // item it currently shows; with a null listener, taps do nothing.
        rv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGoodsClick(item);
                }
            }
        });


    }

    /**
     * Receives the cart item whose content area was tapped.
     */
    public interface OnGoodsClickListener {
        public void onGoodsClick(CartGoodsBean item);
    }

}
