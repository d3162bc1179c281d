/*
 * Holds one goods record as plain fields, with a getter and a setter for each and no logic of its
 * own. Values go in through the setters and come out unchanged through the getters. Nothing is
 * validated, converted or derived. It implements Serializable, so Java serialization writes every
 * field, including the PriceBean objects and the lists, and those must be serializable too for
 * writing to succeed. Prices and some counts are held as String, so any arithmetic on them needs
 * parsing by the caller.
 */
package com.talleza.wallets.mvp.model.store;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No constructor is declared, so the implicit no-argument one leaves every int field at 0 and
 * every String, list and PriceBean field at null until a setter fills it. A 0 read back cannot be
 * told apart from a value that was never set.
 */
public class GoodsDetailBean implements Serializable {

    /**
     * cat_id1 to cat_id3 are three independent ints; nothing ties them together or checks their
     * order.
     */
    private int cat_id1;
    private int cat_id2;
    private int cat_id3;
    /**
     * goods_id and goods_sn are Strings here, while PreviewGoodsInfo holds goods_id as an int, so
     * passing an id between the two needs a conversion.
     */
    private String goods_id;
    private String goods_sn;
    private String goods_name;
    private int click_count;
    private int brand_id;
    private int store_count;
    /**
     * sales_sum and the three price fields that follow are Strings, not numbers. Compared as text,
     * "10" sorts before "9", so parse them before sorting, comparing or summing.
     */
    private String sales_sum;
    private String cost_price;
    private String market_price;
    private String shop_price;
    private int exchange_integral;
    /**
     * The is_ fields here and below are ints, not booleans, so callers test them against a number;
     * the class accepts any int value.
     */
    private int is_on_sale;
    private int collect_sum;
    private int give_integral;
    private int is_recommend;
    private int comment_count;
    private int is_hot;
    private int is_new;
    private int last_update;
    private int is_free_shipping;
    /**
     * month_sale_num is a String even though store_count and the other counters are ints.
     */
    private String month_sale_num;
    private int weight;
    private int goods_type;
    /**
     * goods_wec, goods_remark and goods_content are free Strings; no length or format is enforced
     * on them.
     */
    private String goods_wec;
    private String goods_remark;
    private int goods_state;
    /**
     * shipping_area_ids is one String rather than a list, so any splitting into separate ids is up
     * to the caller.
     */
    private String shipping_area_ids;
    private String goods_content;
    private String spu;
    private int store_id;
    private int sort;
    private int is_own_shop;

    private int is_year;
    /**
     * is_own_shop_msg is stored apart from the int is_own_shop; setting one does not update the
     * other.
     */
    private String is_own_shop_msg;
    private String original_img;
    private String sku;
    private String keywords;
    private String warehouse_address;
    private String distribut;
    private int on_time;
    private int store_cat_id1;
    private int store_cat_id2;
    private int suppliers_id;
    private int is_real;
    private int prom_id;
    private int prom_type;
    /**
     * asset_json here is a list of PriceBean, while GoodsPriceBean declares a field of the same
     * name as a Map<String, String>; the two are not interchangeable.
     */
    private ArrayList<PriceBean> asset_json;
    /**
     * goods_asset_lists and images are lists of Strings held by reference. Their getters hand out
     * the same list, so a caller that adds to or clears it changes this bean too.
     */
    private ArrayList<String> goods_asset_lists;
    private ArrayList<String> images;
    /**
     * freight_fee and goods_price are PriceBean objects, while shop_price and the other prices are
     * Strings, so price data on this class comes in two forms.
     */
    private PriceBean freight_fee;
    private PriceBean goods_price;

