/*
 * Holds the single payment code string, filled by parsing and read through its getter.
 */
package com.talleza.wallets.mvp.model.home;

/**
 * Payment code issued by the server; auth_code is drawn as both the bar code and the QR code.
 */
public class FKQrBean {

    private String auth_code;

    public String getAuth_code() {
        return auth_code;
    }
}
