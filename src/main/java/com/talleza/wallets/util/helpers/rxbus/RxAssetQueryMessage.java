/*
 * Carries an asset query result as either the loaded bean or a Throwable, so a receiver checks
 * getE() to tell failure from success.
 */
package com.talleza.wallets.util.helpers.rxbus;

import com.talleza.wallets.mvp.model.AllUserAssetsBean;

public class RxAssetQueryMessage {
    private AllUserAssetsBean allUserAssetsBean;
    private Throwable e;

    public RxAssetQueryMessage(AllUserAssetsBean allUserAssetsBean) {
        this.allUserAssetsBean = allUserAssetsBean;
        // A null bean still yields a message, but one that reads as failed through getE().
        if (allUserAssetsBean == null) {
            this.e = new Throwable("empty data");
        }
    }
    /**
     * Leaves the bean null, so only the error is set.
     */
    public RxAssetQueryMessage(Throwable e) {
        this.e = e;
    }

    public AllUserAssetsBean getAllUserAssetsBean() {
        return allUserAssetsBean;
    }

    public Throwable getE() {
        return e;
    }

    public void setAllUserAssetsBean(AllUserAssetsBean allUserAssetsBean) {
        this.allUserAssetsBean = allUserAssetsBean;
    }

    public void setE(Throwable e) {
        this.e = e;
    }
}
