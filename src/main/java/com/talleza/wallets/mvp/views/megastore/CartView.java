package com.talleza.wallets.mvp.views.megastore;

import com.talleza.wallets.mvp.model.store.CartGoodsBean;

import java.util.List;

/**
 * Cart screen. showUpdateError passes the cart id, the quantity held before the change and a time
 * value along with the error.
 */
public interface CartView extends BaseView {

    /**
     * 更新购物车商品
     *
     * @param data
     * @param id
     * @param quantity
     */
    void updateCartGoods(CartGoodsBean data, int id, int quantity);


    /**
     * 更新选择状态
     *
     * @param ids
     * @param selected
     */
    void showSelection(List<Integer> ids, boolean selected);

    /**
     * 显示消息
     *
     * @param msg
     */
    void showMessage(String msg);

    /**
     * 显示错误
     *
     * @param e
     */
    void showCartError(Throwable e);

    /**
     * 显示更新错误
     *
     * @param e
     */
    void showUpdateError(Throwable e, int cartId, int oldQuantity, long time);

    /**
     * 设置全部选中
     *
     * @param value
     */
    void setAllChecked(boolean value);
}
