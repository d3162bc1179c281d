/*
 * Read-only record of one sent envelope, filled by parsing and exposed only through getters.
 */
package com.talleza.wallets.mvp.model.friend;

/**
 * One red envelope the user has sent. type 1 is a normal envelope, any other a luckiest one;
 * status 1 means all were claimed and 2 that it expired; num is the number of shares and rest_num
 * how many are still unclaimed.
 */
public class UserSendRedEnvelopeLog {

    private int type;
    private String created;
    /**
     * A double, so display or sums may show binary rounding. asset_code names the asset it is
     * counted in.
     */
    private double amount;
    private String asset_code;
    /**
     * Claimed shares are num minus rest_num. For example, num 10 and rest_num 3 gives 7 claimed.
     */
    private int num;
    private int rest_num;
    private int status;

    public int getType() {
        return type;
    }

    public String getCreated() {
        return created;
    }

    public double getAmount() {
        return amount;
    }

    public String getAsset_code() {
        return asset_code;
    }

    public int getNum() {
        return num;
    }

    public int getRest_num() {
        return rest_num;
    }

    public int getStatus() {
        return status;
    }
}
