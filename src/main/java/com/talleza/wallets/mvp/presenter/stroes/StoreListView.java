package com.talleza.wallets.mvp.presenter.stroes;

import com.talleza.utilslibrary.mvp.presenter.Presenter;

/**
 * 商家ListView页面操作
 */
public interface StoreListView extends Presenter {


}
