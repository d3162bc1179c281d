package com.talleza.utilslibrary.mvp.presenter;

/**
 * MVP的基础Presenter接口
 *
 */
public interface Presenter{

    /**
     * 去除 view的绑定
     */
    void detachView();
}
