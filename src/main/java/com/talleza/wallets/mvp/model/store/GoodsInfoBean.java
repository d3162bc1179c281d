/*
 * Groups one goods record with its spec and attribute lists, the latest comment, a comment count,
 * the store and two title strings. These are plain fields with getters and setters and no logic.
 * Each nested object is held by reference and is null until set.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.ArrayList;

/**
 * No constructor is declared, so object and String fields start as null and the collect status
 * starts as 0.
 */
public class GoodsInfoBean {

    private GoodsDetailBean goods;
    private ArrayList<SpecFilterBean> spec_filter;

    private ArrayList<GoodsAttrBean> goods_attr_list;
    private EvalDetailBean last_goods_comment;
    /**
     * goods_comment_count is a String and must be parsed before it is used as a number. Nothing
     * keeps it in step with last_goods_comment.
     */
    private String goods_comment_count;
    private StoreBean store;
    private String two_spec_title;

    /**
     * user_goods_collect_status has no private modifier, so code in the same package can read or
     * write it directly as well as through its getter and setter.
     */
    int user_goods_collect_status;

    private String two_attr_title;

    public GoodsDetailBean getGoods() {
        return goods;
    }

    public ArrayList<GoodsAttrBean> getGoods_attr_list() {
        return goods_attr_list;
    }

    public String getGoods_comment_count() {
        return goods_comment_count;
    }

    public EvalDetailBean getLast_goods_comment() {
        return last_goods_comment;
    }

    public ArrayList<SpecFilterBean> getSpec_filter() {
        return spec_filter;
    }

    public StoreBean getStore() {
        return store;
    }

    public String getTwo_attr_title() {
        return two_attr_title;
    }

    public String getTwo_spec_title() {
        return two_spec_title;
    }

    /**
     * Returns 0 when the status was never set, because that is the int default.
     */
    public int getUser_goods_collect_status() {
        return user_goods_collect_status;
    }

    public void setGoods(GoodsDetailBean goods) {
        this.goods = goods;
    }

    public void setGoods_attr_list(ArrayList<GoodsAttrBean> goods_attr_list) {
        this.goods_attr_list = goods_attr_list;
    }

    public void setGoods_comment_count(String goods_comment_count) {
        this.goods_comment_count = goods_comment_count;
    }

    public void setLast_goods_comment(EvalDetailBean last_goods_comment) {
        this.last_goods_comment = last_goods_comment;
    }

    public void setSpec_filter(ArrayList<SpecFilterBean> spec_filter) {
        this.spec_filter = spec_filter;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public void setTwo_attr_title(String two_attr_title) {
        this.two_attr_title = two_attr_title;
    }

    public void setTwo_spec_title(String two_spec_title) {
        this.two_spec_title = two_spec_title;
    }

    public void setUser_goods_collect_status(int user_goods_collect_status) {
        this.user_goods_collect_status = user_goods_collect_status;
    }
}
