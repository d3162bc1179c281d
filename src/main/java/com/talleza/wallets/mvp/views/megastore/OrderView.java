package com.talleza.wallets.mvp.views.megastore;

/**
 * Order screen where status, pay time, order number and total each arrive as separate strings.
 */
public interface OrderView extends BaseView {

    /**
     * 显示状态
     *
     * @param tag
     */
    void showStatus(String tag);

    /**
     * 显示付款时间
     *
     * @param total
     */
    void showPayTime(String total);

    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 显示订单号
     *
     * @param total
     */
    void showOrderNo(String total);

    /**
     * 显示总金额
     *
     * @param total
     */
    void showTotal(String total);

    /**
     * 隐藏加载
     */
    void hideLoading();
}
