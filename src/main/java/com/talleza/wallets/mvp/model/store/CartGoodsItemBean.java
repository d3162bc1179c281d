/*
 * Describes one store-level group of the cart or order: store fields, order ids and status fields,
 * several time values, three PriceBean amount lists and the CartGoodsBean lines in that group,
 * plus a boolean check flag. Every method only stores or returns a field. The check flag here is
 * separate from the one on each CartGoodsBean, and nothing in this class keeps the two in step.
 * Unlike CartGoodsBean, this class does not implement Serializable.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

/**
 * 购物车商品（店铺级）
 */
public class CartGoodsItemBean {

    /**
     * add_time, confirm_time, pay_time and shipping_time are Strings, while confirmed_time and
     * remain_payment_time are longs, so these time values come in two different shapes.
     */
    private String add_time;
    private String confirm_time;
    /**
     * confirmed_time (long) and confirm_time (String) are separate fields with separate accessors;
     * setting one never updates the other.
     */
    private long confirmed_time;
    /**
     * goods_total and total_goods_num are independent ints; nothing here computes either from
     * goods_list, so both can disagree with the list size.
     */
    private int goods_total;
    /**
     * is_comment and service_status are ints, not booleans or enums, so the setters accept any int
     * value.
     */
    private int is_comment;
    /**
     * order_id is a long while store_id is an int, so the two ids differ in range.
     */
    private long order_id;
    private String order_sn;
    private String order_type;
    private String order_type_code;
    private String pay_time;
    /**
     * remain_payment_time is held as a fixed long and nothing here counts it down, so it stays at
     * whatever value was last set.
     */
    private long remain_payment_time;
    private String remark;
    private String return_sn;
    private int service_status;
    private String shipping_time;
    private int store_id;
    private String store_logo;
    private String store_name;
    private String store_order_sn;
    private String store_qq;
    private int total_goods_num;
    private String user_note;
    /**
     * freight_fee, order_amount and total_amount are lists of PriceBean rather than single values;
     * each is null until set, and getters return the stored reference.
     */
    private List<PriceBean> freight_fee;
    private List<PriceBean> order_amount;
    private List<PriceBean> total_amount;
    /**
     * Holds the goods lines of this group; the getter returns the same list, so callers that add
     * or remove entries change this bean.
     */
    private List<CartGoodsBean> goods_list;
    /**
     * Defaults to false; setting it does not change the checkStatus of any CartGoodsBean in
     * goods_list.
     */
    private boolean checkStatus;

    public String getAdd_time() {
        return add_time;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public long getConfirmed_time() {
        return confirmed_time;
    }

    public List<PriceBean> getFreight_fee() {
        return freight_fee;
    }

    public List<CartGoodsBean> getGoods_list() {
        return goods_list;
    }

    public int getGoods_total() {
        return goods_total;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public List<PriceBean> getOrder_amount() {
        return order_amount;
    }

    public long getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getOrder_type_code() {
        return order_type_code;
    }

    public String getPay_time() {
        return pay_time;
    }

    public long getRemain_payment_time() {
        return remain_payment_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getReturn_sn() {
        return return_sn;
    }

    public int getService_status() {
        return service_status;
    }

    public String getShipping_time() {
        return shipping_time;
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

    public String getStore_order_sn() {
        return store_order_sn;
    }

    public String getStore_qq() {
        return store_qq;
    }

    public List<PriceBean> getTotal_amount() {
        return total_amount;
    }

    public int getTotal_goods_num() {
        return total_goods_num;
    }

    public String getUser_note() {
        return user_note;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public void setConfirmed_time(long confirmed_time) {
        this.confirmed_time = confirmed_time;
    }

    public void setFreight_fee(List<PriceBean> freight_fee) {
        this.freight_fee = freight_fee;
    }

    public void setGoods_list(List<CartGoodsBean> goods_list) {
        this.goods_list = goods_list;
    }

    public void setGoods_total(int goods_total) {
        this.goods_total = goods_total;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public void setOrder_amount(List<PriceBean> order_amount) {
        this.order_amount = order_amount;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setOrder_type_code(String order_type_code) {
        this.order_type_code = order_type_code;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setRemain_payment_time(long remain_payment_time) {
        this.remain_payment_time = remain_payment_time;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReturn_sn(String return_sn) {
        this.return_sn = return_sn;
    }

    public void setService_status(int service_status) {
        this.service_status = service_status;
    }

    public void setShipping_time(String shipping_time) {
        this.shipping_time = shipping_time;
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

    public void setStore_order_sn(String store_order_sn) {
        this.store_order_sn = store_order_sn;
    }

    public void setStore_qq(String store_qq) {
        this.store_qq = store_qq;
    }

    public void setTotal_amount(List<PriceBean> total_amount) {
        this.total_amount = total_amount;
    }

    public void setTotal_goods_num(int total_goods_num) {
        this.total_goods_num = total_goods_num;
    }

    public void setUser_note(String user_note) {
        this.user_note = user_note;
    }
}
