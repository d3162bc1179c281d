/*
 * Carries a withdrawal request and is the request body of applyWithdrawal in ExternalAssetApi. Its
 * six fields are set only in the constructor and there are no getters, so the values cannot be
 * read back through this class.
 */
package com.talleza.walletlib.mvp.model;

public class ExternalWithDrawalBody {

    private double amount;
    private String asset_code;
    private String external_address;
    private int user_id;
    private String wallet_address;
    private String wallet_address_seed;

    public ExternalWithDrawalBody(double amount, String asset_code, String external_address, int user_id, String wallet_address, String wallet_address_seed) {
        this.amount = amount;
        this.asset_code = asset_code;
        this.external_address = external_address;
        this.user_id = user_id;
        this.wallet_address = wallet_address;
        this.wallet_address_seed = wallet_address_seed;
    }
}
