package com.talleza.wallets.mvp.presenter.c;

import com.talleza.utilslibrary.mvp.presenter.Presenter;

/**
 * Presenter type for chat screens, adding nothing to Presenter.
 */
public interface ChatPresenter extends Presenter {

    
}
