/*
 * Callbacks that WalletHelper uses to report errors, a missing wallet account, the platform asset
 * list and the user's wallet account.
 */
package com.talleza.wallets.util.assest;

import com.talleza.wallets.mvp.model.mine.AccountAssetBean;
import com.talleza.wallets.mvp.model.mine.AssetTrustBean;

import java.util.List;

public interface WalletListener {

    void onError(Throwable throwable);

    void onWalletEmpty();

    void getAsset(List<AssetTrustBean> assetTrustBeans);

    void getWallet(AccountAssetBean walletBean);
}