    /**
     * Returns the stored list itself, or null if it was never set; callers that iterate should
     * check for null first.
     */
    public ArrayList<PriceBean> getAsset_json() {
        return asset_json;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public int getCat_id1() {
        return cat_id1;
    }

    public int getCat_id2() {
        return cat_id2;
    }

    public int getCat_id3() {
        return cat_id3;
    }

    public int getClick_count() {
        return click_count;
    }

    public int getCollect_sum() {
        return collect_sum;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getCost_price() {
        return cost_price;
    }

    public String getDistribut() {
        return distribut;
    }

    public int getExchange_integral() {
        return exchange_integral;
    }

    /**
     * Returns null when no freight value was set, since the field has no default object.
     */
    public PriceBean getFreight_fee() {
        return freight_fee;
    }

    public int getGive_integral() {
        return give_integral;
    }

    public ArrayList<String> getGoods_asset_lists() {
        return goods_asset_lists;
    }

    public String getGoods_content() {
        return goods_content;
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

    public String getGoods_remark() {
        return goods_remark;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public int getGoods_state() {
        return goods_state;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public String getGoods_wec() {
        return goods_wec;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public int getIs_free_shipping() {
        return is_free_shipping;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_on_sale() {
        return is_on_sale;
    }

    public int getIs_own_shop() {
        return is_own_shop;
    }

    public String getIs_own_shop_msg() {
        return is_own_shop_msg;
    }

    public int getIs_real() {
        return is_real;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public int getIs_year() {
        return is_year;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getLast_update() {
        return last_update;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getMonth_sale_num() {
        return month_sale_num;
    }

    public int getOn_time() {
        return on_time;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public int getProm_id() {
        return prom_id;
    }

    public int getProm_type() {
        return prom_type;
    }

    public String getSales_sum() {
        return sales_sum;
    }

    public String getShipping_area_ids() {
        return shipping_area_ids;
    }

    /**
     * Returns the text exactly as stored; a value set as "12.50" comes back as "12.50", with no
     * rounding or formatting.
     */
    public String getShop_price() {
        return shop_price;
    }

    public String getSku() {
        return sku;
    }

    public int getSort() {
        return sort;
    }

    public String getSpu() {
        return spu;
    }

    public int getStore_cat_id1() {
        return store_cat_id1;
    }

    public int getStore_cat_id2() {
        return store_cat_id2;
    }

    public int getStore_count() {
        return store_count;
    }

    public int getStore_id() {
        return store_id;
    }

    public int getSuppliers_id() {
        return suppliers_id;
    }

    public String getWarehouse_address() {
        return warehouse_address;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show
     * through getAsset_json. Passing null clears the field.
     */
    public void setAsset_json(ArrayList<PriceBean> asset_json) {
        this.asset_json = asset_json;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setCat_id1(int cat_id1) {
        this.cat_id1 = cat_id1;
    }

    public void setCat_id2(int cat_id2) {
        this.cat_id2 = cat_id2;
    }

    public void setCat_id3(int cat_id3) {
        this.cat_id3 = cat_id3;
    }

    public void setClick_count(int click_count) {
        this.click_count = click_count;
    }

    public void setCollect_sum(int collect_sum) {
        this.collect_sum = collect_sum;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public void setDistribut(String distribut) {
        this.distribut = distribut;
    }

    public void setExchange_integral(int exchange_integral) {
        this.exchange_integral = exchange_integral;
    }

    /**
     * Stores the given PriceBean by reference; null is accepted and is later returned by
     * getFreight_fee.
     */
    public void setFreight_fee(PriceBean freight_fee) {
        this.freight_fee = freight_fee;
    }

    public void setGive_integral(int give_integral) {
        this.give_integral = give_integral;
    }

    public void setGoods_asset_lists(ArrayList<String> goods_asset_lists) {
        this.goods_asset_lists = goods_asset_lists;
    }

    public void setGoods_content(String goods_content) {
        this.goods_content = goods_content;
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

    public void setGoods_remark(String goods_remark) {
        this.goods_remark = goods_remark;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public void setGoods_state(int goods_state) {
        this.goods_state = goods_state;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public void setGoods_wec(String goods_wec) {
        this.goods_wec = goods_wec;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setIs_free_shipping(int is_free_shipping) {
        this.is_free_shipping = is_free_shipping;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    /**
     * Any int is accepted, including negatives; nothing restricts the range.
     */
    public void setIs_on_sale(int is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public void setIs_own_shop(int is_own_shop) {
        this.is_own_shop = is_own_shop;
    }

    public void setIs_own_shop_msg(String is_own_shop_msg) {
        this.is_own_shop_msg = is_own_shop_msg;
    }

    public void setIs_real(int is_real) {
        this.is_real = is_real;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setIs_year(int is_year) {
        this.is_year = is_year;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLast_update(int last_update) {
        this.last_update = last_update;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setMonth_sale_num(String month_sale_num) {
        this.month_sale_num = month_sale_num;
    }

    public void setOn_time(int on_time) {
        this.on_time = on_time;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }

    public void setProm_id(int prom_id) {
        this.prom_id = prom_id;
    }

    public void setProm_type(int prom_type) {
        this.prom_type = prom_type;
    }

    public void setSales_sum(String sales_sum) {
        this.sales_sum = sales_sum;
    }

    public void setShipping_area_ids(String shipping_area_ids) {
        this.shipping_area_ids = shipping_area_ids;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSpu(String spu) {
        this.spu = spu;
    }

    public void setStore_cat_id1(int store_cat_id1) {
        this.store_cat_id1 = store_cat_id1;
    }

    public void setStore_cat_id2(int store_cat_id2) {
        this.store_cat_id2 = store_cat_id2;
    }

    /**
     * Accepts any int, including negative values; the class does no stock check.
     */
    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public void setSuppliers_id(int suppliers_id) {
        this.suppliers_id = suppliers_id;
    }

    public void setWarehouse_address(String warehouse_address) {
        this.warehouse_address = warehouse_address;
    }

    /**
     * weight is an int, so a fractional value has to be rounded or scaled by the caller before it
     * is set.
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }
}
