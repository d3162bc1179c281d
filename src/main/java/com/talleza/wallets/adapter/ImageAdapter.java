/*
 * Shows a list of image strings, loading each into the row's ImageView with a placeholder drawn
 * until the load finishes.
 */
package com.talleza.wallets.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(List<String> list) {
        super(R.layout.item_image, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivIcon = helper.getView(R.id.iv_img);
        // Each string is handed to the loader as its source, and the placeholder also covers rows
        // whose load has not finished.
        ImageLoader.with(mContext).load(item).placeholder(R.mipmap.holder_bg_store_goods).into(ivIcon);
    }
}
