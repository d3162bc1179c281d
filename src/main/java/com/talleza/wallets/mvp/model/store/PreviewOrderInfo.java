/*
 * Every field except note is read-only. setNote is the only mutator, so the screen stores the
 * buyer's typed text on this same object before the order is built.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

/**
 * One store's part of an order preview: its goods, its totals per asset and the buyer's note,
 * which is sent keyed by store_id.
 */
public class PreviewOrderInfo {

    private int store_id;
    private String store_name;
    private String store_logo;
    private List<PreviewGoodsInfo> goods_list;
    private List<TotalPriceBean2> store_total;
    private String note;

    public int getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public List<PreviewGoodsInfo> getGoods_list() {
        return goods_list;
    }

    public List<TotalPriceBean2> getStore_total() {
        return store_total;
    }

    public String getNote() {
        return note;
    }

    /**
     * Replaces any earlier note; null or empty text is accepted without checks.
     */
    public void setNote(String note) {
        this.note = note;
    }
}
