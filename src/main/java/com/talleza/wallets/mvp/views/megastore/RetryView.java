/*
 * Indexed paging view that can also offer a retry or report a failure.
 */
package com.talleza.wallets.mvp.views.megastore;

public interface RetryView extends IndexedView {

    /**
     * 显示重试
     */
    void showRetry();

    /**
     * 显示失败信息
     *
     * @param error
     */
    void showFailure(Throwable error);

}
