/*
 * Serializable request model for a transfer from one source to one destination. It carries a
 * source address and seed, a comment, a target address, and a list of payment entries. Each entry
 * holds an amount, an asset code and an asset issuer. Setters fill the fields and getters hand
 * them back unchanged, so any caller reading the list sees the very list that was set.
 */
package com.talleza.wallets.mvp.model;

import java.io.Serializable;
import java.util.List;

public class MutilyTransferModel implements Serializable {

    private String from_address;
    private String from_seed;
    private String comment;
    private String to_address;
    /**
     * The list reference is stored as given, and Java serialization of this object succeeds only
     * if the list implementation and every PayListBean in it are serializable.
     */
    private List<PayListBean> pay_list;

    public String getComment() {
        return comment;
    }

    public String getFrom_address() {
        return from_address;
    }

    public String getFrom_seed() {
        return from_seed;
    }

    /**
     * Returns the stored reference itself, so edits made by the caller change this model's
     * contents.
     */
    public List<PayListBean> getPay_list() {
        return pay_list;
    }

    public String getTo_address() {
        return to_address;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setFrom_address(String from_address) {
        this.from_address = from_address;
    }

    public void setFrom_seed(String from_seed) {
        this.from_seed = from_seed;
    }

    public void setPay_list(List<PayListBean> pay_list) {
        this.pay_list = pay_list;
    }

    public void setTo_address(String to_address) {
        this.to_address = to_address;
    }

    /**
     * Static nested type, so entries exist without an outer instance. It implements Serializable
     * so that the enclosing model's pay_list can be serialized.
     */
    public static class PayListBean implements Serializable {

        /**
         * Amount is a double, so decimal quantities carry binary floating-point rounding, for
         * example 0.1 + 0.2 yields 0.30000000000000004.
         */
        private double amount;
        private String asset_code;
        private String asset_issuer;

        public double getAmount() {
            return amount;
        }

        public String getAsset_code() {
            return asset_code;
        }

        public String getAsset_issuer() {
            return asset_issuer;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setAsset_code(String asset_code) {
            this.asset_code = asset_code;
        }

        public void setAsset_issuer(String asset_issuer) {
            this.asset_issuer = asset_issuer;
        }
    }
}
