/*
 * Describes one pay entry: an asset identified by its code and issuer, an amount, a limit amount,
 * a logo and a destination address. amount is a String while limit_amount is a long, so comparing
 * them requires the caller to parse amount first. This class converts nothing.
 */
package com.talleza.wallets.mvp.model.home;

public class QuotaBean {
    private String amount;
    private String asset_code;
    private String asset_issuer;
    private long limit_amount;
    private String logo;
    private String to_address;

    public String getAmount() {
        return amount;
    }

    public String getAsset_code() {
        return asset_code;
    }

    public String getAsset_issuer() {
        return asset_issuer;
    }

    public long getLimit_amount() {
        return limit_amount;
    }

    public String getLogo() {
        return logo;
    }

    public String getTo_address() {
        return to_address;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAsset_code(String asset_code) {
        this.asset_code = asset_code;
    }

    public void setAsset_issuer(String asset_issuer) {
        this.asset_issuer = asset_issuer;
    }

    public void setLimit_amount(long limit_amount) {
        this.limit_amount = limit_amount;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTo_address(String to_address) {
        this.to_address = to_address;
    }
}
