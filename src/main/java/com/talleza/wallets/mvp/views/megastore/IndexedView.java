package com.talleza.wallets.mvp.views.megastore;

/**
 * Paging view that updates a single item at a given position.
 */
public interface IndexedView<T> extends com.talleza.utilslibrary.mvp.view.PagingView {


    /**
     * 显示指定项
     *
     * @param data
     * @param position
     */
    void showItem(T data, int position);

    /**
     * 显示错误
     *
     * @param error
     */
    void showError(Throwable error);

}
