/*
 * Pairs one AddressBean with one CartGoodsItemBean. Both start as null and are stored and returned
 * by reference.
 */
package com.talleza.wallets.mvp.model.store;

public class OrderDetailBean {
    private AddressBean address;
    private CartGoodsItemBean order_detail;

    public AddressBean getAddress() {
        return address;
    }

    public CartGoodsItemBean getOrder_detail() {
        return order_detail;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public void setOrder_detail(CartGoodsItemBean order_detail) {
        this.order_detail = order_detail;
    }
}
