/*
 * Four read-only values per channel: name and logo are what a channel list shows, while type and
 * status are what choosing a channel depends on.
 */
package com.talleza.walletlib.mvp.model;

/**
 * A pay channel offered for recharges and activation. type is what a recharge order is created
 * with; status 2 means the channel is not open yet.
 */
public class PayMethodBean {

    private String type;
    private String name;
    private String logo;
    private int status;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getStatus() {
        return status;
    }
}
