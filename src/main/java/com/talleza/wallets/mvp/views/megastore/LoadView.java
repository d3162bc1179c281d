/*
 * View contract that shows a loading state, then a string result.
 */
package com.talleza.wallets.mvp.views.megastore;

public interface LoadView extends BaseView {

    /**
     * 显示加载
     */
    void showLoading();

    void showLoadResult(String data);
}
