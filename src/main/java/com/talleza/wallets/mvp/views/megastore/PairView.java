package com.talleza.wallets.mvp.views.megastore;

/**
 * Shows either a single value or a pair of code and mobile number.
 */
public interface PairView extends BaseView {

    /**
     * 显示号码
     *
     * @param data
     */
    void showValue(String data);

    /**
     * 显示号码
     *
     * @param code
     * @param mobile
     */
    void showValues(String code, String mobile);

}
