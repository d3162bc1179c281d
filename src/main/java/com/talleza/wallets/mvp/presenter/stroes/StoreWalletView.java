package com.talleza.wallets.mvp.presenter.stroes;

/**
 * 商家钱包页面操作
 */
public interface StoreWalletView extends StoreBaseView {

}
