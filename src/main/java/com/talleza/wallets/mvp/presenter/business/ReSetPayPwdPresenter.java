/*
 * Empty reset pay-password presenter contract, adding nothing to Presenter.
 */
package com.talleza.wallets.mvp.presenter.business;

import com.talleza.utilslibrary.mvp.presenter.Presenter;

public interface ReSetPayPwdPresenter extends Presenter {
}
