/*
 * Paging view contract that also accepts a filter to apply with a flag, or a request to reset it.
 */
package com.talleza.wallets.mvp.views.megastore;

import com.talleza.wallets.mvp.model.store.FilterBean;

public interface FilterView extends SimpleView {

    /**
     * 应用过滤器
     *
     * @param data
     * @param isFilter
     */
    void applyFilter(FilterBean data, boolean isFilter);

    /**
     * 重置过滤器
     */
    void resetFilter();
}
