/*
 * Describes a trade by its number, partner id, merchant name, subject and a list of amounts. The
 * nested TotalAmountBean is the element type of that list and holds an asset code, an image string
 * and an amount string. Apart from toString, every method only stores or returns a field, so there
 * is no validation and null is accepted everywhere.
 */
package com.talleza.wallets.mvp.model.shopstore;

import java.util.List;

public class TradeNoData {
    private String trade_no;
    private String partner_id;
    private String merchant_name;
    private String subject;
    /**
     * May be null until set; the getter hands out this same list reference, not a copy.
     */
    private List<TotalAmountBean> total_amount;

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getSubject() {
        return subject;
    }

    public List<TotalAmountBean> getTotal_amount() {
        return total_amount;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTotal_amount(List<TotalAmountBean> total_amount) {
        this.total_amount = total_amount;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    /**
     * Builds a debug string in which the four string fields are wrapped in single quotes and null
     * fields print as null. The list prints through List.toString, and TotalAmountBean has no
     * toString of its own, so each element shows as its class name and hash.
     */
    @Override
    public String toString() {
        return "TradeNoData{" +
                "trade_no='" + trade_no + '\'' +
                ", partner_id='" + partner_id + '\'' +
                ", merchant_name='" + merchant_name + '\'' +
                ", subject='" + subject + '\'' +
                ", total_amount=" + total_amount +
                '}';
    }

    /**
     * A static nested class, so an instance can be created without a TradeNoData instance.
     */
    public static class TotalAmountBean {
        private String asset_img;
        /**
         * The amount is kept as a String, so no parsing or rounding happens here, and callers must
         * convert it before doing arithmetic.
         */
        private String amount;
        private String asset_code;


        public String getAmount() {
            return amount;
        }

        public String getAsset_code() {
            return asset_code;
        }

        public String getAsset_img() {
            return asset_img;
        }


        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAsset_code(String asset_code) {
            this.asset_code = asset_code;
        }

        public void setAsset_img(String asset_img) {
            this.asset_img = asset_img;
        }


    }
}
