/*
 * Holds a set of node status values: an asset code, a close time string, core and history ledger
 * numbers, a core version, a fee pool, the latest ledger, a protocol version and a total coin
 * amount. Each has a getter and setter with no checks.
 */
package com.talleza.walletlib.mvp.model;

public class NodeBaseInfo {
    private String asset_code;
    private String close_at;
    /**
     * The ledger and protocol fields are ints and read 0 when never set. Nothing here checks that
     * they stand in any order relative to one another.
     */
    private int core_ledger;
    private String core_version;
    /**
     * fee_pool and total_coins are kept as Strings, so storing them involves no numeric rounding,
     * and a caller that needs arithmetic must parse them first.
     */
    private String fee_pool;
    private int history_ledger;
    private int latest_ledger;
    private int protocol_version;
    private String total_coins;

    public String getAsset_code() {
        return asset_code;
    }

    public String getClose_at() {
        return close_at;
    }

    public int getCore_ledger() {
        return core_ledger;
    }

    public String getCore_version() {
        return core_version;
    }

    public String getFee_pool() {
        return fee_pool;
    }

    public int getHistory_ledger() {
        return history_ledger;
    }

    public int getLatest_ledger() {
        return latest_ledger;
    }

    public int getProtocol_version() {
        return protocol_version;
    }

    public String getTotal_coins() {
        return total_coins;
    }

    public void setAsset_code(String asset_code) {
        this.asset_code = asset_code;
    }

    public void setClose_at(String close_at) {
        this.close_at = close_at;
    }

    public void setCore_ledger(int core_ledger) {
        this.core_ledger = core_ledger;
    }

    public void setCore_version(String core_version) {
        this.core_version = core_version;
    }

    public void setFee_pool(String fee_pool) {
        this.fee_pool = fee_pool;
    }

    public void setHistory_ledger(int history_ledger) {
        this.history_ledger = history_ledger;
    }

    public void setLatest_ledger(int latest_ledger) {
        this.latest_ledger = latest_ledger;
    }

    public void setProtocol_version(int protocol_version) {
        this.protocol_version = protocol_version;
    }

    public void setTotal_coins(String total_coins) {
        this.total_coins = total_coins;
    }
}
