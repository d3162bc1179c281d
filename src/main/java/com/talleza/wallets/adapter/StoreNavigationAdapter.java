/*
 * Binds each CategoryBean to a navigation cell, with its name in the title and an icon loaded from
 * its URL over a placeholder.
 */
package com.talleza.wallets.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.CategoryBean;

import java.util.List;

/**
 * 店铺导航的适配器
 */
public class StoreNavigationAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    public StoreNavigationAdapter(List<CategoryBean> list) {
        super(R.layout.store_navigation_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
        // The icon is requested only when the id is non-empty. Otherwise the ImageView is left as
        // it is, so a recycled cell keeps the image it showed before.
        if (!TextUtils.isEmpty(item.getId())) {
            ImageLoader.with(mContext).load(item.getUrl()).placeholder(R.mipmap.holder_store_main_navigation).into(iv_icon);
        }
        // The title is set whether or not the id is empty.
        tv_title.setText(item.getName());
    }
}
