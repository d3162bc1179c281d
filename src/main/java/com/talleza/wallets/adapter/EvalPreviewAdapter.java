/*
 * Binds image URLs to the grid cells of an evaluation and loads each with ImageLoader and a store
 * placeholder. In editable mode the sentinel item EMPTY becomes the add slot instead of an image.
 * Clicks on the clear button and the add slot are not handled here; they go to whatever item-child
 * click listener the caller set.
 */
package com.talleza.wallets.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;

import java.util.List;

/**
 * Image grid of an evaluation. When editable, every image has a clear button (R.id.iv_clear) and
 * the item "EMPTY" is the add slot (R.id.empty); both are reported through the item-child click
 * listener. Otherwise the images are only shown.
 */
public class EvalPreviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private static final String EMPTY = "EMPTY";
    private final boolean editable;

    public EvalPreviewAdapter(List<String> images, boolean editable) {
        super(R.layout.item_eval_preview_img, images);
        this.editable = editable;
    }

    /**
     * Shows the given images instead of the current ones, e.g. the first three or all of them.
     */
    public void showClear(List<String> images) {
        setNewData(images);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        View ivClear = helper.getView(R.id.iv_clear);
        View addSlot = helper.getView(R.id.empty);
        // Every branch sets the visibility of all three views, because a holder last used for the
        // add slot may next show an image, and the reverse.
        if (editable && EMPTY.equals(item)) {
            ivImg.setVisibility(View.GONE);
            ivClear.setVisibility(View.GONE);
            addSlot.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.empty);
            return;
        }
        ivImg.setVisibility(View.VISIBLE);
        addSlot.setVisibility(View.GONE);
        ivClear.setVisibility(editable ? View.VISIBLE : View.GONE);
        if (editable) {
            helper.addOnClickListener(R.id.iv_clear);
        }
        ImageLoader.with(mContext).load(item).placeholder(R.mipmap.holder_bg_store_goods).into(ivImg);
    }
}
