/*
 * Declares no members; it only extends Presenter without adding methods.
 */
package com.talleza.wallets.mvp.presenter.wallet;

import com.talleza.utilslibrary.mvp.presenter.Presenter;

public interface ChargeContract extends Presenter {

}
