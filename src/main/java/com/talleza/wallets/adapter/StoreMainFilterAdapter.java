/*
 * Renders each top-level store category as a title, an expand icon and a nested two-column grid of
 * its subcategories. The grid is driven by a StoreMainFilterItemAdapter that also receives the
 * parent's cat_id. The open or closed state is held in the icon's tag, 0 for closed and 1 for
 * open. Each icon tap flips the tag, the icon image and the grid's visibility together.
 */
package com.talleza.wallets.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.StoreMainFilterBean;

import java.util.List;

/**
 * 店铺首页筛选列表
 */
public class StoreMainFilterAdapter extends BaseQuickAdapter<StoreMainFilterBean, BaseViewHolder> {
    private final List<StoreMainFilterBean> filters;

    public StoreMainFilterAdapter(List<StoreMainFilterBean> filters) {
        super(R.layout.item_store_main_filter, filters);
        this.filters = filters;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreMainFilterBean item) {
        int position = filters.indexOf(item);

        final ImageView iv_expand = (ImageView) helper.getView(R.id.iv_expand);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        tv_title.setText(item.getCat_name());
        // Reset on every bind so a recycled row does not carry another category's tag.
        iv_expand.setTag(0);
        final RecyclerView rv_list = (RecyclerView) helper.getView(R.id.rv_list);
        // A new layout manager and adapter are created on every bind, so the grid always reflects
        // the current item's sub list.
        rv_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        StoreMainFilterItemAdapter itemAdapter = new StoreMainFilterItemAdapter(item.getSub(), item.getCat_id());
        rv_list.setAdapter(itemAdapter);
        iv_expand.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag is always an Integer set by this adapter, so the cast and unboxing
                // succeed.
                int tag = (int) iv_expand.getTag();
                if (tag == 0) {
                    //打开列表
                    iv_expand.setImageResource(R.mipmap.ic_store_main_filter_close);
                    rv_list.setVisibility(View.VISIBLE);
                    iv_expand.setTag(1);
                } else {
                    //关闭列表
                    iv_expand.setTag(0);
                    iv_expand.setImageResource(R.mipmap.ic_store_main_filter_default);
                    rv_list.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the position, not the item, e.g. position 12 gives "12".hashCode() =
        // 49 × 31 + 50 = 1569.
        return String.valueOf(position).hashCode();
    }


}
