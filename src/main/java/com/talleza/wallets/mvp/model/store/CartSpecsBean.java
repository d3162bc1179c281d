/*
 * Holds a list of SpecFilterBean entries and a list of asset strings. Both lists are stored and
 * returned as given and are null until set. The class is Serializable, so Java serialization only
 * succeeds if the SpecFilterBean elements are serializable too.
 */
package com.talleza.wallets.mvp.model.store;

import java.io.Serializable;
import java.util.List;

public class CartSpecsBean implements Serializable {
    private List<SpecFilterBean> spec_filter;
    /**
     * No serialVersionUID is declared, so changing the fields changes the computed one and stops
     * older serialized copies from being read back.
     */
    private List<String> asset_json_lists;

    public List<String> getAsset_json_lists() {
        return asset_json_lists;
    }

    public List<SpecFilterBean> getSpec_filter() {
        return spec_filter;
    }

    public void setAsset_json_lists(List<String> asset_json_lists) {
        this.asset_json_lists = asset_json_lists;
    }

    public void setSpec_filter(List<SpecFilterBean> spec_filter) {
        this.spec_filter = spec_filter;
    }
}
