/*
 * Holds one evaluation entry together with the goods it refers to: text content, image fields,
 * amounts, spec names and a PriceBean for the goods price. Every value is set and read as given
 * through plain accessors, with no checks.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

public class MineEvalDetailBean {

    private String goods_name;
    private String goods_id;
    private String img;
    private String content;
    private String original_img;
    /**
     * asset_code is kept as text next to the PriceBean price; the bean does not check that the two
     * agree.
     */
    private String asset_code;
    private String key_name;
    /**
     * order_amount and shipping_amount are Strings, so any total needs parsing first. Joining "5"
     * and "2" as Strings gives "52", not 7.
     */
    private String order_amount;
    private String shipping_amount;
    /**
     * spec_key_name is a list while key_name is a single String; each is set on its own.
     */
    private List<String> spec_key_name;
    /**
     * img_arr holds several image strings while img and original_img hold one each; all three are
     * independent.
     */
    private List<String> img_arr;
    /**
     * add_time is a String, so it is kept in whatever form it was given and is not parsed.
     */
    private String add_time;

    private PriceBean goods_price;


    public String getAdd_time() {
        return add_time;
    }

    public String getAsset_code() {
        return asset_code;
    }

    public String getContent() {
        return content;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public PriceBean getGoods_price() {
        return goods_price;
    }



    public String getImg() {
        return img;
    }

    public List<String> getImg_arr() {
        return img_arr;
    }

    public String getKey_name() {
        return key_name;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getShipping_amount() {
        return shipping_amount;
    }

    /**
     * Returns the stored list, or null if unset; the reference is not copied.
     */
    public List<String> getSpec_key_name() {
        return spec_key_name;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAsset_code(String asset_code) {
        this.asset_code = asset_code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_price(PriceBean goods_price) {
        this.goods_price = goods_price;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImg_arr(List<String> img_arr) {
        this.img_arr = img_arr;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }

    public void setShipping_amount(String shipping_amount) {
        this.shipping_amount = shipping_amount;
    }

    public void setSpec_key_name(List<String> spec_key_name) {
        this.spec_key_name = spec_key_name;
    }
}
