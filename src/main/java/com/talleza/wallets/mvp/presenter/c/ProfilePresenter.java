package com.talleza.wallets.mvp.presenter.c;

import com.talleza.utilslibrary.mvp.presenter.Presenter;

/**
 * Presenter type for profile screens, adding nothing to Presenter.
 */
public interface ProfilePresenter extends Presenter {

    
}
