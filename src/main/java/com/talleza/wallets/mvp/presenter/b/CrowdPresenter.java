package com.talleza.wallets.mvp.presenter.b;

import com.talleza.utilslibrary.mvp.presenter.Presenter;

/**
 * Presenter type for crowd screens, adding nothing to Presenter.
 */
public interface CrowdPresenter extends Presenter {



}
