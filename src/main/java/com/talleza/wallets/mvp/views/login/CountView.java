/*
 * A paging view that can be told to refresh and can be given a new count.
 */
package com.talleza.wallets.mvp.views.login;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface CountView extends PagingView {
    void onRefresh();

    void onCountChanged(int count);
}
