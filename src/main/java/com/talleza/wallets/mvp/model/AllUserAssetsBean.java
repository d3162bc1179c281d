/*
 * Groups two account asset records, one read through the wallet getter and one through the market
 * getter, in a single holder.
 */
package com.talleza.wallets.mvp.model;

import com.talleza.wallets.mvp.model.mine.AccountAssetBean;

public class AllUserAssetsBean {

    /**
     * Package-private with no initializer, so it stays null until the setter runs or same-package
     * code assigns it.
     */
    AccountAssetBean wallet_account;
    AccountAssetBean market_account;

    public AccountAssetBean getMarket_account() {
        return market_account;
    }

    public AccountAssetBean getWallet_account() {
        return wallet_account;
    }

    public void setMarket_account(AccountAssetBean market_account) {
        this.market_account = market_account;
    }

    public void setWallet_account(AccountAssetBean wallet_account) {
        this.wallet_account = wallet_account;
    }
}
