/*
 * Shows one postage line per TotalPriceBean2 using the store_postage string, drawing the currency
 * part at 10dp. Lines are bound from the list as given, and ids follow positions.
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

public class PreviewPostageAdapter extends BaseQuickAdapter<TotalPriceBean2, BaseViewHolder> {
    public PreviewPostageAdapter(List<TotalPriceBean2> list) {
        super(R.layout.activity_list_preview_item_post_item, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, TotalPriceBean2 totalPriceBean2) {
        TextView tv_postage = holder.getView(R.id.tv_postage);
        String freight = totalPriceBean2.getFreight();
        // The two leading spaces make this string never empty, so only the freight decides whether
        // a line shows; unlike goods rows, a freight of "0" is still shown.
        String asset_code = "  "+totalPriceBean2.getAsset_code();

        if(!TextUtils.isEmpty(freight) && !TextUtils.isEmpty(asset_code)){
            String sb = mContext.getResources().getString(R.string.store_postage,asset_code,freight);
            SpannableString ss = new SpannableString(sb);
            int start =  2;
            // The length counted here includes the two added spaces, so a code "ABC" gives a
            // length of 5 and a span of [2, 8).
            int end =   start+asset_code.length()+1;
            ss.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext,10)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_postage.setText(ss);
        } else {
            tv_postage.setText("");
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions through the hash of the position string, e.g. position 2 gives 50.
        return  String.valueOf(position).hashCode();
    }
}
