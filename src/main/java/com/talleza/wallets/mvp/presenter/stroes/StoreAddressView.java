package com.talleza.wallets.mvp.presenter.stroes;

/**
 * 商家地址页面操作
 */
public interface StoreAddressView extends StoreBaseView {

}
