/*
 * Groups an order's code data: an OrderInfo header, the ordered goods and a list of check codes,
 * with a nested value type for each. It is plain data with getters only and no Parcelable support,
 * so unlike CrowUpOrderBean it cannot be passed through a Parcel. Every field stays null or zero
 * until it is filled from outside the methods shown.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

public class CrowUpOrderCodeBean {

    private OrderInfo order;
    private List<GoodsInfo> order_goods;
    private List<CheckCode> check_code;

    public List<CheckCode> getCheck_code() {
        return check_code;
    }

    public OrderInfo getOrder() {
        return order;
    }

    public List<GoodsInfo> getOrder_goods() {
        return order_goods;
    }

    /**
     * Order header. Both pay_info and good_price use AssetInfo, which pairs an asset code with a
     * numeric price, while pay_time stays an unparsed String.
     */
    public static class OrderInfo {

        private String order_sn;
        private AssetInfo pay_info;
        private String pay_time;
        private AssetInfo good_price;

        public AssetInfo getGood_price() {
            return good_price;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public AssetInfo getPay_info() {
            return pay_info;
        }

        public String getPay_time() {
            return pay_time;
        }

    }

    public static class GoodsInfo {

        private String goods_img;
        private String goods_name;
        private int goods_num;

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_num() {
            return goods_num;
        }
    }

    /**
     * Keeps both a numeric check_status and a separate text check_status_note; nothing here ties
     * the two together.
     */
    public static class CheckCode {

        private String check_code;
        private String check_status_note;
        private int check_status;
        private String check_time;

        public String getCheck_code() {
            return check_code;
        }

        public String getCheck_status_note() {
            return check_status_note;
        }

        public int getCheck_status() {
            return check_status;
        }

        public String getCheck_time() {
            return check_time;
        }
    }

    /**
     * An amount paired with its asset code. price is a double, so values are binary floating point
     * rather than exact decimals.
     */
    public static class AssetInfo {

        private String asset_code;
        private double price;

        public String getAsset_code() {
            return asset_code;
        }

        public double getPrice() {
            return price;
        }

    }


}
