/*
 * Binds each PreviewOrderInfo, one store's part of an order preview, into a card with store name
 * and logo, a nested list of goods rows, a nested list of postage lines, and a note field. The
 * note field writes back into the bound item. Both nested lists get a new layout manager and a new
 * adapter on every bind, so a recycled card never keeps the previous store's rows.
 */
package com.talleza.wallets.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.PreviewOrderInfo;

import java.util.List;

public class PreviewOrderAdapter extends BaseQuickAdapter<PreviewOrderInfo, BaseViewHolder> {
    public PreviewOrderAdapter(List<PreviewOrderInfo> list) {
        super(R.layout.activity_list_preview_item, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PreviewOrderInfo orderInfo) {
        int pos = holder.getAdapterPosition();
        ImageView iv_store_img = holder.getView(R.id.iv_store_img);
        TextView tv_store_name = holder.getView(R.id.tv_store_name);
        EditText et_remark = holder.getView(R.id.et_remark);
        RecyclerView rv_goods_list = holder.getView(R.id.rv_goods_list);
        rv_goods_list.setLayoutManager(new LinearLayoutManager(mContext));
        // A null listener is passed, so taps on goods rows in this preview do nothing.
        PreviewGoodsAdapter goodsAdapter = new PreviewGoodsAdapter(orderInfo.getGoods_list(), null);
        // Stable ids come from PreviewGoodsAdapter.getItemId, which hashes the position.
        goodsAdapter.setHasStableIds(true);
        rv_goods_list.setAdapter(goodsAdapter);

        RecyclerView rv_item_post = holder.getView(R.id.rv_item_post);
        rv_item_post.setLayoutManager(new LinearLayoutManager(mContext));
        // Each entry of store_total becomes one postage line in the card.
        PreviewPostageAdapter postageAdapter = new PreviewPostageAdapter(orderInfo.getStore_total());
        postageAdapter.setHasStableIds(true);
        rv_item_post.setAdapter(postageAdapter);
        tv_store_name.setText(orderInfo.getStore_name());

        ImageLoader
                .with(mContext)
                .load(orderInfo.getStore_logo())
                .placeholder(R.mipmap.holder_bg_store_goods)
                .error(R.mipmap.holder_bg_store_goods)
                .into(iv_store_img);
        // The watcher from the previous bind is removed first, so a recycled field only writes
        // notes into the store it is currently bound to.
        Object oldWatcher = et_remark.getTag(R.id.et_remark);
        if (oldWatcher instanceof TextWatcher) {
            et_remark.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The note is loaded after the old watcher is removed and before the new one is added, so
        // loading it triggers no watcher and writes nothing back.
        et_remark.setText(orderInfo.getNote());
        TextWatcher remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change is stored trimmed, e.g. typing "  hi " stores "hi" while the field
                // still shows the spaces.
                orderInfo.setNote(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        };
        et_remark.addTextChangedListener(remarkWatcher);
        // The watcher is kept in a tag keyed by the field's id so the next bind of this view can
        // find and remove it.
        et_remark.setTag(R.id.et_remark, remarkWatcher);
    }

    @Override
    public long getItemId(int position) {
        // Same position-hash id scheme as PreviewGoodsAdapter, e.g. position 1 gives
        // "1".hashCode() = 49.
        return String.valueOf(position).hashCode();
    }

}
