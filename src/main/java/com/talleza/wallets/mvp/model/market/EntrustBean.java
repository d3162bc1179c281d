/*
 * Holds sell price, sell amount, buy amount and buy price as public strings with getters and
 * setters. None of them is parsed or checked here, so numeric conversion and validation fall to
 * the caller, and empty or null text passes through unchanged.
 */
package com.talleza.wallets.mvp.model.market;

public class EntrustBean {

    public String sellPrice;
    public String sellAmount;
    public String buyAmount;
    public String buyPrice;

    public String getBuyAmount() {
        return buyAmount;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public String getSellAmount() {
        return sellAmount;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setBuyAmount(String buyAmount) {
        this.buyAmount = buyAmount;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setSellAmount(String sellAmount) {
        this.sellAmount = sellAmount;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }
}
