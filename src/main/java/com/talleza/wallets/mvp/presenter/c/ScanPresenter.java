package com.talleza.wallets.mvp.presenter.c;

import com.talleza.utilslibrary.mvp.presenter.Presenter;

/**
 * Presenter type for scan screens, adding nothing to Presenter.
 */
public interface ScanPresenter extends Presenter {

    
}
