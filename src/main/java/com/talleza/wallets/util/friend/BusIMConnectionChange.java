/*
 * Carries one connection flag, set once by the constructor and read back through isConn.
 */
package com.talleza.wallets.util.friend;

public class BusIMConnectionChange {
    boolean conn;

    public BusIMConnectionChange(boolean conn) {
        this.conn = conn;
    }

    public boolean isConn() {
        return conn;
    }
}
