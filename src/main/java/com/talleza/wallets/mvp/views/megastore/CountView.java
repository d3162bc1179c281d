package com.talleza.wallets.mvp.views.megastore;

/**
 * Shows an int count, with a separate error callback.
 */
public interface CountView extends BaseView {

    /**
     * 显示数据
     *
     * @param count
     */
    void showCount(int count);

    /**
     * 显示错误
     *
     * @param e
     */
    void showCountError(Throwable e);
}
