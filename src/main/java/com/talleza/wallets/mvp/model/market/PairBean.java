/*
 * Holds a trading pair's base and counter asset codes and issuers, plus a price and a rate. Price
 * and Rate are primitive doubles, but their setters take a boxed Double.
 */
package com.talleza.wallets.mvp.model.market;

public class PairBean {
    private String BaseAssetCode;
    private String BaseAssetIssuer;
    private String CounterAssetCode;
    private String CounterAssetIssuer;
    private double Price;
    private double Rate;

    public PairBean() {
    }

    public String getBaseAssetCode() {
        return this.BaseAssetCode;
    }

    public String getBaseAssetIssuer() {
        return this.BaseAssetIssuer;
    }

    public String getCounterAssetCode() {
        return this.CounterAssetCode;
    }

    public String getCounterAssetIssuer() {
        return this.CounterAssetIssuer;
    }

    public double getPrice() {
        return this.Price;
    }

    public double getRate() {
        return this.Rate;
    }

    public void setBaseAssetCode(String baseAssetCode) {
        this.BaseAssetCode = baseAssetCode;
    }

    public void setBaseAssetIssuer(String baseAssetIssuer) {
        this.BaseAssetIssuer = baseAssetIssuer;
    }

    public void setCounterAssetCode(String counterAssetCode) {
        this.CounterAssetCode = counterAssetCode;
    }

    public void setCounterAssetIssuer(String counterAssetIssuer) {
        this.CounterAssetIssuer = counterAssetIssuer;
    }

    /**
     * Unboxing with doubleValue throws NullPointerException when price is null, which leaves Price
     * unchanged; a Price that was never set reads as 0.0.
     */
    public void setPrice(Double price) {
        this.Price = price.doubleValue();
    }

    /**
     * Works like setPrice: a null rate throws before Rate is assigned.
     */
    public void setRate(Double rate) {
        this.Rate = rate.doubleValue();
    }
}
