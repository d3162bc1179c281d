/*
 * Expands or collapses one filter group when its "全部"/"收起" toggle is tapped. The toggle view's tag
 * holds the state: 0 means collapsed to three lines of tags, 1 means expanded with no line limit.
 * Each click flips the tag, the toggle text, the line limit and the status icon together.
 */
package com.talleza.wallets.adapter;

import android.view.View;

import com.talleza.wallets.R;

class FilterExpandClickListener implements View.OnClickListener {
    final GoodsFilterAdapter outer;
    final GoodsFilterAdapter.FilterViewHolder holder;

    FilterExpandClickListener(GoodsFilterAdapter outer, GoodsFilterAdapter.FilterViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    private void toggleFilter() {
        // The tag must already hold an Integer before the first click, or the unboxing cast
        // throws. GoodsFilterAdapter sets it to 0 on every bind, so a new or recycled row always
        // starts collapsed.
        if ((int) (holder.toggleView.getTag()) == 0) {
            holder.toggleView.setTag(1);
            holder.toggleView.setText("收起");

            holder.tagLayout.setMaxLine(Integer.MAX_VALUE);

            holder.statusView.setImageResource(R.mipmap.ic_filter_close);

        } else {
            holder.tagLayout.setMaxLine(3);
            holder.toggleView.setTag(0);
            holder.toggleView.setText("全部");

            holder.statusView.setImageResource(R.mipmap.ic_filter_open);

        }
    }

    @Override
    public void onClick(View v) {
        //防重复点击由 ClickFilterHook 切面统一处理
        toggleFilter();
    }
}
