package com.talleza.wallets.mvp.presenter.contract;

import com.talleza.utilslibrary.mvp.presenter.Presenter;

/**
 * Marker interface with no members beyond Presenter.
 */
public interface RegisterPresenter extends Presenter {
}
