/*
 * Holds an asset code and a double release amount, with getters only. Unset values read null and
 * 0.0.
 */
package com.talleza.wallets.mvp.model.store;

public class StoreCashWithdrawalBean {
    String asset_code;
    double release_amount;

    public String getAsset_code() {
        return asset_code;
    }

    public double getRelease_amount() {
        return release_amount;
    }
}
