/*
 * Shows or hides an order row's list of price totals each time the price header is tapped, and
 * swaps the arrow icon to match. The header view's tag carries the expanded state from one click
 * to the next.
 */
package com.talleza.wallets.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talleza.wallets.R;

class ExpandClickListener implements View.OnClickListener {
    final MyOrderListAdapter adapter;
    final View expandView;
    final RecyclerView goodsList;
    final ImageView arrowView;

    ExpandClickListener(MyOrderListAdapter adapter, View expandView, RecyclerView goodsList,
                               ImageView arrowView) {
        this.adapter = adapter;
        this.expandView = expandView;
        this.goodsList = goodsList;
        this.arrowView = arrowView;
    }

    // The tag of expandView holds the state: 0 collapsed, 1 expanded
    private void toggleExpand() {
        // The tag must already hold an Integer, or unboxing it throws. MyOrderListAdapter sets it
        // to 0 before it attaches this listener. Any value other than 0 counts as expanded.
        int tag = (Integer) expandView.getTag();
        if(tag==0){
            goodsList.setVisibility(View.VISIBLE);
            expandView.setTag(1);
            arrowView.setImageResource(R.mipmap.ic_store_cart_more_1);
        }else{
            arrowView.setImageResource(R.mipmap.ic_store_cart_more);
            goodsList.setVisibility(View.GONE);
            expandView.setTag(0);
        }
    }


    @Override
    public void onClick(View view) {
        toggleExpand();
    }
}
