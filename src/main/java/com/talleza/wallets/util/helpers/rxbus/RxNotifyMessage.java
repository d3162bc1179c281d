/*
 * Wraps a single int status, set in the constructor and never changed.
 */
package com.talleza.wallets.util.helpers.rxbus;

public class RxNotifyMessage {
    private int status;

    public RxNotifyMessage(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
