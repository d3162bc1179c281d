package com.talleza.wallets.mvp.presenter.stroes;

/**
 * 商家首页页面操作
 */
public interface StoreHomeView extends StoreBaseView {

}
