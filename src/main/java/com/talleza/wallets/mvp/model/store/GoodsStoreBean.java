/*
 * Describes a store with its id, name, logo, banner, two slide lists, a goods list of
 * StoreRecommendBean and an is_own_shop int. These are plain fields with getters and setters;
 * nothing is computed or checked.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

public class GoodsStoreBean {

    private int store_id;
    private String store_logo;
    /**
     * store_slide and mb_slide are separate List<String> fields; setting one leaves the other
     * untouched.
     */
    private List<String> store_slide;
    private String store_name;
    private String sg_name;
    private String store_banner;
    /**
     * The list getters return the stored references, so edits made through them change this
     * object. Unset lists are null, not empty.
     */
    private List<StoreRecommendBean> goods_list;
    private List<String> mb_slide;
    /**
     * is_own_shop is an int and defaults to 0 when never set; GoodsDetailBean also has an int
     * field with this name.
     */
    private int is_own_shop;

    public List<StoreRecommendBean> getGoods_list() {
        return goods_list;
    }

    public int getIs_own_shop() {
        return is_own_shop;
    }

    public List<String> getMb_slide() {
        return mb_slide;
    }

    public String getSg_name() {
        return sg_name;
    }

    public String getStore_banner() {
        return store_banner;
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

    public List<String> getStore_slide() {
        return store_slide;
    }

    public void setGoods_list(List<StoreRecommendBean> goods_list) {
        this.goods_list = goods_list;
    }

    public void setIs_own_shop(int is_own_shop) {
        this.is_own_shop = is_own_shop;
    }

    public void setMb_slide(List<String> mb_slide) {
        this.mb_slide = mb_slide;
    }

    public void setSg_name(String sg_name) {
        this.sg_name = sg_name;
    }

    public void setStore_banner(String store_banner) {
        this.store_banner = store_banner;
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

    public void setStore_slide(List<String> store_slide) {
        this.store_slide = store_slide;
    }


}
