package com.talleza.wallets.mvp.views.megastore;

/**
 * Generic view that receives one result of type T and text messages.
 */
public interface DataView<T> extends com.talleza.utilslibrary.mvp.view.BaseView {

    /**
     * 显示消息
     *
     * @param msg
     */
    void showMessage(String msg);

    /**
     * 显示数据
     *
     * @param data
     */
    void showData(T data);
}
