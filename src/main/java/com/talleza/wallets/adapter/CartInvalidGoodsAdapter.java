/*
 * Binds read-only rows for cart goods. Each row shows an image, the name and a price whose unit
 * prefix is drawn at a smaller fixed size. The row for the last item hides its divider line.
 */
package com.talleza.wallets.adapter;

import android.text.SpannableString;
import android.text.Spanned;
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

public class CartInvalidGoodsAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {
    private final List<CartGoodsBean> goodsList;

    public CartInvalidGoodsAdapter(List<CartGoodsBean> goodsList) {
        super(R.layout.activity_list_cart_invalid_item, goodsList);
        this.goodsList = goodsList;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartGoodsBean shopClassItem) {
        // The position comes from an equals lookup in the list and is used only to find the last
        // row.
        int position = goodsList.indexOf(shopClassItem);
        ImageView ivGoodsImg = helper.getView(R.id.iv_goods_img);
        TextView tvGoodsTitle = helper.getView(R.id.tv_goods_title);
        TextView tv_price = helper.getView(R.id.tv_price);
        View view = helper.getView(R.id.line);
        if (position == goodsList.size() - 1) {
            view.setVisibility(View.INVISIBLE);
        }
        ImageLoader.with(mContext).load(shopClassItem.getOriginal_img()).placeholder(R.mipmap.holder_bg_store_goods).error(R.mipmap.holder_bg_store_goods).into(ivGoodsImg);
        tvGoodsTitle.setText(shopClassItem.getGoods_name());
        PriceBean goods_price = shopClassItem.getGoods_price();
        // With no price bean, or with an empty price or unit, the price text stays as the view
        // last held it.
        if (goods_price != null) {
            String price = goods_price.getPrice();
            String unit = goods_price.getUnit();
            if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(unit)) {
                String modifyPrice = unit + " " + price;
                SpannableString ss = new SpannableString(modifyPrice);
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 11));
                // The span covers the unit plus the space after it. For unit "$" and price "9.90"
                // the text is "$ 9.90", and characters 0 to 2 are set to 11 dp converted to
                // pixels.
                ss.setSpan(ass, 0, goods_price.getUnit().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_price.setText(ss);
            }
        }

    }


    @Override
    public long getItemId(int position) {
        // The id is the hash of the position's decimal string, for example 48 for position 0.
        return String.valueOf(position).hashCode();
    }


}
