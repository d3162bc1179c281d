/*
 * Binds each Trade of a pair to a row with its preformatted time, price and amount strings. Price
 * and amount are colored by base_is_seller, as in MarketRecordAdapter's newest-trade rows, but the
 * colors come from the activity.
 */
package com.talleza.wallets.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.market.Trade;

import java.util.List;

/**
 * Recent trades of one pair: time, price and amount, in the sell color when the base asset was
 * sold and in the buy color otherwise. The list is the caller's and is refilled in place.
 */
public class TradeListAdapter extends BaseQuickAdapter<Trade, BaseViewHolder> {

    private final Activity activity;

    public TradeListAdapter(List<Trade> trades, Activity activity) {
        super(R.layout.item_newest_trade, trades);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Trade item) {
        TextView price = helper.getView(R.id.item_trade_price);
        TextView amount = helper.getView(R.id.item_trade_amount);
        helper.setText(R.id.item_trade_time, item.getTrading_time());
        price.setText(item.getTrading_price());
        amount.setText(item.getTrading_amount());
        // Both colors are set on every bind, so a recycled row never keeps the previous trade's
        // side.
        int color = activity.getResources().getColor(item.isBase_is_seller() ? R.color.color_market_sell : R.color.color_market_buy);
        price.setTextColor(color);
        amount.setTextColor(color);
    }
}
