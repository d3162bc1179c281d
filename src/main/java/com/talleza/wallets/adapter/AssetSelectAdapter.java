/*
 * Binds AssetItemData rows that show an asset's logo and code, with a check mark visible only on
 * the row whose upper-cased asset code equals selectedCode.
 */
package com.talleza.wallets.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.mine.AssetItemData;

import java.util.List;

public class AssetSelectAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    private String selectedCode;

    /**
     * selectedCode must be non-null; it is upper-cased so convert can compare it with the
     * upper-cased asset code.
     */
    public AssetSelectAdapter(int layoutResId, List list,String selectedCode) {
        super(layoutResId, list);
        this.selectedCode = selectedCode.toUpperCase();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ImageView itemIcon = (ImageView) helper.getView(R.id.item_asset_icon);
        TextView itemTitle = (TextView) helper.getView(R.id.item_asset_code);
        ImageView itemSelect = (ImageView) helper.getView(R.id.item_asset_seleted);

        AssetItemData data = (AssetItemData) item;
        itemSelect.setVisibility(data.getAsset_code().toUpperCase().equals(selectedCode) ? View.VISIBLE : View.GONE);
        ImageLoader.with(itemIcon).load(data.getLogo()).into(itemIcon);
        itemTitle.setText(data.getAsset_code());
    }

    /**
     * Stored as given, not upper-cased, so only an upper-case code can match in convert; rows
     * already bound keep their mark until rebound.
     */
    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
    }
}
