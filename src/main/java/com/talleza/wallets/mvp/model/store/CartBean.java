/*
 * Pairs an int cart id with a cart count. The count is kept as a String, not a number, so callers
 * must parse it before doing arithmetic, and it may be null.
 */
package com.talleza.wallets.mvp.model.store;

public class CartBean {
    private String cart_count;
    private int cart_id;

    public String getCart_count() {
        return cart_count;
    }

    public int getCart_id() {
        return cart_id;
    }

    public void setCart_count(String cart_count) {
        this.cart_count = cart_count;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }
}
