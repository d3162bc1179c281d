/*
 * Parcelable page of trade results: a limit, an order string, a cursor for the next page and a
 * list of Trade values. writeToParcel writes them as limit, order, cursor_next, trades. The
 * protected Parcel constructor behind CREATOR reads them back in that same order.
 */
package com.talleza.wallets.mvp.model.market;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExchangeTradesBean implements Parcelable {

    int limit;
    String order;
    String cursor_next;
    List<Trade> trades;

    public String getCursor_next() {
        return cursor_next;
    }

    /**
     * Must read in the same order writeToParcel writes. order and cursor_next are both strings, so
     * swapping them would not fail but would mix up the sort order and the next-page cursor.
     */
    protected ExchangeTradesBean(Parcel in) {
        limit = in.readInt();
        order = in.readString();
        cursor_next = in.readString();
        // Rebuilds each element with Trade.CREATOR, so Trade must itself be Parcelable; a null
        // list written on the other side comes back as null.
        trades = in.createTypedArrayList(Trade.CREATOR);
    }

    public static final Creator<ExchangeTradesBean> CREATOR = new Creator<ExchangeTradesBean>() {
        @Override
        public ExchangeTradesBean createFromParcel(Parcel in) {
            return new ExchangeTradesBean(in);
        }

        @Override
        public ExchangeTradesBean[] newArray(int size) {
            return new ExchangeTradesBean[size];
        }
    };

    public int getLimit() {
        return limit;
    }

    public String getOrder() {
        return order;
    }

    public List<Trade> getTrades() {
        return trades;
    }

    public void setCursor_next(String cursor_next) {
        this.cursor_next = cursor_next;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setTrades(List<Trade> trades) {
        this.trades = trades;
    }

    /**
     * No-argument constructor for building instances by hand and filling them through setters,
     * separate from the Parcel constructor.
     */
    public ExchangeTradesBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(limit);
        dest.writeString(order);
        dest.writeString(cursor_next);
        dest.writeTypedList(trades);
    }
}
