/*
 * Holds a serializable set of charge and withdrawal settings: two doubles and a fee string under
 * the active_ prefix, a link string, a native asset string, a start balance and transaction fee
 * kept as text, and numeric withdrawal bounds and fee. Values arrive through setters, or through
 * Java serialization because the class implements Serializable. Callers then read them back
 * through matching getters.
 */
package com.talleza.wallets.mvp.model;

import java.io.Serializable;

public class ChargeBean implements Serializable {

    private double active_cny_amt;
    private String active_fee;
    private double active_wec_amt;
    /**
     * Starts as an empty string rather than null, and no setter is shown, so it changes only
     * through same-class code or deserialization.
     */
    private String browser_link = "";
    /**
     * These two text fields default to an empty string, so a getter called before any setter
     * returns "" and not null.
     */
    String start_balance = "";
    String transaction_fee = "";
    private String native_asset;
    /**
     * The withdrawal bounds default to 0.0, so an unset instance reports 0 for both the maximum
     * and the minimum.
     */
    double withdraw_max = 0;
    double withdraw_min = 0;
    /**
     * Unlike the double bounds, the withdrawal fee is an int, so a setter caller holding a
     * fractional value must round or truncate it first.
     */
    int withdraw_fee = 0;

    public double getActive_cny_amt() {
        return active_cny_amt;
    }

    public String getActive_fee() {
        return active_fee;
    }

    public double getActive_wec_amt() {
        return active_wec_amt;
    }

    public String getBrowser_link() {
        return browser_link;
    }

    public String getNative_asset() {
        return native_asset;
    }

    public String getStart_balance() {
        return start_balance;
    }

    public String getTransaction_fee() {
        return transaction_fee;
    }

    public int getWithdraw_fee() {
        return withdraw_fee;
    }

    public double getWithdraw_max() {
        return withdraw_max;
    }

    public double getWithdraw_min() {
        return withdraw_min;
    }

    public void setActive_cny_amt(double active_cny_amt) {
        this.active_cny_amt = active_cny_amt;
    }

    public void setActive_fee(String active_fee) {
        this.active_fee = active_fee;
    }

    public void setActive_wec_amt(double active_wec_amt) {
        this.active_wec_amt = active_wec_amt;
    }

    public void setNative_asset(String native_asset) {
        this.native_asset = native_asset;
    }

    public void setStart_balance(String start_balance) {
        this.start_balance = start_balance;
    }

    public void setTransaction_fee(String transaction_fee) {
        this.transaction_fee = transaction_fee;
    }

    public void setWithdraw_fee(int withdraw_fee) {
        this.withdraw_fee = withdraw_fee;
    }

    public void setWithdraw_max(double withdraw_max) {
        this.withdraw_max = withdraw_max;
    }

    public void setWithdraw_min(double withdraw_min) {
        this.withdraw_min = withdraw_min;
    }
}
