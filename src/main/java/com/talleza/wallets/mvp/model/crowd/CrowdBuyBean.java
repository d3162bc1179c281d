/*
 * Bundles an address, amount, asset id, seed and user id that can be set only through the
 * constructor, with no getter or setter to read or change them afterwards.
 */
package com.talleza.wallets.mvp.model.crowd;

public class CrowdBuyBean {

    private String address;
    private double amount;
    private int asset_dto_id;
    private String seed;
    private int user_id;

    public CrowdBuyBean(String address, double amount, int asset_dto_id, String seed, int user_id) {
        this.address = address;
        this.amount = amount;
        this.asset_dto_id = asset_dto_id;
        this.seed = seed;
        this.user_id = user_id;
    }
}
