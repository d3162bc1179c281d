/*
 * Holds a store's profile: location names, address, contact fields, fan count, an own-shop flag
 * with its message, a state code, timing fields and the user_is_collected flag. Each field has a
 * plain getter and setter with no checks. When never set, int fields read 0 and String fields read
 * null.
 */
package com.talleza.wallets.mvp.model.store;

public class StoreBaseInfoBean {

    private String city_name;
    private String district_name;
    /**
     * fans is a String, so a count arrives as text and needs parsing before any arithmetic.
     */
    private String fans;
    /**
     * is_own_shop and is_own_shop_msg are independent: changing the int does not update the
     * message.
     */
    private int is_own_shop;
    private String is_own_shop_msg;
    private String province_name;
    private String store_address;
    /**
     * store_end_time is a String but store_time is an int, so the two time fields need different
     * handling.
     */
    private String store_end_time;
    private int store_id;
    private String store_name;
    private String store_phone;
    private String store_qq;
    /**
     * store_state is an int code, and its values are not checked here.
     */
    private int store_state;
    private int store_time;
    private String store_working_time;
    /**
     * This int flag reads 0 when unset, and no boolean getter converts it.
     */
    private int user_is_collected;

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getFans() {
        return fans;
    }

    public int getIs_own_shop() {
        return is_own_shop;
    }

    public String getIs_own_shop_msg() {
        return is_own_shop_msg;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getStore_address() {
        return store_address;
    }

    /**
     * Declared to return Object although the field is a String, so callers must cast or call
     * toString to use the text. A null field still comes back as null.
     */
    public Object getStore_end_time() {
        return store_end_time;
    }

    public int getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public String getStore_qq() {
        return store_qq;
    }

    public int getStore_state() {
        return store_state;
    }

    public int getStore_time() {
        return store_time;
    }

    public String getStore_working_time() {
        return store_working_time;
    }

    public int getUser_is_collected() {
        return user_is_collected;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setIs_own_shop(int is_own_shop) {
        this.is_own_shop = is_own_shop;
    }

    public void setIs_own_shop_msg(String is_own_shop_msg) {
        this.is_own_shop_msg = is_own_shop_msg;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public void setStore_end_time(String store_end_time) {
        this.store_end_time = store_end_time;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setStore_phone(String store_phone) {
        this.store_phone = store_phone;
    }

    public void setStore_qq(String store_qq) {
        this.store_qq = store_qq;
    }

    public void setStore_state(int store_state) {
        this.store_state = store_state;
    }

    public void setStore_time(int store_time) {
        this.store_time = store_time;
    }

    public void setStore_working_time(String store_working_time) {
        this.store_working_time = store_working_time;
    }

    public void setUser_is_collected(int user_is_collected) {
        this.user_is_collected = user_is_collected;
    }
}
