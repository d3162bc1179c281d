/*
 * Renders order book entries as rows of price and amount, plus a bar whose width is the entry's
 * amount fraction times the row width. Colours use the sell colour when orderType is 3 and the buy
 * colour otherwise. Row width is measured after the first bound rows lay out and is cached in
 * itemWidth for later binds. Each computed bar width is also written back into its order through
 * setWidthPre. Row taps report the holder's adapter position at tap time to OnOrderClickListener.
 */
package com.talleza.wallets.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.market.OrderBooksBean;

import java.util.List;

public class MarketOrderAdapter extends RecyclerView.Adapter<MarketOrderAdapter.OrderViewHolder> {

    /**
     * Held by reference, so getItemCount follows the list's current size; a null list gives zero
     * rows.
     */
    private List<OrderBooksBean.Order> orders;
    /**
     * 3 selects the sell colours for text and bar; any other value selects the buy colours.
     */
    private int orderType;
    private Context context;
    // width of an item view, -1 until it has been measured
    private int itemWidth = -1;

    public MarketOrderAdapter(Context context, List<OrderBooksBean.Order> orders, int orderType, OnOrderClickListener listener) {
        this.orders = orders;
        this.orderType = orderType;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_market_change_order, parent, false);
        return new OrderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, int position) {
        final OrderBooksBean.Order order = orders.get(position);
        if (order == null) {
            return;
        }
        holder.priceView.setTextColor(context.getResources().getColor(orderType == 3 ?
                R.color.color_market_sell : R.color.color_market_buy));
        holder.amountView.setTextColor(context.getResources().getColor(orderType == 3 ?
                R.color.color_market_sell : R.color.color_market_buy));
        holder.priceView.setText(StringUtils.formatDoubleWithScale(order.getPrice().doubleValue(), 12));
        holder.amountView.setText(StringUtils.formatDoubleWithScale(order.getAmount().doubleValue(), 10));
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.rateView.getLayoutParams();
        // Before a row has been laid out its width is not known, so the bar width is computed in a
        // one-shot global layout callback. After that the cached width is used directly; with
        // itemWidth 1000 and getAmountPre 0.35 the bar is 350, the cast dropping any fraction.
        if (itemWidth == -1) {
            holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // Each row bound while itemWidth is still -1 registers its own callback, and
                    // each one overwrites itemWidth with its own row width.
                    itemWidth = holder.itemView.getWidth();
                    order.setWidthPre((int) (itemWidth * order.getAmountPre()));
                    layoutParams.width = order.getWidthPre();
                    holder.rateView.setLayoutParams(layoutParams);
                    // Removing the listener makes the callback run once per registration rather
                    // than on every later layout pass.
                    holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            order.setWidthPre((int) (itemWidth * order.getAmountPre()));
            layoutParams.width = order.getWidthPre();
            holder.rateView.setLayoutParams(layoutParams);
        }
        holder.rateView.setBackgroundColor(context.getResources().getColor(orderType == 3 ?
                R.color.color_market_sell : R.color.color_market_buy));
        // The click listener keeps the holder, not the bind-time position, so the reported
        // position stays right after items move; RecyclerView gives NO_POSITION (-1) while a
        // layout update is pending.
        holder.itemView.setOnClickListener(new OrderClickListener(holder));
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView priceView;
        TextView amountView;
        View rateView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.item_order_price);
            amountView = itemView.findViewById(R.id.item_order_amount);
            rateView = itemView.findViewById(R.id.item_order_rate_pre);
        }
    }

    public interface OnOrderClickListener {
        public void onItemClick(int position);
    }

    /**
     * Set from the constructor; when null, row taps are ignored.
     */
    OnOrderClickListener listener;

    class OrderClickListener implements View.OnClickListener {

        OrderViewHolder holder;

        public OrderClickListener(OrderViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        }
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }
}
