/*
 * Holds one page of trades with the same four fields as ExchangeTradesBean: cursor_next, limit,
 * order and a Trade list. It is neither Parcelable nor Serializable, so it cannot go into an
 * Intent or Bundle as is; each field has a plain getter and setter.
 */
package com.talleza.wallets.mvp.model.market;

import java.util.List;

public class HistoryOrdersResponseBean {

    private String cursor_next;
    private int limit;
    private String order;
    private List<Trade> trades;

    public String getCursor_next() {
        return cursor_next;
    }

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
}
