/*
 * Describes one goods item and serves as the element type of StoreCollectBean's list. It holds
 * ids, category ids, names, prices both as strings and as PriceBean objects, an image, a weight,
 * store data, and several flags and heights. It implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, whose multi-type adapters call getItemType to choose a layout for
 * each item. Every other member is a plain getter or setter with no checks or derived values.
 */
package com.talleza.wallets.mvp.model.store;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class StoreRecommendBean implements MultiItemEntity {

    /**
     * goods_invalid is an int flag that defaults to 0, and nothing here ties it to other fields.
     */
    private int goods_invalid;
    private List<String> goods_asset_lists;
    /**
     * asset_json is declared as ArrayList, so its setter accepts only that class, while
     * goods_asset_lists accepts any List.
     */
    private ArrayList<PriceBean> asset_json;
    /**
     * Three category levels are stored as separate ints, each 0 when unset, and none is derived
     * from another.
     */
    private int cat_id1;
    private int cat_id2;
    private int cat_id3;
    private int collect_id;
    private int is_free_shipping;
    private int store_id;
    private String goods_id;
    private String goods_name;
    /**
     * sales_sum, market_price and shop_price are Strings kept apart from the PriceBean
     * goods_price. Nothing keeps the string prices and the PriceBean values in agreement.
     */
    private String sales_sum;
    private String market_price;
    private String shop_price;
    private String original_img;
    private int weight;
    /**
     * Holds a StoreBean separately from store_id, and this class does not keep the two ids equal.
     */
    private StoreBean storeInfo;
    private PriceBean goods_price;
    private PriceBean freight_fee;
    /**
     * Both boolean flags default to false and change only through their setters.
     */
    private boolean showSupport;
    private boolean checkStatus;
    /**
     * is_own_shop is an int with a separate message string, as in StoreBaseInfoBean, and the two
     * are not kept in sync.
     */
    private int is_own_shop;
    private String is_own_shop_msg;


    /**
     * Returns 999 for every instance, whatever its fields hold, so any adapter keyed on item type
     * treats all of these items as one type.
     */
    @Override
    public int getItemType() {
        return 999;
    }

    public ArrayList<PriceBean> getAsset_json() {
        return asset_json;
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

    public int getCollect_id() {
        return collect_id;
    }

    public PriceBean getFreight_fee() {
        return freight_fee;
    }

    public List<String> getGoods_asset_lists() {
        return goods_asset_lists;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public int getGoods_invalid() {
        return goods_invalid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public PriceBean getGoods_price() {
        return goods_price;
    }

    public int getIs_free_shipping() {
        return is_free_shipping;
    }

    public int getIs_own_shop() {
        return is_own_shop;
    }

    public String getIs_own_shop_msg() {
        return is_own_shop_msg;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getSales_sum() {
        return sales_sum;
    }

    public String getShop_price() {
        return shop_price;
    }

    public StoreBean getStoreInfo() {
        return storeInfo;
    }

    public int getStore_id() {
        return store_id;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public boolean isShowSupport() {
        return showSupport;
    }

    public void setAsset_json(ArrayList<PriceBean> asset_json) {
        this.asset_json = asset_json;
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

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCollect_id(int collect_id) {
        this.collect_id = collect_id;
    }

    public void setFreight_fee(PriceBean freight_fee) {
        this.freight_fee = freight_fee;
    }

    public void setGoods_asset_lists(List<String> goods_asset_lists) {
        this.goods_asset_lists = goods_asset_lists;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_invalid(int goods_invalid) {
        this.goods_invalid = goods_invalid;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_price(PriceBean goods_price) {
        this.goods_price = goods_price;
    }

    public void setIs_free_shipping(int is_free_shipping) {
        this.is_free_shipping = is_free_shipping;
    }

    public void setIs_own_shop(int is_own_shop) {
        this.is_own_shop = is_own_shop;
    }

    public void setIs_own_shop_msg(String is_own_shop_msg) {
        this.is_own_shop_msg = is_own_shop_msg;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }

    public void setSales_sum(String sales_sum) {
        this.sales_sum = sales_sum;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public void setShowSupport(boolean showSupport) {
        this.showSupport = showSupport;
    }

    public void setStoreInfo(StoreBean storeInfo) {
        this.storeInfo = storeInfo;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * lineHeight and gridHeight are declared after the accessors but behave like the other fields:
     * ints that read 0 until set, with nothing computing them.
     */
    private int lineHeight;
    private int gridHeight;

    public int getLineHeight() {
        return lineHeight;
    }

    public int getGridHeight() {
        return gridHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setGridHeight(int gridHeight) {
        this.gridHeight = gridHeight;
    }
}
