package com.talleza.wallets.mvp.presenter.stroes;

/**
 * 商家页面操作
 */

public interface StorePresenterContract extends StoreBaseView {

}
