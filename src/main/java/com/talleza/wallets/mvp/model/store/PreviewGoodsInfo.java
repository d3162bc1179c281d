/*
 * Carries one goods line for an order preview: name, image, price, quantity, freight, total, asset
 * code, id and spec names. All values are stored as given. total is not computed from price,
 * goods_num or freight.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

public class PreviewGoodsInfo {

    private String goods_name;
    private String original_img;
    private String freight;
    /**
     * total, price, freight and goods_num are all Strings. With price "3" and goods_num "2", the
     * bean returns those texts and never produces "6", so any check of total needs parsing by the
     * caller.
     */
    private String total;
    /**
     * goods_id is an int here, while GoodsDetailBean stores it as a String.
     */
    private int goods_id;
    /**
     * spec_name is a list held by reference and is null until set.
     */
    private List<String> spec_name;
    private String price;
    private String goods_num;
    private String asset_code;

    public String getAsset_code() {
        return asset_code;
    }

    public String getFreight() {
        return freight;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getSpec_name() {
        return spec_name;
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

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSpec_name(List<String> spec_name) {
        this.spec_name = spec_name;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
