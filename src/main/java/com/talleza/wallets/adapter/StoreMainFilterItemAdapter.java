/*
 * Binds each subcategory to a text label. Tapping the label opens StoreListActivity with the
 * subcategory name as search_key and its store_id. It also passes two category ids as strings: the
 * parent id given at construction as store_cat_id1 and the subcategory's own id as store_cat_id2.
 */
package com.talleza.wallets.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.StoreMainFilterBean;
import com.talleza.wallets.mvp.views.megastore.ui.StoreListActivity;

import java.util.List;

public class StoreMainFilterItemAdapter extends BaseQuickAdapter<StoreMainFilterBean.SubBean, BaseViewHolder> {
    private final List<StoreMainFilterBean.SubBean> subs;
    /**
     * The parent category's id, shared by every row of this grid.
     */
    final int catId;

    public StoreMainFilterItemAdapter(List<StoreMainFilterBean.SubBean> subs, int catId) {
        super(R.layout.item_store_main_filter_item, subs);
        this.subs = subs;
        this.catId = catId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final StoreMainFilterBean.SubBean item) {
        int position = subs.indexOf(item);
        TextView tv_type = (TextView) helper.getView(R.id.tv_type);
        tv_type.setText(item.getCat_name());
        tv_type.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, StoreListActivity.class);
                intent.putExtra("search_key", item.getCat_name());
                intent.putExtra("store_id", item.getStore_id());
                // Both ids are sent as strings, e.g. catId 7 becomes "7".
                intent.putExtra("store_cat_id1", String.valueOf(catId));
                intent.putExtra("store_cat_id2", String.valueOf(item.getCat_id()));
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // Uses the same scheme as the parent adapter, so the id follows the position rather than
        // the item.
        return String.valueOf(position).hashCode();
    }
}
