/*
 * Holds one user's wallet data keyed by user_id: a mnemonic, wallet and market addresses, and a
 * keypair string. Each field has a getter and setter, and there is no other logic.
 */
package com.talleza.databaselibrary.entity;

/**
 * 存储用户keypair表
 *
 */

public class UserKeypairInfo {
    private String user_id; //用户id
    private String mnemonic;   //助记词
    private String walletAddress;//钱包地址
    private String marketAddress;//交易地址
    /**
     * All five fields are Strings with no checks, so any of them may be null, including after the
     * no-argument constructor.
     */
    private String keypair;    //合约账号信息

    public UserKeypairInfo() {
    }

    /**
     * Arguments are assigned in field order, and all five are Strings. Passing them in the wrong
     * order still compiles.
     */
    public UserKeypairInfo(String user_id, String mnemonic, String walletAddress, String marketAddress, String keypair) {
        this.user_id = user_id;
        this.mnemonic = mnemonic;
        this.walletAddress = walletAddress;
        this.marketAddress = marketAddress;
        this.keypair = keypair;
    }

    public String getKeypair() {
        return keypair;
    }

    public void setKeypair(String keypair) {
        this.keypair = keypair;
    }

    public String getMarketAddress() {
        return marketAddress;
    }

    public void setMarketAddress(String marketAddress) {
        this.marketAddress = marketAddress;
    }

    public String getMnemonic() {
        return mnemonic;
    }

    public void setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
    }

    /**
     * Returns the id this record is kept under, exactly as it was set.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getWalletAddress() {
        return walletAddress;
    }

    public void setWalletAddress(String walletAddress) {
        this.walletAddress = walletAddress;
    }
}
