package com.talleza.wallets.mvp.presenter.stroes;

import com.talleza.utilslibrary.mvp.presenter.Presenter;

/**
 * 基础操作
 */
public interface StoreBaseView extends Presenter{

}
