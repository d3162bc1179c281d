/*
 * Holds the result of claiming one red envelope: the amount received, the asset code it counts in,
 * the envelope id and an int result code. The class only stores these values through plain getters
 * and setters; it does no checks and sets no defaults.
 */
package com.talleza.wallets.mvp.model.friend;

/**
 * Description: 红包领取结果
 */

public class RedEnvelopeReceivedResponse {
    /**
     * 领取到的数量
     */
    double amt;
    String asset_code;
    int id; // 红包id
    /**
     * 领取结果
     */
    int status;

    public double getAmt() {
        return amt;
    }

    public String getAsset_code() {
        return asset_code;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public void setAsset_code(String asset_code) {
        this.asset_code = asset_code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
