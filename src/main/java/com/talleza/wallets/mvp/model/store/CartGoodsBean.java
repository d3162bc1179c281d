/*
 * Describes one goods line in the cart: goods identity, quantity, prices, spec choices, shipping,
 * asset fields, images, evaluation text and a boolean check flag. Most members only store or
 * return a field. Three getters differ: getEval_detail turns null or empty into an empty string,
 * and getImageUrl and getUploadImageUrl create an empty list on first read when theirs is null.
 * The class is Serializable, so the PriceBean values and lists it holds must be serializable too.
 */
package com.talleza.wallets.mvp.model.store;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**购物车商品
 */
public class CartGoodsBean implements Serializable {
    /**
     * add_time and goods_num are long, while cart_id, store_id, store_count and user_id are int,
     * so copying goods_num into store_count or any other int field needs a cast that can overflow.
     */
    private long add_time;
    private String goods_id;
    private String goods_name;
    private long goods_num;
    /**
     * goods_price and freight_fee are PriceBean objects, while member_goods_price, goods_fee and
     * market_price are plain strings, so prices on this bean come in two different shapes.
     */
    private PriceBean goods_price;
    private String goods_sn;
    private String shipping_name;
    private String shipping_code;
    private int start_service;
    private int store_id;
    private int user_id;
    private int start_goods;
    private int start_express_service;
    private PriceBean freight_fee;
    private String member_goods_price;
    private String goods_fee;
    private String market_price;
    private String original_img;
    private String spec_key;
    /**
     * Declared as ArrayList rather than List, so the setter only accepts an ArrayList, which also
     * keeps it serializable.
     */
    private ArrayList<String> spec_key_name;
    private int cart_id;
    private int store_count;
    private String rec_id;
    private String select_asset;
    private String pay_asset_type;
    private List<String> asset_json_arr;
    /**
     * imageUrl and uploadImageUrl are filled in on first read by their getters, so after any get
     * call the field is no longer null.
     */
    private List<String> imageUrl;
    private List<String> uploadImageUrl;
    private String eval_detail;
    /**
     * checkStatus defaults to false and is not tied to any other field.
     */
    private boolean checkStatus;

    public long getAdd_time() {
        return add_time;
    }

    public List<String> getAsset_json_arr() {
        return asset_json_arr;
    }

    public int getCart_id() {
        return cart_id;
    }

    /**
     * Returns "" when eval_detail is null or empty, so callers never get null. The field itself is
     * left unchanged, so null stays stored.
     */
    public String getEval_detail() {
        // TextUtils.isEmpty is true for both null and a zero-length string; a blank string such as
        // " " passes through unchanged.
        if(TextUtils.isEmpty(eval_detail)){
            return "";
        }
        return eval_detail;
    }

    public PriceBean getFreight_fee() {
        return freight_fee;
    }

    public String getGoods_fee() {
        return goods_fee;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public long getGoods_num() {
        return goods_num;
    }

    public PriceBean getGoods_price() {
        return goods_price;
    }

    public String getGoods_sn() {
        return goods_sn;
    }
    /**
     * Lazily creates an empty ArrayList and stores it in the field, so repeated calls return the
     * same list and items a caller adds are kept on the bean.
     */
    public List<String> getImageUrl() {
        // The check and assignment are not synchronized, so two threads reading it for the first
        // time at once could each create a list and one would be lost.
        if(imageUrl==null) {
            imageUrl= new ArrayList<>();
        }
        return imageUrl;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getMember_goods_price() {
        return member_goods_price;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getPay_asset_type() {
        return pay_asset_type;
    }

    public String getRec_id() {
        return rec_id;
    }

    public String getSelect_asset() {
        return select_asset;
    }

    public String getShipping_code() {
        return shipping_code;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public String getSpec_key() {
        return spec_key;
    }

    public ArrayList<String> getSpec_key_name() {
        return spec_key_name;
    }

    public int getStart_express_service() {
        return start_express_service;
    }

    public int getStart_goods() {
        return start_goods;
    }

    public int getStart_service() {
        return start_service;
    }

    public int getStore_count() {
        return store_count;
    }

    public int getStore_id() {
        return store_id;
    }

    /**
     * Works like getImageUrl: a null field is replaced by a new empty list that is stored, so
     * additions through the returned list stick.
     */
    public List<String> getUploadImageUrl() {
        if(uploadImageUrl==null) {
            uploadImageUrl= new ArrayList<>();
        }
        return uploadImageUrl;
    }

    public int getUser_id() {
        return user_id;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setAsset_json_arr(List<String> asset_json_arr) {
        this.asset_json_arr = asset_json_arr;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setEval_detail(String eval_detail) {
        this.eval_detail = eval_detail;
    }

    public void setFreight_fee(PriceBean freight_fee) {
        this.freight_fee = freight_fee;
    }

    public void setGoods_fee(String goods_fee) {
        this.goods_fee = goods_fee;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_num(long goods_num) {
        this.goods_num = goods_num;
    }

    public void setGoods_price(PriceBean goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    /**
     * Passing null here is allowed; the next getImageUrl call replaces it with a new empty list.
     */
    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setMember_goods_price(String member_goods_price) {
        this.member_goods_price = member_goods_price;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }

    public void setPay_asset_type(String pay_asset_type) {
        this.pay_asset_type = pay_asset_type;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public void setSelect_asset(String select_asset) {
        this.select_asset = select_asset;
    }

    public void setShipping_code(String shipping_code) {
        this.shipping_code = shipping_code;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public void setSpec_key(String spec_key) {
        this.spec_key = spec_key;
    }

    public void setSpec_key_name(ArrayList<String> spec_key_name) {
        this.spec_key_name = spec_key_name;
    }

    public void setStart_express_service(int start_express_service) {
        this.start_express_service = start_express_service;
    }

    public void setStart_goods(int start_goods) {
        this.start_goods = start_goods;
    }

    public void setStart_service(int start_service) {
        this.start_service = start_service;
    }

    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    /**
     * Passing null is allowed; getUploadImageUrl then creates a fresh empty list on its next call.
     */
    public void setUploadImageUrl(List<String> uploadImageUrl) {
        this.uploadImageUrl = uploadImageUrl;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
