/*
 * Binds icon-and-title rows in one of two modes set by the constructor. One mode takes
 * AssetTrustBean items and loads their logo from a URL. The other takes String titles and picks
 * each icon from a resource id array by row position.
 */
package com.talleza.wallets.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.mine.AssetTrustBean;

import java.util.List;

public class AssetTrustAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private int mode;
    private int[] iconResIds;

    /**
     * Mode 0: items must be AssetTrustBean.
     */
    public AssetTrustAdapter(int layoutResId, List list) {
        super(layoutResId, list);
        mode = 0;
    }

    /**
     * Mode 1: items must be Strings, and iconResIds needs an entry for every row position or
     * binding throws ArrayIndexOutOfBoundsException.
     */
    public AssetTrustAdapter(int layoutResId, List list, int[] iconResIds) {
        super(layoutResId, list);
        mode = 1;
        this.iconResIds = iconResIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ImageView iconView = (ImageView) helper.getView(R.id.img_item_icon);
        TextView titleView = (TextView) helper.getView(R.id.tv_item_title);

        if (mode == 0){
            AssetTrustBean data = (AssetTrustBean) item;
            // A null item leaves the row untouched, so a recycled row keeps its previous title and
            // icon.
            if (data == null)
                return;

            titleView.setText(data.getCode());
            ImageLoader.with(iconView).load(data.getLogo()).into(iconView);
        }else {
            titleView.setText((String) item);
            iconView.setImageResource(iconResIds[helper.getAdapterPosition()]);
        }
    }
}
