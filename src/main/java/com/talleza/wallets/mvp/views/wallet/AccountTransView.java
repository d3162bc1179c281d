/*
 * A paging view contract for the account transfer screen, adding nothing of its own.
 */
package com.talleza.wallets.mvp.views.wallet;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface AccountTransView extends PagingView {
}
