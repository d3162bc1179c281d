/*
 * Binds each asset total to a payment-confirmation row: it loads the asset image into the icon,
 * writes the asset code into two labels and puts the amount in the price label. The base quick
 * adapter inflates the row layout and calls convert for each visible item.
 */
package com.talleza.wallets.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.shopstore.TradeNoData;

import java.util.List;

public class AssetAdapter extends BaseQuickAdapter<TradeNoData.TotalAmountBean, BaseViewHolder> {

    private final List<TradeNoData.TotalAmountBean> assets;

    /**
     * The id depends only on the position's decimal string and not on the item, so position 0
     * gives "0".hashCode() = 48.
     */
    @Override
    public long getItemId(int position) {
        return String.valueOf(position).hashCode();
    }

    public AssetAdapter(List<TradeNoData.TotalAmountBean> assets) {
        super(R.layout.activity_pay_confirm_item, assets);
        this.assets = assets;
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeNoData.TotalAmountBean item) {
        ImageView iv_asset = (ImageView) helper.getView(R.id.iv_asset);
        TextView tv_asset = (TextView) helper.getView(R.id.tv_asset);
        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        TextView tv_asset_1 = (TextView) helper.getView(R.id.tv_asset_1);

        ImageLoader.with(mContext).load(item.getAsset_img()).into(iv_asset);
        tv_asset.setText(item.getAsset_code());
        tv_asset_1.setText(item.getAsset_code());
        tv_price.setText(item.getAmount());
    }

}
