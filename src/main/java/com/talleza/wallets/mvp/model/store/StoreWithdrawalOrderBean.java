/*
 * Describes one store order for withdrawal. It holds settlement amounts as doubles, int status
 * codes with String messages beside them, times kept as unparsed strings, and three lists of
 * unit-and-price amounts. The fields have package access and only getters, so only code in this
 * package or reflection can fill them.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

public class StoreWithdrawalOrderBean {

    /**
     * These are plain double totals, while the lists below carry amounts per unit, and nothing in
     * this class checks that the two agree.
     */
    double settle_amount;
    double settle_available_amount;
    String order_id;
    String store_id;
    /**
     * Each int code has a String next to it, and this class does not map one to the other.
     */
    int status;
    int refund_status;
    String create_time;
    String confirm_time;
    String pay_time;
    String status_msg;
    String goods_name;
    String original_img;
    String asset_code;
    String refund_status_msg;
    String store_name;
    List<WithdrawableCashBean> pay_info;
    List<WithdrawableCashBean> refund_applicate_amount;
    List<WithdrawableCashBean> settle_info;

    public String getAsset_code() {
        return asset_code;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public List<WithdrawableCashBean> getPay_info() {
        return pay_info;
    }

    public String getPay_time() {
        return pay_time;
    }

    public List<WithdrawableCashBean> getRefund_applicate_amount() {
        return refund_applicate_amount;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public String getRefund_status_msg() {
        return refund_status_msg;
    }

    public double getSettle_amount() {
        return settle_amount;
    }

    public double getSettle_available_amount() {
        return settle_available_amount;
    }

    public List<WithdrawableCashBean> getSettle_info() {
        return settle_info;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }
}
