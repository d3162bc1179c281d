/*
 * Pairs a title with a WithdrawableCashBean and two flags, hasMore and open, that callers can
 * change through setters.
 */
package com.talleza.wallets.mvp.model.store;

public class OrderIncomingBean {

    /**
     * The fields are package-private, and title has no setter, so outside this package it is fixed
     * by the constructor.
     */
    String title;
    WithdrawableCashBean bean ;
    boolean hasMore;
    boolean open;

    /**
     * Sets both flags to false explicitly.
     */
    public OrderIncomingBean(String title, WithdrawableCashBean bean) {
        this.title = title;
        this.bean = bean;
        this.hasMore = false;
        this.open = false;
    }

    /**
     * Takes hasMore from the argument and leaves open at its default of false, so both
     * constructors start with open false.
     */
    public OrderIncomingBean(String title, WithdrawableCashBean bean, boolean hasMore) {
        this.title = title;
        this.bean = bean;
        this.hasMore = hasMore;

    }

    public WithdrawableCashBean getBean() {
        return bean;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isOpen() {
        return open;
    }

    public void setBean(WithdrawableCashBean bean) {
        this.bean = bean;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }


    public void setOpen(boolean open) {
        this.open = open;
    }
}
