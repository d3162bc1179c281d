/*
 * Lists payment quotas per asset, each row showing logo, asset code and the limit after a fixed
 * label. A modify button is registered for the base adapter's child-click callback. A divider
 * shows under every row except the last.
 */
package com.talleza.wallets.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.home.QuotaBean;

import java.util.List;

public class QuotaAdapter2 extends BaseQuickAdapter<QuotaBean, BaseViewHolder> {
    public QuotaAdapter2(List<QuotaBean> list) {
        super(R.layout. quota_item, list);
    }
    @Override
    protected void convert(final BaseViewHolder holder, final QuotaBean itemInfo) {
        ImageView iv_asset_img = holder.getView(R.id.iv_asset_img);
        View line = holder.getView(R.id.view_line);
        ImageLoader
                .with(mContext)
                .load(itemInfo.getLogo())
                .placeholder(R.mipmap.holder_bg_store_goods)
                .error(R.mipmap.holder_bg_store_goods)
                .into(iv_asset_img);
        holder.setText(R.id.tv_asset_code,itemInfo.getAsset_code());
        holder.setText(R.id.tv_quota_limit,"最高免密支付："+itemInfo.getLimit_amount());
        // Registers the view with the base adapter so that taps on it reach whatever child-click
        // listener was set on this adapter.
        holder.addOnClickListener(R.id.tv_modify);
        // The divider is made visible first because rows are recycled; a view that was last before
        // would otherwise keep a hidden divider. With 3 items, positions 0 and 1 show the line and
        // position 2 hides it.
        line.setVisibility(View.VISIBLE);
        int position = holder.getAdapterPosition();
        if(position==getItemCount()-1){
            line.setVisibility(View.INVISIBLE);
        }
    }
}
