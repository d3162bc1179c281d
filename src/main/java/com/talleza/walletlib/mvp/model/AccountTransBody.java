/*
 * Holds the fields of an account transfer request: a double amount, an asset code and issuer, a
 * comment, a from_seed string and a transfer type, each with a plain getter and setter. It
 * implements Serializable, so standard Java serialization writes all six fields, since none is
 * transient.
 */
package com.talleza.walletlib.mvp.model;

import java.io.Serializable;

public class AccountTransBody implements Serializable {
    private double amount;
    private String asset_code;
    private String asset_issuer;
    private String comment;
    private String from_seed;
    private String transfer_type;

    public double getAmount() {
        return amount;
    }

    public String getAsset_code() {
        return asset_code;
    }

    public String getAsset_issuer() {
        return asset_issuer;
    }

    public String getComment() {
        return comment;
    }

    public String getFrom_seed() {
        return from_seed;
    }

    public String getTransfer_type() {
        return transfer_type;
    }

    /**
     * Stores the value as given, with no sign or range check, so a zero or negative amount is
     * kept.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAsset_code(String asset_code) {
        this.asset_code = asset_code;
    }

    public void setAsset_issuer(String asset_issuer) {
        this.asset_issuer = asset_issuer;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setFrom_seed(String from_seed) {
        this.from_seed = from_seed;
    }

    public void setTransfer_type(String transfer_type) {
        this.transfer_type = transfer_type;
    }
}
