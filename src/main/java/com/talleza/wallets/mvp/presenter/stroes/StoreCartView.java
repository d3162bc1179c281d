package com.talleza.wallets.mvp.presenter.stroes;

/**
 * 商家购物车页面操作
 */
public interface StoreCartView extends StoreBaseView {

}
