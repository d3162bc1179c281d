/*
 * Holds status, an int amount and an asset code in package-private fields, each exposed through a
 * plain getter and setter.
 */
package com.talleza.wallets.mvp.model.mine;

public class TaskSign {

    int status;
    /**
     * Unlike the string amounts in the other classes, this amount is an int.
     */
    int amount;
    String asset_code;

    public int getStatus() {
        return status;
    }

    public int getAmount() {
        return amount;
    }

    public String getAsset_code() {
        return asset_code;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAsset_code(String asset_code) {
        this.asset_code = asset_code;
    }
}
