/*
 * Empty lock point contract that takes everything from StoreBaseView.
 */
package com.talleza.wallets.mvp.presenter.business;

import com.talleza.wallets.mvp.presenter.stroes.StoreBaseView;

public interface LockPointContract extends StoreBaseView {
}
