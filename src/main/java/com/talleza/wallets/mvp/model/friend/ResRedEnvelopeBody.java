/*
 * Pairs a list of T items with a separately stored int total, which nothing here ties to the list
 * size. getItems may return null.
 */
package com.talleza.wallets.mvp.model.friend;

import java.util.ArrayList;

public class ResRedEnvelopeBody<T> {
    ArrayList<T> items;
    int total;

    public ArrayList<T> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
