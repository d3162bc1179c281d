/*
 * Paging view type that declares no further callbacks.
 */
package com.talleza.wallets.mvp.views.mine;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface TradeView extends PagingView {

}
