/*
 * Holds two Strings, pay_url and total_amount, with accessors and a toString that prints both.
 */
package com.talleza.wallets.mvp.model.store;

public class PreviewSubmitOrderBean {
    private String pay_url;
    private String total_amount;

    public String getPay_url() {
        return pay_url;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    /**
     * Wraps each value in single quotes. pay_url "p" and total_amount "9" give
     * PreviewSubmitOrderBean{pay_url='p', total_amount='9'}, and an unset field prints as 'null'.
     */
    @Override
    public String toString() {
        return "PreviewSubmitOrderBean{" +
                "pay_url='" + pay_url + '\'' +
                ", total_amount='" + total_amount + '\'' +
                '}';
    }
}
