/*
 * Declares no members; implementers get only Presenter's contract.
 */
package com.talleza.wallets.mvp.presenter.wallet;

import com.talleza.utilslibrary.mvp.presenter.Presenter;

public interface HistoryContract extends Presenter {

}
