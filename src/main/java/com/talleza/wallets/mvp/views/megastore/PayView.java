/*
 * Indexed paging view that also shows a payment result string plus separate success and failure
 * states.
 */
package com.talleza.wallets.mvp.views.megastore;

public interface PayView extends IndexedView {

    /**
     * 显示结果
     *
     * @param result
     */
    void showPayResult(String result);

    /**
     * 显示成功
     */
    void showSuccess();

    /**
     * 显示失败
     */
    void showFailure();
}
