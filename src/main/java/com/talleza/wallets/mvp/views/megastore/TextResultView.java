package com.talleza.wallets.mvp.views.megastore;

/**
 * Shows the address, phone and name as separate strings.
 */
public interface TextResultView extends BaseView {

    /**
     * 显示地址
     *
     * @param msg
     */
    void showAddress(String msg);

    /**
     * 显示电话
     *
     * @param address
     */
    void showPhone(String address);

    /**
     * 显示姓名
     *
     * @param name
     */
    void showName(String name);
}
