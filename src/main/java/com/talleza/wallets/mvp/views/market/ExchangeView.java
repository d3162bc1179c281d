/*
 * Declares the exchange screen contract, inheriting only the paging view methods.
 */
package com.talleza.wallets.mvp.views.market;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface ExchangeView extends PagingView {
}
