/*
 * Carries every input of one asset transfer: the amount, the asset code and issuer, the sender's
 * address and seed, the receiver's address, a message and a nickname. Because it implements
 * Serializable, the whole object can be written by Java serialization, for example as an Android
 * Intent extra, so every field type must stay serializable. The constructor fills all eight fields
 * at once, and the setters change them one at a time without validation.
 */
package com.talleza.walletlib.mvp.model;

import java.io.Serializable;

public class TransferSubmitBean implements Serializable {

    /**
     * As a double, a decimal amount such as 0.1 is stored as the nearest binary value, not
     * exactly.
     */
    private double amount;                // 转账金额
    private String asset_code;            // 资产代码
    private String asset_issuer;          // 资产发行方
    private String from_address;          // 自己钱包地址
    private String from_seed;             // 自己的密钥种子
    private String to_address;            // 转账目标地址
    private String comment;               // 转账留言
    private String nick;                  // 昵称


    /**
     * Arguments follow the field order. from_address, from_seed and to_address are neighbouring
     * Strings, so swapping two of them still compiles without any error.
     */
    public TransferSubmitBean(double amount, String asset_code, String asset_issuer,
                              String from_address, String from_seed,
                              String to_address, String comment, String nick) {
        this.amount = amount;
        this.asset_code = asset_code;
        this.asset_issuer = asset_issuer;
        this.from_address = from_address;
        this.from_seed = from_seed;
        this.to_address = to_address;
        this.comment = comment;
        this.nick = nick;
    }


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

    public String getFrom_address() {
        return from_address;
    }

    public String getFrom_seed() {
        return from_seed;
    }

    public String getNick() {
        return nick;
    }

    public String getTo_address() {
        return to_address;
    }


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

    public void setFrom_address(String from_address) {
        this.from_address = from_address;
    }

    public void setFrom_seed(String from_seed) {
        this.from_seed = from_seed;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setTo_address(String to_address) {
        this.to_address = to_address;
    }

}
