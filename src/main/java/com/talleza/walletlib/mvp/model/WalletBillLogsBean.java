/*
 * Pairs a list of log entries with the totals of incoming and outgoing amounts. The fields are
 * package-private. Until they are set, item is null and both sums are 0.0, so check item before
 * iterating over it.
 */
package com.talleza.walletlib.mvp.model;

import java.util.List;

public class WalletBillLogsBean {
    List<WalletLogsItemBean> item;//交易单列表
    double sum_in;//进帐总和
    double sum_out;//出帐总和

    public List<WalletLogsItemBean> getItem() {
        return item;
    }

    public double getSum_in() {
        return sum_in;
    }

    public double getSum_out() {
        return sum_out;
    }

    public void setItem(List<WalletLogsItemBean> item) {
        this.item = item;
    }

    public void setSum_in(double sum_in) {
        this.sum_in = sum_in;
    }

    public void setSum_out(double sum_out) {
        this.sum_out = sum_out;
    }
}
