/*
 * Makes the shop image clickable: each click calls GoodsDetailAdapter.openStore with the goods
 * bean captured at construction, opening that product's store.
 */
package com.talleza.wallets.adapter;

import android.view.View;

import com.talleza.wallets.mvp.model.store.GoodsDetailBean;

class ShopImageClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        adapter.openStore(goods);
    }

    GoodsDetailAdapter adapter;
    GoodsDetailBean goods;

    ShopImageClickListener(GoodsDetailAdapter adapter, GoodsDetailBean goodsDetailBean) {
        this.adapter = adapter;
        this.goods = goodsDetailBean;
    }
}
