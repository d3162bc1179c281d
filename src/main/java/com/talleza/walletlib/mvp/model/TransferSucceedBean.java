/*
 * Result of a finished transfer: a time string, the fee and its asset, a nickname and a success
 * flag. The fields are public and also have getters and setters, so code can read or write them
 * directly. When unset, success is false and fee is 0.0.
 */
package com.talleza.walletlib.mvp.model;

import java.io.Serializable;

public class TransferSucceedBean implements Serializable {
    public String dt;
    public double fee;
    public String fee_asset;
    public String nickname;
    public boolean success;

    public String getDt() {
        return dt;
    }

    public double getFee() {
        return fee;
    }

    public String getFee_asset() {
        return fee_asset;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setFee_asset(String fee_asset) {
        this.fee_asset = fee_asset;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
