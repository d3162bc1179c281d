/*
 * Holds three lists of unit-and-price amounts. Each getter returns its stored list itself, not a
 * copy, so changes made through it change this object; a list stays null until code in this
 * package or reflection assigns it.
 */
package com.talleza.wallets.mvp.model.store;

import java.util.List;

public class StoreWithdrawCash {
    List<WithdrawableCashBean> current_month_pay_available_amount;
    List<WithdrawableCashBean> last_month_pay_available_amount;
    List<WithdrawableCashBean> with_drawable_cash;

    public List<WithdrawableCashBean> getCurrent_month_pay_available_amount() {
        return current_month_pay_available_amount;
    }

    public List<WithdrawableCashBean> getLast_month_pay_available_amount() {
        return last_month_pay_available_amount;
    }

    public List<WithdrawableCashBean> getWith_drawable_cash() {
        return with_drawable_cash;
    }
}
