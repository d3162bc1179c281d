/*
 * Describes one after-sale service record: identifiers, the reason, status and type codes with
 * their display messages, the store and address involved, refund totals, returned goods,
 * replacement goods and images. A nested ReturnResult holds a title and lines of content. Every
 * member is a field reached through a getter and setter with no logic, so nothing is derived or
 * checked.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailBean {

    private AddressBean address;
    private String application_time;
    private String platform_id;
    private String return_reason;
    private ReturnResult return_result;
    private String return_sn;
    /**
     * status and type are ints that read 0 when never set. status_msg and type_msg hold separate
     * text that is not derived from them.
     */
    private int status;
    private String status_msg;
    private StoreBean store;
    private String store_link_id;
    private int type;
    private String type_msg;
    /**
     * Reference fields and lists stay null until set. Each getter returns the stored list itself,
     * so changes made through it reach this object.
     */
    private List<TotalPriceBean> refund_total;
    private List<CartGoodsBean> return_list;
    /**
     * Each inner list is one group of strings, and either level may be null or empty, so callers
     * check before indexing.
     */
    private List<List<String>> change_goods;
    private List<String> imgs;

    public AddressBean getAddress() {
        return address;
    }

    public String getApplication_time() {
        return application_time;
    }

    public List<List<String>> getChange_goods() {
        return change_goods;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public List<TotalPriceBean> getRefund_total() {
        return refund_total;
    }

    public List<CartGoodsBean> getReturn_list() {
        return return_list;
    }

    public String getReturn_reason() {
        return return_reason;
    }

    public ReturnResult getReturn_result() {
        return return_result;
    }

    public String getReturn_sn() {
        return return_sn;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public StoreBean getStore() {
        return store;
    }

    public String getStore_link_id() {
        return store_link_id;
    }

    public int getType() {
        return type;
    }

    public String getType_msg() {
        return type_msg;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public void setApplication_time(String application_time) {
        this.application_time = application_time;
    }

    public void setChange_goods(List<List<String>> change_goods) {
        this.change_goods = change_goods;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public void setRefund_total(List<TotalPriceBean> refund_total) {
        this.refund_total = refund_total;
    }

    public void setReturn_list(List<CartGoodsBean> return_list) {
        this.return_list = return_list;
    }

    public void setReturn_reason(String return_reason) {
        this.return_reason = return_reason;
    }

    public void setReturn_result(ReturnResult return_result) {
        this.return_result = return_result;
    }

    public void setReturn_sn(String return_sn) {
        this.return_sn = return_sn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public void setStore_link_id(String store_link_id) {
        this.store_link_id = store_link_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_msg(String type_msg) {
        this.type_msg = type_msg;
    }

    /**
     * Groups a title with lines of content. content is declared as ArrayList rather than List, so
     * its setter only accepts that class.
     */
    public static class ReturnResult {
        private ArrayList<String> content;
        private String title;

        public ArrayList<String> getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(ArrayList<String> content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
