/*
 * Holds one withdrawal result's out_trade_no, which can only be read through its getter.
 */
package com.talleza.wallets.mvp.model.store;

public class ProfitCashWithdrawalBean {
    String out_trade_no;

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
