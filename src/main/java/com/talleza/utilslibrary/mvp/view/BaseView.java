package com.talleza.utilslibrary.mvp.view;

/**
 * MVP的基础View接口
 *
 */
public interface BaseView {

    /**展示提示框
     */
    void showProgress(String msg);

    /**隐藏提示框
     */
    void hideProgress();


    /**展示吐槽
     */
    void showToast(String msg);
}
