/*
 * Shows each asset chosen for payment as one row in the activity_pay_confirm_item layout: its
 * logo, its asset code in two text views, and the amount it holds as its transfer price.
 */
package com.talleza.wallets.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.mine.AssetItemData;

import java.util.List;

public class PayConfirmAdapter extends BaseQuickAdapter<AssetItemData, BaseViewHolder> {

    private final List<AssetItemData> items;

    /**
     * 支付确认资产列表适配器
     */
    public PayConfirmAdapter(List<AssetItemData> items) {
        super(R.layout.activity_pay_confirm_item, items);
        this.items = items;
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetItemData data) {
        ImageView iv_asset = helper.getView(R.id.iv_asset);
        TextView tv_asset = helper.getView(R.id.tv_asset);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_asset_1 = helper.getView(R.id.tv_asset_1);
        ImageLoader.with(mContext).load(data.getLogo()).into(iv_asset);
        tv_asset.setText(data.getAsset_code());
        tv_asset_1.setText(data.getAsset_code());
        // The transfer price string is shown exactly as the item holds it, without number
        // formatting.
        tv_price.setText(data.getTransferPrice());
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the position's decimal string, so position 0 gives "0".hashCode() = 48 and
        // position 12 gives 1569; a row's id changes whenever its position does.
        return String.valueOf(position).hashCode();
    }
}
