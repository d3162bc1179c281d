/*
 * Feeds order book rows to a ListView; each row holds a buy amount, buy price, sell price and sell
 * amount taken as ready-made strings from EntrustBean. getView inflates a row only when no
 * recycled view is given and keeps its text views in a ViewHolder stored as the view's tag, so
 * later binds only set text. The colors are fixed per column and applied once, when a holder is
 * made.
 */
package com.talleza.wallets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.market.EntrustBean;

import java.util.List;

/**
 * Order book rows under the depth chart: buy amount and buy price on the left in the buy color,
 * sell price and sell amount on the right in the sell color. The list is the caller's and is
 * refilled in place.
 */
public class EntrustListAdapter extends BaseAdapter {

    private final Context context;
    private final List<EntrustBean> rows;

    public EntrustListAdapter(Context context, List<EntrustBean> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows nothing instead of asking for rows.
        return rows != null ? rows.size() : 0;
    }

    @Override
    public EntrustBean getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_entrust_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EntrustBean row = getItem(position);
        holder.buyAmount.setText(row.getBuyAmount());
        holder.buyPrice.setText(row.getBuyPrice());
        holder.sellPrice.setText(row.getSellPrice());
        holder.sellAmount.setText(row.getSellAmount());
        return convertView;
    }

    /**
     * The holder is not static, so it can read the adapter's context for the colors.
     */
    private class ViewHolder {
        final TextView buyAmount;
        final TextView buyPrice;
        final TextView sellPrice;
        final TextView sellAmount;

        ViewHolder(View itemView) {
            buyAmount = itemView.findViewById(R.id.item_entrust_buy_amount);
            buyPrice = itemView.findViewById(R.id.item_entrust_buy_price);
            sellPrice = itemView.findViewById(R.id.item_entrust_sell_price);
            sellAmount = itemView.findViewById(R.id.item_entrust_sell_amount);
            // The column colors never depend on the row, so setting them here, once per inflated
            // view, covers every row that later reuses that view.
            int buyColor = context.getResources().getColor(R.color.color_market_buy);
            int sellColor = context.getResources().getColor(R.color.color_market_sell);
            buyAmount.setTextColor(buyColor);
            buyPrice.setTextColor(buyColor);
            sellPrice.setTextColor(sellColor);
            sellAmount.setTextColor(sellColor);
        }
    }
}
