/*
 * Exposes native functions to Weex page scripts. Most methods store the script's callback in the
 * WebExpandHelper singleton under a key and then ask that helper to carry out the action, leaving
 * the reply to it. verifiyVersion and getAppVersion answer directly with a JSON string built by
 * getResponseBean. Every method is marked uiThread false, so Weex does not run it on the main
 * thread.
 */
package com.talleza.wallets.util.webexpand.weexexpand;

import com.google.gson.JsonObject;
import com.talleza.wallets.TallezaWalletsApp;
import com.talleza.wallets.util.helpers.UpDateHelper;
import com.talleza.wallets.util.webexpand.WebExpandHelper;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class ZhgWeexModule extends WXModule {
    /**
     * Produces {"status":..,"msg":..,"data":{...}}; for example status 200, msg success and an
     * empty data object give a string whose data is an empty object.
     */
    private String getResponseBean(int status, String msg, JsonObject data) {
        JsonObject e = new JsonObject();
        e.addProperty("status", status);
        e.addProperty("msg", msg);
        e.add("data", data);
        return e.toString();
    }

    /**
     * The helper must use the same key passed to putWeexJSCallback to find this callback, so the
     * key must match on both sides.
     */
    @JSMethod(uiThread = false)
    public void userInfo(JSCallback jsCallback) {
        WebExpandHelper.getInstance()
                .putWeexJSCallback("userInfo", jsCallback)
                .userInfo();
    }

    @JSMethod(uiThread = false)
    public void goShare(String json, JSCallback jsCallback) {
        WebExpandHelper.getInstance()
                .putWeexJSCallback("goShare", jsCallback)
                .onShare(json);
    }

    @JSMethod(uiThread = false)
    public void userWallet(JSCallback jsCallback) {
        WebExpandHelper.getInstance()
                .putWeexJSCallback("userWallet", jsCallback)
                .userWallet();
    }

    /**
     * versionCode is not inspected: the reply is always status 200 with an empty data object.
     */
    @JSMethod(uiThread = false)
    public void verifiyVersion(String versionCode, JSCallback jsCallback) {
        JsonObject data = new JsonObject();
        jsCallback.invoke(getResponseBean(200, "success", data));
    }

    @JSMethod(uiThread = false)
    public void getAppVersion(JSCallback jsCallback) {
        // The reply carries whatever UpDateHelper.packageName returns, under the version key.
        String versionName = UpDateHelper.packageName(TallezaWalletsApp.getAppContext());
        JsonObject data = new JsonObject();
        data.addProperty("version", versionName);
        jsCallback.invoke(getResponseBean(200, "success", data));
    }

    /**
     * Stored under call, so the key differs from the script-facing name callUp.
     */
    @JSMethod(uiThread = false)
    public void callUp(String tel, JSCallback jsCallback) {
        WebExpandHelper.getInstance()
                .putWeexJSCallback("call", jsCallback)
                .call(tel);
    }

    @JSMethod(uiThread = false)
    public void customerService(String tel, JSCallback jsCallback) {
        WebExpandHelper.getInstance()
                .putWeexJSCallback("customerService", jsCallback)
                .customerService(tel);
    }

    @JSMethod(uiThread = false)
    public void getLocation(JSCallback jsCallback) {
        WebExpandHelper.getInstance()
                .putWeexJSCallback("getLocation", jsCallback)
                .getLocation();
    }

    @JSMethod(uiThread = false)
    public void openCamera(JSCallback jsCallback) {
        WebExpandHelper.getInstance()
                .putWeexJSCallback("openCamera", jsCallback)
                .openCamera();
    }

    @JSMethod(uiThread = false)
    public void goPage(String json, JSCallback jsCallback) {
        WebExpandHelper.getInstance()
                .putWeexJSCallback("goPage", jsCallback)
                .goPage(json);
    }

    /**
     * Stored under getToken, while the script calls receiveAuthorization.
     */
    @JSMethod(uiThread = false)
    public void receiveAuthorization(JSCallback jsCallback) {
        WebExpandHelper.getInstance()
                .putWeexJSCallback("getToken", jsCallback)
                .getToken();
    }

    /**
     * Stored under onPay; data is passed through without parsing.
     */
    @JSMethod(uiThread = false)
    public void goPay(String data, JSCallback jsCallback) {
        WebExpandHelper.getInstance()
                .putWeexJSCallback("onPay", jsCallback)
                .goPay(data);
    }

    /**
     * Stored under getLanguage, while the script calls receiveLang.
     */
    @JSMethod(uiThread = false)
    public void receiveLang(JSCallback jsCallback) {
        WebExpandHelper.getInstance()
                .putWeexJSCallback("getLanguage", jsCallback)
                .getLanguage();
    }

    @JSMethod(uiThread = false)
    public void goNavigation(String json, JSCallback jsCallback) {
        WebExpandHelper.getInstance()
                .putWeexJSCallback("goNavigation", jsCallback)
                .goNavigation(json);
    }

    @JSMethod(uiThread = false)
    public void userCert(JSCallback jsCallback) {
        WebExpandHelper.getInstance()
                .putWeexJSCallback("userCert", jsCallback)
                .userCert();
    }
}
