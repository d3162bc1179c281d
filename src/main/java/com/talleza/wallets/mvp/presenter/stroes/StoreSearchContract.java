/*
 * Declares no members; it only ties implementers to StoreBasePresenter.
 */
package com.talleza.wallets.mvp.presenter.stroes;

public interface StoreSearchContract extends StoreBasePresenter {

}
