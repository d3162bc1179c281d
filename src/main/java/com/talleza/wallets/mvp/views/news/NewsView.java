/*
 * Adds load-failure and retry callbacks to an IndexedView.
 */
package com.talleza.wallets.mvp.views.news;

import com.talleza.wallets.mvp.views.megastore.IndexedView;

public interface NewsView extends IndexedView {
    void onLoadFailed(Throwable throwable);

    void onRetry();
}
