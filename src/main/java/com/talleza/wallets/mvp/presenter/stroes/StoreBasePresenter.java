/*
 * Declares no methods of its own and only extends Presenter.
 */
package com.talleza.wallets.mvp.presenter.stroes;

import com.talleza.utilslibrary.mvp.presenter.Presenter;

public interface StoreBasePresenter extends Presenter{

}
