package com.talleza.wallets.mvp.views.megastore;

import com.talleza.wallets.mvp.model.store.CountryCodeBean;

import java.util.List;

/**
 * Country code list screen; load failures and update failures are reported through separate error
 * callbacks.
 */
public interface CountryCodeView extends BaseView {

    /**
     * 加载数据
     *
     * @param data
     */
    void showCountryCodes(List<CountryCodeBean> data);

    /**
     * 隐藏加载
     */
    void hideLoading();

    /**
     * 显示错误
     *
     * @param e
     */
    void showCountryCodeError(Throwable e);

    /**
     * 显示错误
     *
     * @param e
     */
    void showUpdateError(Throwable e);
}
