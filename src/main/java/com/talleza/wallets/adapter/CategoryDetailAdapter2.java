/*
 * Binds category detail entries to grid cells that show only their name. A tap hands the entry
 * itself, not its position, to the listener given at construction.
 */
package com.talleza.wallets.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.CategoryDetailItemBean;

import java.util.List;

/**
 * Grid cells of one category's sub menu; a tap reports the entry.
 */
public class CategoryDetailAdapter2 extends BaseQuickAdapter<CategoryDetailItemBean, BaseViewHolder> {

    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(CategoryDetailItemBean item);
    }

    public CategoryDetailAdapter2(List<CategoryDetailItemBean> items, OnItemClickListener listener) {
        super(R.layout.item_category_detail_grid, items);
        this.listener = listener;
    }

    /**
     * The click listener is set on every bind because holders are reused. It captures this item,
     * so a reused cell always reports its current entry, and a null listener makes taps do
     * nothing.
     */
    @Override
    protected void convert(BaseViewHolder helper, final CategoryDetailItemBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }
}
