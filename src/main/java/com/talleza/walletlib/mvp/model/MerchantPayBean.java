/*
 * Holds the amount, asset code and pay time that payMerchant returns inside a ResponseBean, and
 * has only getters.
 */
package com.talleza.walletlib.mvp.model;

public class MerchantPayBean {
    private double amount;
    private String asset_code;
    private String pay_time;

    public double getAmount() {
        return amount;
    }

    public String getAsset_code() {
        return asset_code;
    }

    public String getPay_time() {
        return pay_time;
    }
}
