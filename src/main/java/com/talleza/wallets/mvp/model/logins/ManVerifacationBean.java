/*
 * Holds one int, deblockingState, with a getter but no setter, so it reads 0 unless written by
 * reflection.
 */
package com.talleza.wallets.mvp.model.logins;

public class ManVerifacationBean {

    private int deblockingState;

    public int getDeblockingState() {
        return deblockingState;
    }
}
