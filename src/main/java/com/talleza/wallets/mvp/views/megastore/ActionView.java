package com.talleza.wallets.mvp.views.megastore;

/**
 * Reports success or failure, each as a message string.
 */
public interface ActionView extends BaseView {

    /**
     * 显示成功信息
     *
     * @param msg
     */
    void showSuccess(String msg);

    /**
     * 显示失败信息
     *
     * @param msg
     */
    void showFailure(String msg);
}
