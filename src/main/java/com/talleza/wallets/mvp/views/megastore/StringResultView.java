package com.talleza.wallets.mvp.views.megastore;

/**
 * Indexed view for text results; notice errors and general failures are separate callbacks.
 */
public interface StringResultView extends IndexedView {


    /**
     * 显示提示
     *
     * @param msg
     */
    void showNotice(String msg);

    /**
     * 显示错误
     *
     * @param error
     */
    void showNoticeError(Throwable error);

    /**
     * 显示失败
     *
     * @param error
     */
    void showFailure(Throwable error);

    /**
     * 显示结果
     */
    void showResult(String tag);

}
