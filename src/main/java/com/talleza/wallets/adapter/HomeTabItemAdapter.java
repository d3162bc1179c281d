/*
 * Binds home tab items into a grid row layout through BaseQuickAdapter. Each row loads its icon
 * and shows or hides the clear and add badges from the adapter's flags. It also registers a child
 * click on the content area and picks the Chinese or English name from the stored language
 * setting. Changing a flag affects only rows bound afterwards.
 */
package com.talleza.wallets.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.home.HomeTabItem;

import java.util.List;

public class HomeTabItemAdapter extends BaseQuickAdapter<HomeTabItem, BaseViewHolder> {

    private boolean showClear;
    private boolean showAdd;

    public HomeTabItemAdapter(List<HomeTabItem> sectionList) {
        super(R.layout.item_home_tab, sectionList);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeTabItem item) {
        ImageView ivIcon = holder.getView(R.id.iv_tab_icon);
        // Id 9999 marks the "more" entry, which uses a local icon
        (item.getId() == 9999 ? ImageLoader.with(mContext).load(R.mipmap.ic_home_tab_more)
                : ImageLoader.with(mContext).load(item.getLogo()))
                .placeholder(R.mipmap.holder_bg_store_goods).into(ivIcon);
        View ivClear = holder.getView(R.id.iv_clear);
        View ivAdd = holder.getView(R.id.iv_add);
        // Both badges are hidden first because a recycled holder may still show them from the item
        // it held before.
        ivClear.setVisibility(View.GONE);
        ivAdd.setVisibility(View.GONE);
        // Taps on ll_content arrive through BaseQuickAdapter's child-click callback rather than
        // its item-click callback.
        holder.addOnClickListener(R.id.ll_content);

        if (showAdd) {
            ivAdd.setVisibility(View.VISIBLE);
        }

        if (showClear) {
            ivClear.setVisibility(View.VISIBLE);
        }

        // Any non-empty language other than "zh" selects the English name; a missing setting falls
        // back to "zh" and so to the Chinese name.
        String language = new SettingStore(mContext).getString("multi_language", "zh");
        if (!TextUtils.isEmpty(language) && !"zh".equals(language)) {
            holder.setText(R.id.iv_tab_name, item.getEn_name());
        } else {
            holder.setText(R.id.iv_tab_name, item.getName());
        }
    }

    /**
     * Only stores the flag; visible rows keep their old badges until the adapter rebinds them.
     */
    public void setShowAdd(boolean showAdd) {
        this.showAdd = showAdd;
    }
}
