/*
 * Holds one page of offers together with the paging values that came with it: cursor_next, limit
 * and order. It is a plain holder: offers stays null until setOffers is called, and getOffers
 * returns that same list, not a copy.
 */
package com.talleza.wallets.mvp.model.market;

import java.util.List;

public class OrdersResponseBean {
    private String cursor_next;
    private int limit;
    private List<Offer> offers;
    private String order;

    public OrdersResponseBean() {
    }

    public String getCursor_next() {
        return this.cursor_next;
    }

    public int getLimit() {
        return this.limit;
    }

    public List<Offer> getOffers() {
        return this.offers;
    }

    public String getOrder() {
        return this.order;
    }

    public void setCursor_next(String cursor_next) {
        this.cursor_next = cursor_next;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
