/*
 * Declares a paging screen that can also end a refresh and toggle loading and empty states.
 */
package com.talleza.wallets.mvp.views.market;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface MarketRefreshView extends PagingView {
    void finishRefresh();

    void showLoading(boolean status);

    void showEmpty(boolean status);
}
