/*
 * Opens the review list for one product: a click builds an Intent for GoodsEvalListActivity from
 * the adapter's activity and passes the product's goods id as the "goods_id" extra.
 */
package com.talleza.wallets.adapter;

import android.content.Intent;
import android.view.View;

import com.talleza.wallets.mvp.model.store.GoodsDetailBean;
import com.talleza.wallets.mvp.views.megastore.ui.GoodsEvalListActivity;

class EvalContentClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, GoodsEvalListActivity.class);    //评价
        // The goods bean is captured when the listener is built, so the id comes from that bean at
        // click time.
        intent.putExtra("goods_id", goods.getGoods_id());
        adapter.activity.startActivity(intent);
    }

    GoodsDetailAdapter adapter;
    GoodsDetailBean goods;

    EvalContentClickListener(GoodsDetailAdapter adapter, GoodsDetailBean goodsDetailBean) {
        this.adapter = adapter;
        this.goods = goodsDetailBean;
    }
}
