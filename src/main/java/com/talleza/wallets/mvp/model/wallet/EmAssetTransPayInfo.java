/*
 * Read-only pay entry of logo, amount and asset code strings, with private fields and no setters,
 * so only reflection can fill them.
 */
package com.talleza.wallets.mvp.model.wallet;

public class EmAssetTransPayInfo {

    private String logo;
    private String amount;
    private String asset_code;

    public String getAmount() {
        return amount;
    }

    public String getAsset_code() {
        return asset_code;
    }

    public String getLogo() {
        return logo;
    }


}
