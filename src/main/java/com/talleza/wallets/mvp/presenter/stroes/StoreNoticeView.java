package com.talleza.wallets.mvp.presenter.stroes;

/**
 * 商家公告页面操作
 */
public interface StoreNoticeView extends StoreBaseView {

}
