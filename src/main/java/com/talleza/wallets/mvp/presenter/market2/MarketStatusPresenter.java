/*
 * Empty market status interface that takes everything from StoreBaseView.
 */
package com.talleza.wallets.mvp.presenter.market2;

import com.talleza.wallets.mvp.presenter.stroes.StoreBaseView;

public interface MarketStatusPresenter extends StoreBaseView {
}
