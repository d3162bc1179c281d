/*
 * Mutable holder for a freight fee, a total price and a unit, all kept as strings.
 */
package com.talleza.wallets.mvp.model.store;

public class TotalPriceBean {

    /**
     * Amounts stay as text because the class neither parses nor formats them, so a value set as
     * "10.50" is returned exactly as "10.50".
     */
    private String freight_fee;
    private String total_price;
    private String unit;

    public String getFreight_fee() {
        return freight_fee;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getUnit() {
        return unit;
    }

    public void setFreight_fee(String freight_fee) {
        this.freight_fee = freight_fee;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
