/*
 * Splits cart groups into two lists of CartGoodsItemBean, effective and invalid. The accessors
 * store and return the list references as given, and each list is null until set.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

public class CartGoodsListBean {
    public List<CartGoodsItemBean> getEffective_goods() {
        return effective_goods;
    }

    public List<CartGoodsItemBean> getInvalid_goods() {
        return invalid_goods;
    }

    public void setEffective_goods(List<CartGoodsItemBean> effective_goods) {
        this.effective_goods = effective_goods;
    }

    public void setInvalid_goods(List<CartGoodsItemBean> invalid_goods) {
        this.invalid_goods = invalid_goods;
    }

    /**
     * The fields are declared after the accessors, which Java permits; both stay null until their
     * setters run.
     */
    private List<CartGoodsItemBean> effective_goods;
    private List<CartGoodsItemBean> invalid_goods;
}
