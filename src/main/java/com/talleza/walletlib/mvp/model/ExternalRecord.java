/*
 * Describes one entry in the recharge or withdrawal record lists, held as an item of
 * ExternalRecordsResponse. It has only getters, with no setter or value-taking constructor, so any
 * field that is not filled keeps its Java default.
 */
package com.talleza.walletlib.mvp.model;

public class ExternalRecord {

    private double amount;
    private String asset_code;
    /**
     * block, confirmations, id, status and user_id are ints, so unset ones read as 0, while the
     * String fields read as null.
     */
    private int block;
    private int confirmations;
    private String created;
    private String external_address;
    /**
     * fee is kept apart from amount, and nothing here adds or subtracts the two.
     */
    private double fee;
    private int id;
    private String remark;
    private int status;
    private String txid;
    private String updated;
    private String user_external_recharge_address;
    private int user_id;
    private String wallet_address;

    public double getAmount() {
        return amount;
    }

    public String getAsset_code() {
        return asset_code;
    }

    public int getBlock() {
        return block;
    }

    public int getConfirmations() {
        return confirmations;
    }

    public String getCreated() {
        return created;
    }

    public String getExternal_address() {
        return external_address;
    }

    public double getFee() {
        return fee;
    }

    public int getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getTxid() {
        return txid;
    }

    public String getUpdated() {
        return updated;
    }

    public String getUser_external_recharge_address() {
        return user_external_recharge_address;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getWallet_address() {
        return wallet_address;
    }
}
