/*
 * View contract for a screen that receives a list of category detail beans, or the error raised
 * while loading them.
 */
package com.talleza.wallets.mvp.views.megastore;

import com.talleza.wallets.mvp.model.store.CategoryDetailBean;

import java.util.List;

public interface CategoryView extends BaseView {

    /**
     * 显示类型
     *
     * @param data
     */
    void showCategories(List<CategoryDetailBean> data);

    /**
     * 显示错误
     *
     * @param error
     */
    void showCategoryError(Throwable error);

}
