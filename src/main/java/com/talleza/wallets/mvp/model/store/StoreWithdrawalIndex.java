/*
 * Pairs two lists of unit-and-price amounts: getPayList returns the pay_available_amount_list
 * field and getSettleList returns the settle_available_amount_list field, and neither is copied.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

public class StoreWithdrawalIndex {

    List<WithdrawableCashBean> pay_available_amount_list;
    List<WithdrawableCashBean> settle_available_amount_list;

    public List<WithdrawableCashBean> getPayList() {
        return pay_available_amount_list;
    }

    public List<WithdrawableCashBean> getSettleList() {
        return settle_available_amount_list;
    }

}
