package com.talleza.wallets.mvp.presenter.stroes;

/**
 * 商家支付页面操作
 */
public interface StorePaymentView extends StoreBaseView {

}
