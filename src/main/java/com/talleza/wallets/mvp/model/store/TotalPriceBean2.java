/*
 * Mutable holder for freight, goods and total amounts plus an asset code, all as strings with
 * plain getters and setters.
 */
package com.talleza.wallets.mvp.model.store;

public class TotalPriceBean2 {

    private String freight;
    private String goods;
    /**
     * The total is stored as given, and nothing here checks it against freight plus goods, so a
     * mismatch passes through unchanged.
     */
    private String total;
    private String asset_code;

    public String getAsset_code() {
        return asset_code;
    }

    public String getFreight() {
        return freight;
    }

    public String getGoods() {
        return goods;
    }

    public String getTotal() {
        return total;
    }

    public void setAsset_code(String asset_code) {
        this.asset_code = asset_code;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
