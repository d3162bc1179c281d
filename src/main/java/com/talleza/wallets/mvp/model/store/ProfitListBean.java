/*
 * Carries one profit-list row as plain strings. The three-argument constructor fills the creation
 * time, type and dividend, and the setters fill the rest afterwards.
 */
package com.talleza.wallets.mvp.model.store;

public class ProfitListBean {
    private String assetCode;
    /**
     * Kept apart from assetCode: setting one never changes the other, so a reader must know which
     * of the two was filled.
     */
    private String asset_code;
    private String release_amount;
    private String user_id;
    private String user_money;
    private String createtime;
    /**
     * Every value here is a String, amounts included, so any arithmetic needs parsing first.
     */
    private String type;
    private String dividend;

    /**
     * Leaves the asset codes, release amount, user id and user money null until their setters run.
     */
    public ProfitListBean(String createtime, String type, String dividend) {
        this.createtime = createtime;
        this.type = type;
        this.dividend = dividend;
    }

    public String getAssetCode() {
        return assetCode;
    }

    public String getAsset_code() {
        return asset_code;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDividend() {
        return dividend;
    }

    public String getRelease_amount() {
        return release_amount;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public void setAsset_code(String asset_code) {
        this.asset_code = asset_code;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDividend(String dividend) {
        this.dividend = dividend;
    }

    public void setRelease_amount(String release_amount) {
        this.release_amount = release_amount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }
}
