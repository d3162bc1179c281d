package com.talleza.wallets.mvp.views.megastore;

import com.talleza.wallets.mvp.model.store.CartSpecsBean;

/**
 * Goods specs view; showQuantity reports the goods number and the quantity together as two ints.
 */
public interface SpecsView extends BaseView {

    /**
     * 加载规格
     *
     * @param data
     */
    void showSpecs(CartSpecsBean data);

    /**
     * 显示错误
     *
     * @param error
     */
    void showSpecsError(Throwable error);


    /**
     * 显示库存
     *
     * @param goodsNum
     * @param qty
     */
    void showQuantity(int goodsNum, int qty);
}
