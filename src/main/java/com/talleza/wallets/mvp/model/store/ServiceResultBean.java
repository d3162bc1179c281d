/*
 * Holds the return_sn string of a service result, which is null until setReturn_sn runs.
 */
package com.talleza.wallets.mvp.model.store;

public class ServiceResultBean {

    private String return_sn;

    public String getReturn_sn() {
        return return_sn;
    }

    public void setReturn_sn(String return_sn) {
        this.return_sn = return_sn;
    }

}
