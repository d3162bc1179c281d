package com.talleza.wallets.mvp.presenter.stroes;

import com.talleza.utilslibrary.mvp.presenter.Presenter;

/**
 * 商品评价页面
 */

public interface StoreCommentView  extends Presenter{

}
