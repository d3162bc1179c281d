/*
 * A paging view that adds a single retry callback.
 */
package com.talleza.wallets.mvp.views.login;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface RetryView extends PagingView {
    void onRetry();
}
