/*
 * Read-only view of one advance-sale order: its serial and status codes, its timing texts, the
 * delivery address, the selling store and the ordered goods. The outer class holds the scalar
 * fields and three nested holders, AddressInfo, StoreInfo and GoodsInfo, which are reached through
 * getAddress, getStore and getGoods_info. No field is set in this class, and every getter returns
 * its field unchanged. Callers must therefore handle an absent address, store or goods list
 * themselves.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

/**
 * Detail of an advance-sale order. pay_status 0 is unpaid; order_type 1 is shipped to address.
 */
public class CrowUpOrderDetailBean {

    private String order_sn;
    private int order_type;
    private int order_status;
    private String order_status_note;
    private int pay_status;
    /**
     * The remaining pay time is a String, so any countdown must first parse it; nothing here does
     * arithmetic on it.
     */
    private String left_pay_time;
    /**
     * These four timestamps are also kept as unparsed strings, in whatever format they arrived.
     */
    private String add_time;
    private String pay_time;
    private String shipping_time;
    private String complete_time;
    private AddressInfo address;
    private StoreInfo store;
    private List<GoodsInfo> goods_info;

    public String getOrder_sn() {
        return order_sn;
    }

    public int getOrder_type() {
        return order_type;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getOrder_status_note() {
        return order_status_note;
    }

    public int getPay_status() {
        return pay_status;
    }

    public String getLeft_pay_time() {
        return left_pay_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getShipping_time() {
        return shipping_time;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public AddressInfo getAddress() {
        return address;
    }

    public StoreInfo getStore() {
        return store;
    }

    public List<GoodsInfo> getGoods_info() {
        return goods_info;
    }

    public static class AddressInfo {
        private String consignee;
        private String mobile;
        private String address;

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }
    }

    public static class StoreInfo {
        private String store_name;
        private String store_logo;

        public String getStore_name() {
            return store_name;
        }

        public String getStore_logo() {
            return store_logo;
        }
    }

    /**
     * amount is held as text next to pay_asset_type, and goods_num is the only numeric field, an
     * int count.
     */
    public static class GoodsInfo {
        private String goods_name;
        private String goods_img;
        private int goods_num;
        private String amount;
        private String pay_asset_type;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getAmount() {
            return amount;
        }

        public String getPay_asset_type() {
            return pay_asset_type;
        }
    }
}
