/*
 * Holds one consult_account string, which is null until setConsult_account runs.
 */
package com.talleza.wallets.mvp.model.store;

public class StoreConfigBean {

    private String consult_account;

    public String getConsult_account() {
        return consult_account;
    }

    public void setConsult_account(String consult_account) {
        this.consult_account = consult_account;
    }
}
