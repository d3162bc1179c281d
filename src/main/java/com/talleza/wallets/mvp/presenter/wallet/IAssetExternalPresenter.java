/*
 * Adds only attachView to Presenter; the view is the generic BaseView, so this contract declares
 * no screen-specific callbacks.
 */
package com.talleza.wallets.mvp.presenter.wallet;

import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;

/**
 * 外部资产（充值、提现）界面的 presenter
 */
public interface IAssetExternalPresenter extends Presenter {

    void attachView(BaseView baseView);
}
