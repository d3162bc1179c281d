/*
 * Plain read-only pair of text fields; both getters return the stored strings unchanged, and
 * nothing here sets them.
 */
package com.talleza.wallets.mvp.model.store;

/**
 * One named attribute of a goods item, shown as a name and value row.
 */
public class GoodsAttrBean {

    private String attr_name;
    private String attr_value;

    public String getAttr_name() {
        return attr_name;
    }

    public String getAttr_value() {
        return attr_value;
    }
}
