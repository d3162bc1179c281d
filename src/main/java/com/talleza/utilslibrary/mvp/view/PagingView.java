package com.talleza.utilslibrary.mvp.view;

/**
 * 列表加载界面
 *
 */

public interface PagingView<T> extends BaseView {

    /**加载首页数据
     */
    void loadData(int page, T data);
    /**无数据加载
     */
    void loadNoData(int page);


    /**加载更多
     */
    void loadMoreData(int page, T data);


}
