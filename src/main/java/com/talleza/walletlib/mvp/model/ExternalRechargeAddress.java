/*
 * Response model for a deposit address; only the address has a getter, so the user id and asset
 * code are not read through this class.
 */
package com.talleza.walletlib.mvp.model;

/**
 * The user's deposit address for one external asset, as the server returns it.
 */
public class ExternalRechargeAddress {

    private int user_id;
    private String asset_code;
    private String address;

    public String getAddress() {
        return address;
    }
}
