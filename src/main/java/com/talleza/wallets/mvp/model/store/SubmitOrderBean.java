/*
 * Mutable holder of two strings, an order number and a param value, each with a plain getter and
 * setter that do no checks.
 */
package com.talleza.wallets.mvp.model.store;

public class SubmitOrderBean {
    private String store_order_sn;

    private String param;

    public String getParam() {
        return param;
    }

    public String getStore_order_sn() {
        return store_order_sn;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setStore_order_sn(String store_order_sn) {
        this.store_order_sn = store_order_sn;
    }
}
