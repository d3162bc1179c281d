/*
 * Paging view type adding nothing to PagingView.
 */
package com.talleza.wallets.mvp.views.mine;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface WalletView extends PagingView {

}
