/*
 * Empty exchange presenter contract; it only extends the Presenter interface.
 */
package com.talleza.wallets.mvp.presenter.market2;

import com.talleza.utilslibrary.mvp.presenter.Presenter;

public interface ExchangeContract extends Presenter {
}
