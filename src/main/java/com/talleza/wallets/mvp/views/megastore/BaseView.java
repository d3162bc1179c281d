package com.talleza.wallets.mvp.views.megastore;

/**
 * Shared base for the store views, with one result of type T and one error callback.
 */
public interface BaseView<T> extends com.talleza.utilslibrary.mvp.view.BaseView {

    /**
     * 显示结果
     *
     * @param data
     */
    void showBaseInfo(T data);

    /**
     * 显示错误信息
     *
     * @param error
     */
    void showBaseErr(Throwable error);
}
