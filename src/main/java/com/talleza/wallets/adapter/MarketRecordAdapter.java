/*
 * One adapter for three market record lists. The recordType given at construction picks which bind
 * method convert runs, and each bind method casts the item to Trade or Offer. A list holding the
 * wrong class therefore fails with a ClassCastException on the first bind. Sides are colored
 * through sideColor, sell in the sell color and buy in the buy color. Any other type leaves rows
 * as the layout inflates them.
 */
package com.talleza.wallets.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.market.Offer;
import com.talleza.wallets.mvp.model.market.Trade;

import java.util.List;

/**
 * Market records, bound by the type fixed at construction: 6 the user's finished trades (Trade),
 * 7 the user's open offers (Offer, with a cancel button reported as the item_offer_cancel child
 * click), 8 the newest trades of a pair (Trade). Every item must be of the class its type implies.
 */
public class MarketRecordAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    private final int recordType;

    /**
     * The list is raw so that both Trade and Offer lists can be passed. The layout must have the
     * view ids that the chosen type binds.
     */
    public MarketRecordAdapter(int layoutResId, List data, int recordType) {
        super(layoutResId, data);
        this.recordType = recordType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        switch (recordType) {
            case 6:
                bindHistoryTrade(helper, (Trade) item);
                break;
            case 7:
                bindOffer(helper, (Offer) item);
                break;
            case 8:
                bindNewestTrade(helper, (Trade) item);
                break;
            default:
                break;
        }
    }

    private int sideColor(boolean sell) {
        return mContext.getResources().getColor(sell ? R.color.color_market_sell : R.color.color_market_buy);
    }

    /**
     * Sell or buy as seen from the base asset, the pair, the time, the price (counter per base),
     * the base amount and the counter amount.
     */
    private void bindHistoryTrade(BaseViewHolder helper, Trade trade) {
        // base_is_seller decides both the label and the color, so a trade in which the base asset
        // was sold reads as a sell.
        boolean sell = trade.isBase_is_seller();
        TextView type = helper.getView(R.id.item_trade_type);
        type.setText(sell ? R.string.sell_tab : R.string.buy_tab);
        type.setTextColor(sideColor(sell));
        helper.setText(R.id.item_trade_pair, trade.getBase_asset_code() + "/" + trade.getCounter_asset_code());
        helper.setText(R.id.item_trade_time, StringUtils.formatDateTime(trade.getLedger_close_time()));
        // Price is the fraction N/D; with D = 0 it is shown as 0.
        double price = 0;
        // A null price object also gives 0. D is compared with 0d before the division, so the
        // fraction is only computed with a nonzero denominator.
        if (trade.getPrice() != null && trade.getPrice().getD() != 0d) {
            price = trade.getPrice().getN() / trade.getPrice().getD();
        }
        helper.setText(R.id.item_trade_price, StringUtils.formatDouble(price));
        helper.setText(R.id.item_trade_amount, StringUtils.formatStringNumber(trade.getBase_amount()) + " " + trade.getBase_asset_code());
        helper.setText(R.id.item_trade_total, StringUtils.formatStringNumber(trade.getCounter_amount()) + " " + trade.getCounter_asset_code());
    }

    /**
     * An open offer sells amount of the selling asset at price (buying per selling).
     */
    private void bindOffer(BaseViewHolder helper, Offer offer) {
        boolean sell = offer.isIs_seller();
        TextView type = helper.getView(R.id.item_offer_type);
        type.setText(sell ? R.string.sell_tab : R.string.buy_tab);
        type.setTextColor(sideColor(sell));
        // A missing selling or buying asset leaves its code empty, so the pair then reads, for
        // example, "/USD" instead of failing.
        String selling = offer.getSelling() != null ? offer.getSelling().getAsset_code() : "";
        String buying = offer.getBuying() != null ? offer.getBuying().getAsset_code() : "";
        helper.setText(R.id.item_offer_pair, selling + "/" + buying);
        helper.setText(R.id.item_offer_time, StringUtils.formatDateTime(offer.getLast_modified_time()));
        helper.setText(R.id.item_offer_price, StringUtils.formatDouble(offer.getPrice()));
        helper.setText(R.id.item_offer_amount, StringUtils.formatDouble(offer.getAmount()) + " " + selling);
        // The total is amount times price, in the buying asset. For example, 10 selling units at a
        // price of 0.5 show a total of 5. The total uses formatNumber, while price and amount use
        // formatDouble.
        helper.setText(R.id.item_offer_total, StringUtils.formatNumber(offer.getAmount() * offer.getPrice()) + " " + buying);
        // Registering the cancel button makes its taps reach the item-child click listener with
        // this row's position. The cancelling itself is left to that listener.
        helper.addOnClickListener(R.id.item_offer_cancel);
    }

    /**
     * Shows the preformatted time, price and amount strings as given, with price and amount in the
     * side color. No other Trade fields are used here.
     */
    private void bindNewestTrade(BaseViewHolder helper, Trade trade) {
        int color = sideColor(trade.isBase_is_seller());
        TextView price = helper.getView(R.id.item_trade_price);
        TextView amount = helper.getView(R.id.item_trade_amount);
        helper.setText(R.id.item_trade_time, trade.getTrading_time());
        price.setText(trade.getTrading_price());
        amount.setText(trade.getTrading_amount());
        price.setTextColor(color);
        amount.setTextColor(color);
    }
}
