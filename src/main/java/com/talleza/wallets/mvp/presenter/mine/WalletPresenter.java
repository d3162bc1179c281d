/*
 * Extends Presenter without declaring any methods of its own.
 */
package com.talleza.wallets.mvp.presenter.mine;

import com.talleza.utilslibrary.mvp.presenter.Presenter;

public interface WalletPresenter extends Presenter {

}
