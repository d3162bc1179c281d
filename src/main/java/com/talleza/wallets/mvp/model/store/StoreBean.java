/*
 * Summarises a store for display: its id, name, logo, fan and collect counts, a contact field and
 * three credit scores. Every value except store_id is a String, so scores and counts must be
 * parsed before comparison or arithmetic. store_id reads 0 until set.
 */
package com.talleza.wallets.mvp.model.store;

public class StoreBean {

    private String fans;
    private String store_collect;
    /**
     * The three credit fields are independent strings, and nothing here combines them into an
     * overall score.
     */
    private String store_deliverycredit;
    private String store_desccredit;
    /**
     * ServiceDetailBean and StoreRecommendBean both hold this type as their store reference, so
     * changes to it affect both.
     */
    private int store_id;
    /**
     * The logo is stored exactly as given, with no URL check.
     */
    private String store_logo;
    private String store_name;
    private String store_qq;
    private String store_servicecredit;

    public String getFans() {
        return fans;
    }

    public String getStore_collect() {
        return store_collect;
    }

    public String getStore_deliverycredit() {
        return store_deliverycredit;
    }

    public String getStore_desccredit() {
        return store_desccredit;
    }

    public int getStore_id() {
        return store_id;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_qq() {
        return store_qq;
    }

    public String getStore_servicecredit() {
        return store_servicecredit;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setStore_collect(String store_collect) {
        this.store_collect = store_collect;
    }

    public void setStore_deliverycredit(String store_deliverycredit) {
        this.store_deliverycredit = store_deliverycredit;
    }

    public void setStore_desccredit(String store_desccredit) {
        this.store_desccredit = store_desccredit;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setStore_qq(String store_qq) {
        this.store_qq = store_qq;
    }

    public void setStore_servicecredit(String store_servicecredit) {
        this.store_servicecredit = store_servicecredit;
    }
}
