/*
 * Binds each cart store group to a row with a select-all icon, the logo, the name and a nested
 * list of its goods run by CartEffectAdapter. This adapter acts as that nested adapter's
 * CartGoodsListener. It turns child events into CartEffectCallback calls tagged with the group
 * position. The store select-all click sets the check flag on every goods item before it reports
 * the new store state. Logo and name clicks open the store page for that store_id.
 */
package com.talleza.wallets.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.CartGoodsBean;
import com.talleza.wallets.mvp.model.store.CartGoodsItemBean;
import com.talleza.wallets.mvp.views.megastore.ui.StoreMainActivity;

import java.util.List;

public class CartEffectListAdapter extends BaseQuickAdapter<CartGoodsItemBean, BaseViewHolder> implements CartEffectAdapter.CartGoodsListener {
    /**
     * Receives every group and child event. Each forwarding method checks it for null, so a null
     * callback drops the events without error.
     */
    final CartEffectCallback listener;
    private final List<CartGoodsItemBean> cartItems;

    public CartEffectListAdapter(List<CartGoodsItemBean> cartItems, CartEffectCallback listener) {
        super(R.layout.activity_list_cart_effect_item, cartItems);
        this.cartItems = cartItems;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CartGoodsItemBean item) {
        // The group index is found by an equals lookup in the backing list. If two groups are
        // equal, both rows get the first index, and an item missing from the list gives -1. The
        // click handlers and the child adapter below capture this value.
        final int position = cartItems.indexOf(item);

        ImageView ivStoreAllSelect = helper.getView(R.id.iv_store_all_select);
        ImageView storeImage = helper.getView(R.id.iv_store_img);
        TextView storeName = helper.getView(R.id.tv_store_name);
        RecyclerView rv_goods_list = helper.getView(R.id.rv_goods_list);
        // A new layout manager and child adapter are built on every bind, so the nested list shows
        // this group's current goods_list.
        LinearLayoutManager goodsManager = new LinearLayoutManager(mContext);
        rv_goods_list.setLayoutManager(goodsManager);


        ivStoreAllSelect.setImageResource(item.isCheckStatus() ? R.mipmap.ic_store_collect_all_select : R.mipmap.ic_address_un_select);

        final List<CartGoodsBean> goodsBeans = item.getGoods_list();

        // The position passed here comes back as groupPosition in the listener methods below.
        CartEffectAdapter itemDecoration = new CartEffectAdapter(goodsBeans, this, position);
        itemDecoration.setHasStableIds(true);
        rv_goods_list.setAdapter(itemDecoration);


        storeName.setText(item.getStore_name());
        ImageLoader.with(mContext).load(item.getStore_logo()).placeholder(R.mipmap.ic_store_default_header).error(R.mipmap.ic_store_default_header).into(storeImage);
        ivStoreAllSelect.setOnClickListener(new View.OnClickListener() {
            // toggles every goods item of the store at once
            @Override
            public void onClick(View v) {
                // The new state is the opposite of the store's current flag. The store flag itself
                // is not changed here; only the goods flags and the callback carry the new state.
                boolean isCheck = !item.isCheckStatus();

                List<CartGoodsBean> goodsList = item.getGoods_list();
                for (int i = 0; i < goodsList.size(); i++) {
                    CartGoodsBean goodsBean = goodsList.get(i);
                    goodsBean.setCheckStatus(isCheck);
                }
                if (listener != null) {
                    listener.onStoreCheckChanged(position, isCheck);
                }
            }
        });
        storeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStore(item);
            }
        });
        storeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStore(item);
            }
        });
    }


    private void openStore(CartGoodsItemBean item) {
        Intent wap = new Intent();
        wap.setClass(mContext, StoreMainActivity.class);
        wap.putExtra("store_id", item.getStore_id());
        mContext.startActivity(wap);
    }

    @Override
    public void onItemClick(int groupPosition, int childPosition) {
        if (listener != null) {
            listener.onItemCheckChanged(groupPosition, childPosition);
        }
    }

    @Override
    public void onCountChanged(int groupPosition, int childPosition, long goods_id, int quantity) {
        if (listener != null) {
            listener.onGoodsQuantityChanged(groupPosition, childPosition, goods_id, quantity);
        }
    }

    @Override
    public void onCountEdited(int groupPosition, int childPosition, long goods_id, boolean isChecked) {
        if (listener != null) {
            listener.onGoodsCheckChanged(groupPosition, childPosition, goods_id, isChecked);
        }
    }

    @Override
    public void onCheckChanged(int groupPosition, int childPosition, boolean isChecked) {
        // The store counts as all-selected only when this child became checked and every goods
        // item in the group is checked. Unchecking a child reports false without a scan. For
        // example, checking the second of three goods while the third is unchecked reports false.
        // An empty goods list with isChecked true reports true.
        boolean isAllSelected = false;
        if (isChecked) {
            List<CartGoodsBean> goodsBeans = cartItems.get(groupPosition).getGoods_list();
            isAllSelected = true;
            for (int i = 0; i < goodsBeans.size(); i++) {
                CartGoodsBean bean = goodsBeans.get(i);
                if (!bean.isCheckStatus()) {
                    isAllSelected = false;
                }
            }
        }
        if (listener != null) {
            listener.onStoreCheckChanged(groupPosition, isAllSelected);
        }

    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the position written as a decimal string. Position 0 gives 48 and
        // position 12 gives 1569, so ids follow positions, not the items at those positions.
        return String.valueOf(position).hashCode();
    }

    /**
     * Group positions index cartItems, and child positions index that group's goods_list.
     */
    public interface CartEffectCallback {
        void onItemCheckChanged(int groupPosition, int childPosition);

        void onGoodsQuantityChanged(int groupPosition, int childPosition, long goods_id, int goods_num);

        void onGoodsCheckChanged(int groupPosition, int childPosition, long goods_id, boolean isCheck);

        void onStoreCheckChanged(int groupPosition, boolean isCheck);

    }
}
