/*
 * Binds each NewsBean into an item_home_news row: title, logo with a placeholder, liked or unliked
 * icon, formatted creation time, and like and share counts. The tappable children are registered
 * with addOnClickListener, so taps on them reach the item-child click listener that the using
 * screen sets on the adapter.
 */
package com.talleza.wallets.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.home.NewsBean;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsBean, com.chad.library.adapter.base.BaseViewHolder> {
    public NewsAdapter(List<NewsBean> data) {
        super(R.layout.item_home_news, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.tv_news_title, item.getTitle());
        ImageView imageView = (ImageView) helper.getView(R.id.iv_news_img);
        ImageView like_img = (ImageView) helper.getView(R.id.iv_news_like);

        ImageLoader.with(mContext).load(item.getLogo()).placeholder(R.mipmap.holder_bg_store_goods).into(imageView);
        // An is_liked of 0 shows the unliked icon; any other value shows the liked one.
        like_img.setImageResource(item.getIs_liked() == 0 ? R.mipmap.ic_home_like : R.mipmap.ic_home_like_like);
        helper.setText(R.id.tv_time, StringUtils.formatDateTime(item.getCreated()));
        // The count is turned into text with String.valueOf first, because formatNumericString
        // takes a string.
        helper.setText(R.id.tv_news_like, StringUtils.formatNumericString(String.valueOf(item.getLike_times()), 12, true));
        helper.setText(R.id.tv_news_share, StringUtils.formatNumericString(String.valueOf(item.getShare_times()), 12, true));
        helper.addOnClickListener(R.id.tv_news_like);
        helper.addOnClickListener(R.id.iv_news_like);
        helper.addOnClickListener(R.id.tv_news_share);
        helper.addOnClickListener(R.id.iv_news_share);
        helper.addOnClickListener(R.id.tv_news_title);
        helper.addOnClickListener(R.id.iv_news_img);
        helper.addOnClickListener(R.id.tv_news_title);
    }


}
