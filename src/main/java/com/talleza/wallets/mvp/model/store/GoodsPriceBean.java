/*
 * Carries a price String, a stock count, a spec filter list and an asset_json map of String to
 * String, with plain accessors and no logic.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;
import java.util.Map;

public class GoodsPriceBean {

    /**
     * Here asset_json is a Map keyed by String, unlike the list of PriceBean with the same name in
     * GoodsDetailBean.
     */
    private Map<String, String> asset_json;
    private String price;
    private List<SpecFilterBean> spec_filter;
    /**
     * store_count reads 0 both when the stock is zero and when no value was ever set.
     */
    private int store_count;

    public Map<String, String> getAsset_json() {
        return asset_json;
    }

    public String getPrice() {
        return price;
    }

    public List<SpecFilterBean> getSpec_filter() {
        return spec_filter;
    }

    public int getStore_count() {
        return store_count;
    }

    public void setAsset_json(Map<String, String> asset_json) {
        this.asset_json = asset_json;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSpec_filter(List<SpecFilterBean> spec_filter) {
        this.spec_filter = spec_filter;
    }

    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }
}
