/*
 * A paging view contract shared as a wallet base, adding nothing of its own.
 */
package com.talleza.wallets.mvp.views.wallet;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface WalletBaseView extends PagingView {

}
