package com.talleza.wallets.mvp.presenter.stroes;

/**
 * 商家商品页面操作
 */
public interface StoreProductView extends StoreBaseView {

}
