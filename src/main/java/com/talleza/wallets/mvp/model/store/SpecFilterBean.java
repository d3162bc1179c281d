/*
 * Pairs one specification title with its list of SpecValueBean options. Because the class
 * implements Serializable, serializing it also serializes that list, so the list object and each
 * element must be serializable too.
 */
package com.talleza.wallets.mvp.model.store;

import java.io.Serializable;
import java.util.List;

public class SpecFilterBean implements Serializable {

    private String spec_title;
    private List<SpecValueBean> spec_value;

    public String getSpec_title() {
        return spec_title;
    }

    public List<SpecValueBean> getSpec_value() {
        return spec_value;
    }

    public void setSpec_title(String spec_title) {
        this.spec_title = spec_title;
    }

    public void setSpec_value(List<SpecValueBean> spec_value) {
        this.spec_value = spec_value;
    }


}
