/*
 * Binds each category section to a title and a three-column grid of its sub menu, using a new
 * CategoryDetailAdapter2 on every bind. A click on a grid entry goes to CategoryItemClickListener
 * with the section's index and the clicked sub item.
 */
package com.talleza.wallets.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.CategoryDetailBean;
import com.talleza.wallets.mvp.model.store.CategoryDetailItemBean;

import java.util.List;

public class CategoryDetailAdapter extends BaseQuickAdapter<CategoryDetailBean, BaseViewHolder> {
    private final List<CategoryDetailBean> details;
    private final CategoryItemClickListener listener;

    public CategoryDetailAdapter(List<CategoryDetailBean> details, CategoryItemClickListener listener) {
        super(R.layout.item_category_detail_list, details);
        this.details = details;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryDetailBean item) {
        // The section index is found by an equals lookup in details, and the grid's click handler
        // captures it. Equal sections therefore report the first match.
        final int position = details.indexOf(item);
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getName());

        RecyclerView rv_caregory_detail = helper.getView(R.id.rv_caregory_detail);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rv_caregory_detail.setLayoutManager(manager);
        rv_caregory_detail.setAdapter(new CategoryDetailAdapter2(item.getSub_menu(), new CategoryDetailAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(CategoryDetailItemBean item) {
                // A null listener drops the click.
                if (listener != null) {
                    listener.onCategoryDetailClick(position, item);
                }
            }
        }));


    }

    public interface CategoryItemClickListener {

        void onCategoryDetailClick(int position, CategoryDetailItemBean item);
    }
}
