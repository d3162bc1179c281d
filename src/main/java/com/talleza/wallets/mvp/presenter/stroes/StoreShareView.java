package com.talleza.wallets.mvp.presenter.stroes;

/**
 * 商家分享页面操作
 */
public interface StoreShareView extends  StoreBaseView{

}
