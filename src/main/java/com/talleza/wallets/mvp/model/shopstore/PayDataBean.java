/*
 * Pairs a payment string with a trade number. Both are strings that are stored and returned as
 * given, and they stay null until set.
 */
package com.talleza.wallets.mvp.model.shopstore;

public class PayDataBean {
    private String pay_str;
    private String trade_no;

    public String getPay_str() {
        return pay_str;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setPay_str(String pay_str) {
        this.pay_str = pay_str;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }
}
