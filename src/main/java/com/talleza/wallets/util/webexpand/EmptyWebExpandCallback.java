/*
 * Implements all seven WebExpandCallback methods with empty bodies, so a subclass overrides only
 * the actions it handles and every other request from web content is ignored.
 */
package com.talleza.wallets.util.webexpand;

import com.talleza.wallets.mvp.model.WebNavigationBean;
import com.talleza.wallets.util.webexpand.weexexpand.bean.WebContentShareBean;

/**
 *
 *
 * 功能描述: 功能相关帮助类 业务逻辑回调实现类 空回调，留作继承调用
 */
public class EmptyWebExpandCallback implements WebExpandCallback {
    @Override
    public void onShare(WebContentShareBean shareBean) {

    }

    @Override
    public void onRouteNavigation(WebNavigationBean navigationBean) {

    }

    @Override
    public void onCall(String phoneNumber) {

    }

    @Override
    public void onPage(String page) {

    }

    @Override
    public void onChat(String convesationId,int type) {

    }

    @Override
    public void onPay(String param) {

    }

    @Override
    public void onGetPhoto() {

    }
}
