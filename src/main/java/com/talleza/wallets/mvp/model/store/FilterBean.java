/*
 * Holds two independent filter sources: a plain string list of assets, and brands that each carry
 * an int id and a display name in BrandListsBean.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

/**
 * Filter choices of a goods search: the assets the goods can be paid in and the brands.
 */
public class FilterBean {

    /**
     * Despite its name, this field is already a list of strings, and nothing in this class parses
     * JSON.
     */
    private List<String> asset_json;
    private List<BrandListsBean> brandLists;

    public List<String> getAsset_json() {
        return asset_json;
    }

    public List<BrandListsBean> getBrandLists() {
        return brandLists;
    }

    public static class BrandListsBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
