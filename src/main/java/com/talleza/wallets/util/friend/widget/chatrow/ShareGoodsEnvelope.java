/*
 * Shows a shared-goods card in a chat row. The sent or received layout is chosen by message
 * direction. onSetUpView then reads the goods image URL, name, freight fee, price and sales count
 * from string attributes and puts them into the card. Any absent attribute defaults to an empty
 * string, so its text view stays blank.
 */
package com.talleza.wallets.util.friend.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.utilslibrary.ImageLoader;
import com.talleza.wallets.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;

public class ShareGoodsEnvelope extends EaseChatRowText {

    private ImageView iv_goods_img;
    private TextView tv_goods_name;
    private TextView tv_fee;
    private TextView tv_sale_num;
    private TextView tv_price;

    public ShareGoodsEnvelope(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onFindViewById() {
        iv_goods_img = (ImageView) findViewById(R.id.iv_goods_img);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_fee = (TextView) findViewById(R.id.tv_fee);
        tv_sale_num = (TextView)findViewById(R.id.tv_sale_num);
        tv_price = (TextView)findViewById(R.id.tv_price);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_receive_share_goods : R
                .layout.ease_row_sent_share_goods, this);
    }

    @Override
    public void onSetUpView() {
        String goodID = message.getStringAttribute("em_goods_id", "");
        String imgUrl = message.getStringAttribute("em_goods_img_url", "");
        String title = message.getStringAttribute("em_goods_name", "");
        String freightFee = message.getStringAttribute("em_goods_freight_fee", "");
        String price = message.getStringAttribute("em_goods_price", "");
        String numSale = message.getStringAttribute("em_goods_sales_sum", "");

        // The request is tied to this view, and the same store-goods placeholder is used while
        // loading and when loading fails.
        ImageLoader.with(this)
                .load(imgUrl)
                .placeholder(R.mipmap.holder_bg_store_goods)
                .error(R.mipmap.holder_bg_store_goods)
                .into(iv_goods_img);


        tv_goods_name.setText(title);

        // Fee, sales count and price are shown exactly as received, with no number formatting.
        tv_fee.setText(freightFee);

        tv_sale_num.setText(numSale);

        tv_price.setText(price);

    }


}
