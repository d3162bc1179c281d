package com.talleza.wallets.mvp.views.megastore;

import com.talleza.wallets.mvp.model.store.CartGoodsBean;
import com.talleza.wallets.mvp.model.store.GoodsPriceBean;

/**
 * Cart goods and price arrive separately, and each has its own error callback.
 */
public interface GoodsView extends BaseView {

    /**
     * 显示购物车数据
     *
     * @param data
     */
    void showCartGoods(CartGoodsBean data);

    /**
     * 显示价格
     *
     * @param data
     */
    void showGoodsPrice(GoodsPriceBean data);

    /**
     * 显示错误
     *
     * @param error
     */
    void showCartGoodsError(Throwable error);

    /**
     * 显示错误
     *
     * @param e
     */
    void showPriceError(Throwable e);

}
