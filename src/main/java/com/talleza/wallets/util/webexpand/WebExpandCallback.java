/*
 * Declares the seven actions web content can ask the native side to perform, from sharing and
 * navigation to paying and picking a photo; BaseWebExpandActivity carries them out and
 * EmptyWebExpandCallback ignores them.
 */
package com.talleza.wallets.util.webexpand;

import com.talleza.wallets.mvp.model.WebNavigationBean;
import com.talleza.wallets.util.webexpand.weexexpand.bean.WebContentShareBean;

/**
 *
 *
 * 功能描述: 功能相关帮助类 业务逻辑回调接口
 */
public interface WebExpandCallback {

    void onShare(WebContentShareBean shareBean);

    void onRouteNavigation(WebNavigationBean navigationBean);

    void onCall(String phoneNumber);

    void onPage(String page);

    void onChat(String convesationId, int type);

    void onPay(String param);

    void onGetPhoto();

}
