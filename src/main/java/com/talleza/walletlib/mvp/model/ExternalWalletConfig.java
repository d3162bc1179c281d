/*
 * Describes how one asset is configured for the external asset service. getExternalWalletConfigs
 * in ExternalAssetApi returns a list of these, filtered by an asset_code query. Each field has a
 * plain getter and setter with no checks, and unlike in ExternalRecord, id and status are Strings
 * here.
 */
package com.talleza.walletlib.mvp.model;

/**
 * 外界钱包基础信息
 */
public class ExternalWalletConfig {

    /**
     * 外部资产GW网关返回ID
     */
    private String id;
    /**
     * 资产代码
     */
    private String asset_code;
    /**
     * 资产id
     */
    private String asset_id;
    /**
     * 区块名字
     */
    private String block_chain_name;
    /**
     * 创建时间
     */
    private String created;
    /**
     * 充值地址
     */
    private String recharge_address;
    /**
     * 备注
     */
    private String recharge_remark;
    /**
     * 状态
     */
    private String status;
    /**
     * 更新时间
     */
    private String updated;
    /**
     * 提币手续费
     */
    private double withdrawal_fee;
    /**
     * 最小提币金额
     */
    private double withdrawal_min;
    /**
     * 备注
     */
    private String withdrawal_remark;

    /**
     * Getters return the stored values directly, so a String field that was never set returns
     * null.
     */
    public String getAsset_code() {
        return asset_code;
    }

    public String getAsset_id() {
        return asset_id;
    }

    public String getBlock_chain_name() {
        return block_chain_name;
    }

    public String getCreated() {
        return created;
    }

    public String getId() {
        return id;
    }

    public String getRecharge_address() {
        return recharge_address;
    }

    public String getRecharge_remark() {
        return recharge_remark;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdated() {
        return updated;
    }

    /**
     * The fee is a double that defaults to 0.0 if never set, and this class does not apply it to
     * any amount.
     */
    public double getWithdrawal_fee() {
        return withdrawal_fee;
    }

    /**
     * Nothing in this class compares an amount with the minimum. For example, a withdrawal_min of
     * 10.0 only stores 10.0, and any check against it must be done by the caller.
     */
    public double getWithdrawal_min() {
        return withdrawal_min;
    }

    public String getWithdrawal_remark() {
        return withdrawal_remark;
    }

    public void setAsset_code(String asset_code) {
        this.asset_code = asset_code;
    }

    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    public void setBlock_chain_name(String block_chain_name) {
        this.block_chain_name = block_chain_name;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRecharge_address(String recharge_address) {
        this.recharge_address = recharge_address;
    }

    public void setRecharge_remark(String recharge_remark) {
        this.recharge_remark = recharge_remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    /**
     * Setters accept any double, including negatives or NaN, and store it unchanged.
     */
    public void setWithdrawal_fee(double withdrawal_fee) {
        this.withdrawal_fee = withdrawal_fee;
    }

    public void setWithdrawal_min(double withdrawal_min) {
        this.withdrawal_min = withdrawal_min;
    }

    public void setWithdrawal_remark(String withdrawal_remark) {
        this.withdrawal_remark = withdrawal_remark;
    }

}
