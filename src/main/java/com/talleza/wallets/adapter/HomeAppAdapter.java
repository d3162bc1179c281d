/*
 * Shows each home app entry as a small logo loaded through ImageLoader. When the list holds more
 * than six items, the first slot shows a fixed "more" icon instead of item 0's logo.
 */
package com.talleza.wallets.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.home.HomeTabItem;

import java.util.List;

public class HomeAppAdapter extends BaseQuickAdapter<HomeTabItem, BaseViewHolder> {

    public HomeAppAdapter(final List<HomeTabItem> data) {
        super(R.layout.item_my_app_small, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTabItem item) {
        ImageView appImg = helper.getView(R.id.iv_tab_small);
        // the first slot shows a "more" icon when there are more than six apps
        if (helper.getAdapterPosition() == 0 && mData.size() > 6) {
            ImageLoader.with(mContext).load(Integer.valueOf(R.mipmap.ic_my_app_more_small)).into(appImg);
        } else {
            // Every other slot uses its item's logo, as does slot 0 when there are six items or
            // fewer.
            ImageLoader.with(mContext).load(item.getLogo()).into(appImg);
        }
    }

}
