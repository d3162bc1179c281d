package com.talleza.wallets.mvp.presenter.stroes;

/**
 * 商家设置页面操作
 */
public interface StoreSettingsView extends StoreBaseView {

}
