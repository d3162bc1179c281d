/*
 * Binds top-level categories to list rows whose selected state and title color follow each bean's
 * check flag. The adapter only reports taps; the caller must update the flags and refresh the list
 * for the highlight to move.
 */
package com.talleza.wallets.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.CategoryBean;

import java.util.List;

/**
 * Left-hand list of top-level categories. The checked one is drawn selected in the theme color; a
 * tap reports the row position to the OnCategorySelectListener, which changes the checked state.
 */
public class CategoryListAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    private final OnCategorySelectListener listener;

    public interface OnCategorySelectListener {
        void onPositionSelected(int position);
    }

    public CategoryListAdapter(List<CategoryBean> categories, OnCategorySelectListener listener) {
        super(R.layout.item_category_list, categories);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CategoryBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getName());
        // Both the selected state and the color are set on every bind, so a recycled row that was
        // checked is reset when it shows an unchecked category.
        boolean checked = item.isCheck();
        helper.itemView.setSelected(checked);
        tvTitle.setTextColor(mContext.getResources().getColor(checked ? R.color.store_theme_color : R.color.color_store_menu));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time. A value of -1 means the holder is no longer
                // bound to a row, and such a tap is dropped.
                int position = helper.getAdapterPosition();
                if (listener != null && position != -1) {
                    listener.onPositionSelected(position);
                }
            }
        });
    }
}
