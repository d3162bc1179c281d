/*
 * Holds one return URL string, stored and returned as given and null until set.
 */
package com.talleza.wallets.mvp.model.shopstore;

public class WecPayData {

    private String return_url;

    public String getReturn_url() {
        return return_url;
    }

    public void setReturn_url(String return_url) {
        this.return_url = return_url;
    }
}
