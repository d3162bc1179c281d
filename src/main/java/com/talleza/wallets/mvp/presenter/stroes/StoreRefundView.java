package com.talleza.wallets.mvp.presenter.stroes;

import com.talleza.utilslibrary.mvp.presenter.Presenter;

/**
 * 退款详情界面
 */

public interface StoreRefundView  extends Presenter{

}
