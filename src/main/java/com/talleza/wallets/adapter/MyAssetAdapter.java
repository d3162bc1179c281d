/*
 * Binds one asset row of a list: each item is cast to AssetItemData, its logo is loaded into a
 * round image, and its code, name, balance, limit, available balance and converted balance are
 * written to text views. Every numeric field passes through StringUtils.formatNumericString with
 * the same arguments, the last of which depends on the display mode given at construction. Clicks
 * on the transfer, trade and show/hide views are registered as child clicks, so the screen that
 * owns the adapter handles them through its item-child click listener.
 */
package com.talleza.wallets.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.mine.AssetItemData;
import com.talleza.wallets.widget.RoundImageView;

import java.util.List;

public class MyAssetAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime; only the value 2 changes how the amounts are formatted.
     */
    private int displayMode;

    /**
     * 获取我的资产列表适配器
     *
     * @param data        数据资源
     * @param layoutResId 对应item布局Id
     */
    public MyAssetAdapter(int layoutResId, List data, int displayMode) {
        super(layoutResId, data);
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        boolean showFlag;
        // With displayMode 2 showFlag is true, so every formatNumericString call below receives
        // false as its last argument; any other mode passes true.
        showFlag = displayMode == 2;

        // The adapter is typed on Object, so an item that is not an AssetItemData fails here with
        // a ClassCastException.
        AssetItemData assetItemData = (AssetItemData) item;
        RoundImageView my_asset_icon = helper.getView(R.id.my_asset_icon);
        String logo = assetItemData.getLogo();
        ImageLoader.with(mContext).load(logo).into(my_asset_icon);
        //代码
        TextView my_asset_code = helper.getView(R.id.my_asset_code);
        my_asset_code.setText(assetItemData.getAsset_code());
        //名称
        TextView my_asset_name = helper.getView(R.id.my_asset_name);
        my_asset_name.setText(assetItemData.getAsset_name());
        //余额
        TextView my_asset_balance = helper.getView(R.id.my_asset_balance);

        String balance = assetItemData.getBalance();
        // The formatted text is also kept as the view's tag, so code that reads the tag gets the
        // same string that is shown.
        my_asset_balance.setTag(StringUtils.formatNumericString(balance, 12, !showFlag));
        my_asset_balance.setText(StringUtils.formatNumericString(balance, 12, !showFlag));

        //不可用
        TextView my_asset_unableUse = helper.getView(R.id.my_asset_unableUse);
        String unableUse = assetItemData.getLimit();
        my_asset_unableUse.setTag(StringUtils.formatNumericString(unableUse, 12, !showFlag));
        my_asset_unableUse.setText(StringUtils.formatNumericString(unableUse, 12, !showFlag));
        //可使用
        TextView my_wallet_use = helper.getView(R.id.my_wallet_use);
        // The available balance goes through formatDouble first, and that string is then formatted
        // like the other amounts.
        String available_balance = StringUtils.formatDouble(assetItemData.getAvailable_balance());
        my_wallet_use.setTag(StringUtils.formatNumericString(available_balance, 12, !showFlag));
        my_wallet_use.setText(StringUtils.formatNumericString(available_balance, 12, !showFlag));
        //对应人民币
        TextView my_asset_about = helper.getView(R.id.my_asset_about);

        String cny_balance = assetItemData.getCny_balance();
        my_asset_about.setText(StringUtils.formatNumericString(cny_balance, 12, !showFlag));
        my_asset_about.setTag(StringUtils.formatNumericString(cny_balance, 12, !showFlag));

        // The transfer button is visible only when the asset status is exactly 3; for any other
        // status it is GONE and takes no space.
        TextView item_asset_trans = helper.getView(R.id.item_asset_trans);
        //设置是否允许转账
        item_asset_trans.setVisibility(assetItemData.getAsset_status() == 3 ? View.VISIBLE : View.GONE);
        // Child click ids are registered on each bind, so the list's child click listener receives
        // taps on transfer, trade and the show/hide button for this row's position.
        helper.addOnClickListener(R.id.item_asset_trans);
        helper.addOnClickListener(R.id.item_asset_trade);

        //隐藏余额按钮
        helper.getView(R.id.my_asset_bnt_showHide);
        helper.addOnClickListener(R.id.my_asset_bnt_showHide);


    }
}
