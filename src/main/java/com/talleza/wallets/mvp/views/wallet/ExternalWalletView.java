/*
 * A paging view that can also show a recharge address, a wallet config, a single asset item and a
 * loading state, each fed by its presenter.
 */
package com.talleza.wallets.mvp.views.wallet;

import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.walletlib.mvp.model.ExternalRechargeAddress;
import com.talleza.walletlib.mvp.model.ExternalWalletConfig;
import com.talleza.wallets.mvp.model.mine.AssetItemData;

public interface ExternalWalletView extends PagingView {

    void showRechargeAddress(ExternalRechargeAddress externalRechargeAddress);

    void showWalletConfig(ExternalWalletConfig walletConfig);

    void showAssetItem(AssetItemData assetItemData);

    void showLoading();
}
