/*
 * Groups an order preview: a list of PreviewOrderInfo entries, a list of TotalPriceBean2 totals,
 * an AddressBean and a goods count, all through plain accessors.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

public class PreviewOrderBean {

    private List<PreviewOrderInfo> order_list;
    /**
     * goods_num_total is a long stored on its own and is not recomputed from order_list. If only
     * one of the two is changed, they can disagree.
     */
    private long goods_num_total;
    private List<TotalPriceBean2> total_lists;
    private AddressBean address;

    public AddressBean getAddress() {
        return address;
    }

    public long getGoods_num_total() {
        return goods_num_total;
    }

    public List<PreviewOrderInfo> getOrder_list() {
        return order_list;
    }

    public List<TotalPriceBean2> getTotal_lists() {
        return total_lists;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public void setGoods_num_total(long goods_num_total) {
        this.goods_num_total = goods_num_total;
    }

    public void setOrder_list(List<PreviewOrderInfo> order_list) {
        this.order_list = order_list;
    }

    public void setTotal_lists(List<TotalPriceBean2> total_lists) {
        this.total_lists = total_lists;
    }
}
