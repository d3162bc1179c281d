/*
 * Bridges requests from H5 pages and Weex pages to native wallet features, using one shared
 * singleton. The page side first registers a response callback under an action name with
 * putJSCallback or putWeexJSCallback. It then calls the matching method here. The method answers
 * through invokeData as a JSON envelope of status, msg and data. Navigation, payment, photo,
 * sharing and chat actions go to the WebExpandCallback set by setWeexExpandCallBack. Payment and
 * photo answers arrive later through onPayResult and onPhtotSelected. init must supply a Context
 * before any method that reads mContext, and destory drops the callback and every registered
 * response handler.
 */
package com.talleza.wallets.util.webexpand;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.wallets.TallezaWalletsApp;
import com.talleza.wallets.mvp.model.AllUserAssetsBean;
import com.talleza.wallets.mvp.model.WebNavigationBean;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.talleza.wallets.util.webexpand.jsexpand.WebViewJavascriptBridge;
import com.talleza.wallets.util.webexpand.weexexpand.bean.ChatData;
import com.talleza.wallets.util.webexpand.weexexpand.bean.WebContentShareBean;
import com.taobao.weex.bridge.JSCallback;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebExpandHelper {

    //h5通知安卓页面跳转事件
    public static final String GO_PAGE = "goPage";
    //h5通知安卓调用
    public static final String ON_CALL = "call";
    //h5通知安卓分享
    public static final String GO_SHARE = "goShare";
    //H5调用拍照功能
    public static final String GET_PHOTO = "openCamera";
    //H5调用定位功能
    public static final String GET_LOCATION = "getLocation";
    //H5调用获取token
    public static final String GET_TOKEN = "getToken";
    //H5调用获取用户基本信息
    public static final String GET_USER_INFO = "userInfo";
    //H5调用获取用户钱包信息
    public static final String GET_USER_WALLET = "userWallet";
    //H5调用获取用户实名信息
    public static final String GET_USER_CERT = "userCert";
    //H5调用支付功能
    public static final String ON_PAY = "onPay";
    //H5调用联系我们功能
    public static final String CUSTOMER_SERVICE = "customerService";
    //H5调用路由导航功能
    public static final String GO_NAVIGATION = "goNavigation";
    //H5调用获取语言功能
    public static final String GET_LANGUAGE = "getLanguage";
    /**
     * Eagerly created singleton, so registered callbacks and the context outlive any single page
     * until destory clears them.
     */
    private static WebExpandHelper instance = new WebExpandHelper();
    /**
     * Keyed by action name, so each action holds one pending Weex callback and a later put for the
     * same key replaces the earlier one.
     */
    private Map<String, JSCallback> weexCallbackMap = new HashMap<>();
    private Map<String, WebViewJavascriptBridge.WVJBResponseCallback> jsCallbackMap = new HashMap<>();
    private Context mContext;
    private WebExpandCallback mCallBack;

    public static WebExpandHelper getInstance() {
        return instance;
    }

    /**
     * Builds the reply envelope; a null data is stored by Gson as JSON null, e.g. status 200 gives
     * {"status":200,"msg":"success","data":null}.
     */
    private static String getResponseBean(int status, String msg, JsonObject data) {
        JsonObject bean = new JsonObject();
        bean.addProperty("status", status);
        bean.addProperty("msg", msg);
        bean.add("data", data);
        return bean.toString();
    }

    /**
     * Sends the reply to both a Weex and a JS callback if both are registered under the key.
     * Entries are not removed after use, so later replies for the same action reach the same
     * callbacks again.
     */
    private void invokeData(String key, String data) {
        //处理weex调用回调
        if (weexCallbackMap != null && weexCallbackMap.containsKey(key)) {
            JSCallback value = weexCallbackMap.get(key);
            if (value != null) value.invoke(data);
        }
        //处理js调用回调
        if (jsCallbackMap != null && jsCallbackMap.containsKey(key)) {
            WebViewJavascriptBridge.WVJBResponseCallback value = jsCallbackMap.get(key);
            if (value != null) value.callback(data);
        }
    }

    /**
     * Reads from mContext, so init must have been called first.
     */
    String getWeexVersion() {
        //获取当前的weex版本
        SettingStore settingStore = new SettingStore(mContext);
        return settingStore.getString("key_prize_draw_version", "");
    }

    /**
     * Always answers success, even when no callback is set and the call goes nowhere.
     */
    public void call(String data) {
        if (mCallBack != null) {
            mCallBack.onCall(data);
        }
        invokeData(ON_CALL, getResponseBean(200, "success", null));
    }

    public void customerService(String data) {
        Gson gson = new Gson();
        // A parse failure or exception from the chat callback is only printed, and the page gets
        // no reply at all.
        try {
            Type listType = new TypeToken<ChatData>() {
            }.getType();
            ChatData userData = gson.fromJson(data, listType);
            if (userData != null) {
                // getCallBack never returns null, so this line runs even before
                // setWeexExpandCallBack.
                getCallBack().onChat(userData.getId(), userData.getType());
                invokeData(CUSTOMER_SERVICE, getResponseBean(200, "success", null));
            } else {
                invokeData(CUSTOMER_SERVICE, getResponseBean(400, "传入会话数据为空", null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears shared state, so registrations made by any other page are lost too.
     */
    public void destory() {
        mCallBack = null;
        jsCallbackMap.clear();
        weexCallbackMap.clear();
    }

    /**
     * Returns a new EmptyWebExpandCallback on each call when none is set, rather than null.
     */
    public WebExpandCallback getCallBack() {
        if (mCallBack == null) {
            return new EmptyWebExpandCallback();
        }
        return mCallBack;
    }

    public void getLanguage() {
        SharedPreferences sp = mContext.getSharedPreferences("walletSetting", Context.MODE_PRIVATE);
        String language = sp.getString("multi_language", "zh");
        // The reply maps the stored setting to a page language code: a value starting with "en"
        // gives "en", one containing "TW" such as "zh_TW" gives "zh_trad", and anything else,
        // including the default "zh", gives "zh_simple".
        if (!TextUtils.isEmpty("languageType") && language.startsWith("en")) {
            language = "en";
        } else if (language.contains("TW")) {
            //多语言(繁体)
            language = "zh_trad";
        } else {
            //多语言(简体)
            language = "zh_simple";
        }
        JsonObject result = new JsonObject();
        result.addProperty("language", language);
        invokeData(GET_LANGUAGE, getResponseBean(200, "success", result));
    }

    public void getLocation() {
        // Uses the application context, not mContext, so this works without init. The reply is
        // sent from the permission callbacks, not from this method.
        AndPermission.with(TallezaWalletsApp.getAppContext()).permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").onGranted(new Action() {
            @Override
            public void onAction(List<String> data) {
                Location location = MyLocationUtil.getMyLocation();//获取当前位置
                // When no location is available, no reply is sent; locationUpdate can deliver one
                // later under the same key.
                if (location != null) {
                    JsonObject result = new JsonObject();
                    result.addProperty("lat", location.getLatitude());
                    result.addProperty("long", location.getLongitude());
                    invokeData(GET_LOCATION, getResponseBean(200, "success", result));
                }
            }
        }).onDenied(new Action() {
            @Override
            public void onAction(List<String> data) {
                invokeData(GET_LOCATION, getResponseBean(400, "没有定位权限", null));
            }
        }).start();
    }

    public void getToken() {
        // A missing token is sent as an empty string with status 200, not as an error.
        String authKey = new SettingStore(mContext).getString("token", "");
        JsonObject data = new JsonObject();
        data.addProperty("authorization", authKey);
        invokeData(GET_TOKEN, getResponseBean(200, "success", data));
    }

    public UserDataEntity getUserInfo() {
        //获取用户信息
        UserDataEntity userData = UserInfoHelper.getInstance(mContext).getUserData();
        // Falls back to an empty entity so that userInfo always serialises an object rather than
        // null.
        if (userData == null) {
            userData = new UserDataEntity();
        }
        return userData;
    }

    public void goNavigation(String data) {
        Gson gson = new Gson();
        // Not wrapped in try, so malformed JSON throws back to the caller and no reply is sent.
        WebNavigationBean routeInfo = gson.fromJson(data, WebNavigationBean.class);
        getCallBack().onRouteNavigation(routeInfo);
        invokeData(GO_NAVIGATION, getResponseBean(200, "success", null));
    }

    public void goPage(String data) {
        if (mCallBack != null) {
            mCallBack.onPage(data);
        }
        invokeData(GO_PAGE, getResponseBean(200, "success", null));
    }

    /**
     * On success no reply is sent here; the page waits for onPayResult. Only the missing-callback
     * case answers at once, with 400.
     */
    public void goPay(String data) {
        if (mCallBack != null) {
            mCallBack.onPay(data);
        } else {
            invokeData(ON_PAY, getResponseBean(400, "调用失败, 未设置回调", null));
        }
    }

    public void init(Context context) {
        mContext = context;
    }

    /**
     * Pushes a location to whoever registered GET_LOCATION, so one page callback can receive
     * several updates.
     */
    public void locationUpdate(Location location) {
        if (location != null) {
            JsonObject result = new JsonObject();
            result.addProperty("lat", location.getLatitude());
            result.addProperty("long", location.getLongitude());
            invokeData(GET_LOCATION, getResponseBean(200, "success", result));
        }
    }

    /**
     * Forwards the caller's status and message unchanged as the ON_PAY reply.
     */
    public void onPayResult(int status, String payStatus) {
        invokeData(ON_PAY, getResponseBean(status, payStatus, null));
    }

    /**
     * Completes an openCamera request; any exception while building the reply is turned into a 400
     * reply carrying the exception message.
     */
    public void onPhtotSelected(int status, String msg, String path) {
        try {
            JsonObject data = new JsonObject();
            data.addProperty("path", path);
            invokeData(WebExpandHelper.GET_PHOTO, getResponseBean(status, msg, data));
        } catch (Exception e) {
            invokeData(GET_PHOTO, getResponseBean(400, e.getMessage(), null));
        }
    }

    /**
     * Parsing happens only when a callback exists, and the page gets a success reply either way.
     */
    public void onShare(String shareInfo) {
        if (mCallBack != null) {
            Gson gson = new Gson();
            WebContentShareBean bean = gson.fromJson(shareInfo, WebContentShareBean.class);
            mCallBack.onShare(bean);
        }
        invokeData(WebExpandHelper.GO_SHARE, getResponseBean(200, "success", null));
    }

    /**
     * As with goPay, the photo result comes back later through onPhtotSelected.
     */
    public void openCamera() {
        if (mCallBack != null) {
            mCallBack.onGetPhoto();
        } else {
            invokeData(GET_PHOTO, getResponseBean(400, "未设置回调", null));
        }
    }

    /**
     * Returns this so several registrations can be chained.
     */
    public WebExpandHelper putJSCallback(String key, WebViewJavascriptBridge.WVJBResponseCallback callback) {
        jsCallbackMap.put(key, callback);
        return this;
    }

    public WebExpandHelper putWeexJSCallback(String key, JSCallback callback) {
        weexCallbackMap.put(key, callback);
        return this;
    }

    public void setWeexExpandCallBack(WebExpandCallback callBack) {
        mCallBack = callBack;
    }

    /**
     * Uses the application context, so it does not depend on init.
     */
    public void userCert() {
        boolean userAuthorized = AccountUtils.isUserAuthorized(TallezaWalletsApp.getAppContext());
        if (userAuthorized) {
            JsonObject result = new JsonObject();
            SettingStore settingStore = new SettingStore(TallezaWalletsApp.getAppContext());
            result.addProperty("name", settingStore.getString("photo_name", ""));
            result.addProperty("cert_num", settingStore.getString("photo_cert", ""));
            invokeData(GET_USER_CERT, getResponseBean(200, "success", result));
        } else {
            //用户没有实名认证
            invokeData(GET_USER_CERT, getResponseBean(400, "用户未认证", null));
        }
    }

    public void userInfo() {
        // Serialises the user entity field by field into the data object, so the page sees the
        // entity's own field names.
        JsonObject userInfo = new Gson().toJsonTree(getInstance().getUserInfo()).getAsJsonObject();
        invokeData(GET_USER_INFO, getResponseBean(200, "success", userInfo));
    }

    public void userWallet() {
        //获取用户钱包信息
        Gson gson = new Gson();
        // A null asset bean means the wallet data is not loaded yet; the reply is 401, telling the
        // page to retry.
        AllUserAssetsBean assetsBean = WalletHelper.getInstance(mContext).getAllUserAssetsBean();
        if (assetsBean != null) {
            invokeData(GET_USER_WALLET, getResponseBean(200, "success", gson.toJsonTree(assetsBean).getAsJsonObject()));
        } else {
            invokeData(GET_USER_WALLET, getResponseBean(401, "正在获取钱包，请稍后重试", null));
        }
    }
}
