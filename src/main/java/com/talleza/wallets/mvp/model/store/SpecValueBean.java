/*
 * Describes one specification option: a label, an id, a stock count held as a string, an image
 * source and a local check flag.
 */
package com.talleza.wallets.mvp.model.store;

import android.text.TextUtils;

import java.io.Serializable;

public class SpecValueBean implements Serializable {

    private String item;
    private int item_id;
    private String spec_total;
    private String src;
    /**
     * The check flag is not transient, so it travels with the object when serialized; it defaults
     * to false.
     */
    private boolean checkStatus;

    public String getItem() {
        return item;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getSpec_total() {
        return spec_total;
    }

    public String getSrc() {
        return src;
    }


    /**
     * Tests stock on the raw string. null and "" give false through TextUtils.isEmpty, and exactly
     * "0" gives false. Anything else, such as "5" or even "00", gives true.
     */
    public boolean isCanSelect() {
        return !TextUtils.isEmpty(spec_total) && !"0".equals(spec_total);
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setSpec_total(String spec_total) {
        this.spec_total = spec_total;
    }

    public void setSrc(String src) {
        this.src = src;
    }

}
