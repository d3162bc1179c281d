package com.talleza.wallets.mvp.presenter.stroes;

/**
 * 商家账户页面操作
 */
public interface StoreAccountView extends StoreBaseView {

}
