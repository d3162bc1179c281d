/*
 * Shows a shared-news card in a chat row. The sent or received layout is chosen by message
 * direction. onSetUpView loads the news image into a HalfRoundImageView and sets the title, both
 * from message string attributes that default to empty.
 */
package com.talleza.wallets.util.friend.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.talleza.wallets.widget.HalfRoundImageView;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;

public class ShareNewsChatRow extends EaseChatRowText {
    HalfRoundImageView iv_news_img;

    TextView tv_news_title;
    TextView tv_news_content;

    public ShareNewsChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }


    @Override
    protected void onFindViewById() {
        // The cast needs the iv_news_new view to be a HalfRoundImageView in both layouts;
        // otherwise it throws ClassCastException.
        iv_news_img = (HalfRoundImageView) findViewById(R.id.iv_news_new);
        tv_news_title = (TextView) findViewById(R.id.tv_news_title);
        tv_news_content = (TextView) findViewById(R.id.tv_news_content);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_receive_share_news : R.layout
                .ease_row_sent_share_news, this);
    }

    @Override
    public void onSetUpView() {
        String newID = message.getStringAttribute("em_news_id", "");
        String imgUrl = message.getStringAttribute("em_news_img_url", "");
        String title = message.getStringAttribute("em_news_name", "");

        // The store-goods placeholder is shown while loading and when loading fails.
        ImageLoader.with(this)
                .load(imgUrl)
                .placeholder(R.mipmap.holder_bg_store_goods)
                .error(R.mipmap.holder_bg_store_goods)
                .into(iv_news_img);

        tv_news_title.setText(title);

    }


}
