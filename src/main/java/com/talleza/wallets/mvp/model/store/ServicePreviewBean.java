/*
 * Bundles an address, a goods list and refund totals for one service preview. All three stay null
 * until set, and the getters return the stored objects rather than copies.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

public class ServicePreviewBean {

    private AddressBean address;
    private List<CartGoodsBean> goodsList;
    /**
     * Named in camelCase, unlike ServiceDetailBean's refund_total, though it holds the same
     * TotalPriceBean list type.
     */
    private List<TotalPriceBean> refundTotal;

    public AddressBean getAddress() {
        return address;
    }

    public List<CartGoodsBean> getGoodsList() {
        return goodsList;
    }

    public List<TotalPriceBean> getRefundTotal() {
        return refundTotal;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public void setGoodsList(List<CartGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setRefundTotal(List<TotalPriceBean> refundTotal) {
        this.refundTotal = refundTotal;
    }
}
