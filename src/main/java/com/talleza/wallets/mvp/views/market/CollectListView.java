/*
 * Declares the screen contract for showing a list of collect entries and reporting a load error.
 */
package com.talleza.wallets.mvp.views.market;

import com.talleza.wallets.mvp.model.market.CollectBean;
import com.talleza.wallets.mvp.views.megastore.BaseView;

import java.util.List;

public interface CollectListView extends BaseView {
    void showError4(Throwable t);

    void showCollects(List<CollectBean> collectBeanList);
}
