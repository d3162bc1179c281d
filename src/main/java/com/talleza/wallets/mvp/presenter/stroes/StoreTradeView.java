package com.talleza.wallets.mvp.presenter.stroes;

/**
 * 商家交易页面操作
 */
public interface StoreTradeView extends StoreBaseView {

}
