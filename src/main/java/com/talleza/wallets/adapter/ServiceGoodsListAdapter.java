/*
 * Renders cart goods with image, title, quoted spec names, price, freight, quantity and an
 * optional check icon. Tapping a row's content flips the bean's check status in place and redraws
 * the icon directly. It then reports the row's position and new state to
 * ServiceGoodsCheckListener. Without a listener, taps change nothing. showCheckBox only controls
 * whether the icon is visible, not whether taps toggle the state.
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

public class ServiceGoodsListAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {
    final ServiceGoodsCheckListener listener;
    private final boolean showCheckBox;
    /**
     * Holds the same list reference that is passed to the superclass; nothing shown here reads it.
     */
    private final List<CartGoodsBean> items;

    public ServiceGoodsListAdapter(List<CartGoodsBean> data, ServiceGoodsCheckListener listener, boolean showCheckBox) {
        super(R.layout.activity_list_service_goods_item, data);
        this.items = data;
        this.listener = listener;
        this.showCheckBox = showCheckBox;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CartGoodsBean item) {
        // The position is captured when the row is bound and reported on every later tap of that
        // bound row.
        final int position = helper.getAdapterPosition();
        ImageView ivPic = helper.getView(R.id.iv_goods_img);
        TextView tvTitle = helper.getView(R.id.tv_goods_title);
        TextView tvPostage = helper.getView(R.id.tv_postage);
        TextView attr = helper.getView(R.id.tv_select_type);
        TextView tvPrice = helper.getView(R.id.tv_price);
        View contentView = helper.getView(R.id.rv_content);
        TextView tvNum = helper.getView(R.id.tv_num);
        final ImageView ivCheck = helper.getView(R.id.iv_check);

        PriceBean freight_fee = item.getFreight_fee();
        if (freight_fee != null) {
            String price = freight_fee.getPrice();
            String unit = freight_fee.getUnit();
            // Postage text is set only when both price and unit are non-empty. Otherwise tvPostage
            // is left untouched.
            if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(unit)) {
                String value = mContext.getResources().getString(R.string.store_postage, unit, price);
                SpannableString spannableString = new SpannableString(value);
                // The span runs from index 2 to the unit's length plus 3. The formatted postage
                // text is therefore expected to place the unit at index 2, and the extra character
                // is included. With a one-character unit the span covers indices 2 to 4.
                spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 8)), 2, unit.length() + 2 + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPostage.setText(spannableString);
            }

        }
        StringBuilder stringBuilder = new StringBuilder();
        List<String> spec_key_name = item.getSpec_key_name();
        if (spec_key_name != null)
            for (int i = 0; i < spec_key_name.size(); i++) {
                // Each spec name is wrapped in double quotes and followed by a space. For example,
                // ["Red","L"] becomes "Red" "L" with a trailing space.
                stringBuilder.append("\"").append(spec_key_name.get(i)).append("\"").append(" ");
            }
        attr.setText(stringBuilder);
        ivCheck.setImageResource(item.isCheckStatus() ? R.mipmap.ic_store_collect_all_select : R.mipmap.ic_address_un_select);
        // The icon is hidden when showCheckBox is false, but taps still toggle the bean's state.
        ivCheck.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        PriceBean goods_price = item.getGoods_price();
        if (goods_price != null) {
            String price = goods_price.getPrice();
            String unit = goods_price.getUnit();
            if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(unit)) {
                String value = unit + " " + price;
                SpannableString spannableString = new SpannableString(value);
                // The unit and its following space are drawn at 11dp. For example, unit "$" with
                // price "9" gives "$ 9" and a span over indices 0 to 2.
                spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 11)), 0, goods_price.getUnit().length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPrice.setText(spannableString);
            }
        }

        tvNum.setText(String.valueOf("x" + item.getGoods_num()));
        tvTitle.setText(item.getGoods_name());
        ImageLoader.with(mContext).load(item.getOriginal_img()).placeholder(R.mipmap.holder_bg_store_goods).error(R.mipmap.holder_bg_store_goods).into(ivPic);
        contentView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // The bean is flipped before the callback, so the listener sees the
                            // new state both in its argument and in the bean itself.
                            item.setCheckStatus(!item.isCheckStatus());
                            listener.onCheckChanged(position, item.isCheckStatus());
                            // Setting the icon here shows the new state at once, without the
                            // adapter being notified to rebind the row.
                            ivCheck.setImageResource(item.isCheckStatus() ? R.mipmap.ic_store_collect_all_select : R.mipmap.ic_address_un_select);
                        }
                    }
                }
        );
    }

    @Override
    public long getItemId(int position) {
        // Ids are the hash of the position's decimal text, so they track position rather than the
        // goods shown.
        return String.valueOf(position).hashCode();
    }

    /**
     * Receives the position captured at bind time and the check state after the toggle.
     */
    public interface ServiceGoodsCheckListener {
        void onCheckChanged(int position, boolean checked);
    }
}
