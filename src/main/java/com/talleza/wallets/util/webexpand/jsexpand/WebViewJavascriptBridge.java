package com.talleza.wallets.util.webexpand.jsexpand;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * H5 与原生互相调用的桥。
 * 页面加载完成后注入 window.WebViewJavascriptBridge（init / send / registerHandler / callHandler），
 * 页面的消息经 _WebViewJavascriptBridge._handleMessageFromJs 交给原生的 handler，原生的消息与回执经
 * WebViewJavascriptBridge._handleMessageFromJava 交给页面。
 * 桥接管 WebView 的 WebViewClient 与 WebChromeClient（文件选择交给 OpenFileChooserCallBack），
 * 能取到原先设置的 client 时（Android 8.0 起）其余回调仍交给它们。
 */
public class WebViewJavascriptBridge {

    private static final String TAG = "WebViewJavascriptBridge";

    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=1,defaultHandler=null;"
            + "function str(v){return v==null?null:(typeof v==='string'?v:JSON.stringify(v));}"
            + "function doSend(m,cb){if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}"
            + "_WebViewJavascriptBridge._handleMessageFromJs(str(m.data),m.responseId||null,str(m.responseData),m.callbackId||null,m.handlerName||null);}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){defaultHandler=h;},"
            + "send:function(data,cb){doSend({data:data},cb);},"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "callHandler:function(name,data,cb){doSend({handlerName:name,data:data},cb);},"
            + "_handleMessageFromJava:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "var respond=null;if(m.callbackId){var cid=m.callbackId;respond=function(d){doSend({responseId:cid,responseData:d});};}"
            + "var h=m.handlerName?handlers[m.handlerName]:defaultHandler;if(h){h(m.data,respond);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady',false,false);document.dispatchEvent(e);"
            + "})();";

    /**
     * 处理页面发来的消息
     */
    public interface WVJBHandler {
        void handle(String data, WVJBResponseCallback jsCallback);
    }

    /**
     * 回执
     */
    public interface WVJBResponseCallback {
        void callback(String data);
    }

    /**
     * 页面选择文件
     */
    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }

    private final Activity mContext;
    private final WebView mWebView;
    private final WVJBHandler defaultHandler;
    private final Map<String, WVJBHandler> messageHandlers = new HashMap<>();
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    private long uniqueId = 0;
    private List<JSONObject> startupMessages = new ArrayList<>();
    private OpenFileChooserCallBack openFileChooserCallBack;
    /**
     * When set, only a page on this host reaches the handlers.
     */
    private String trustedHost;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebViewJavascriptBridge(Activity context, WebView webview, WVJBHandler handler) {
        this.mContext = context;
        this.mWebView = webview;
        this.defaultHandler = handler;
        WebViewClient previousClient = null;
        WebChromeClient previousChromeClient = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            previousClient = webview.getWebViewClient();
            previousChromeClient = webview.getWebChromeClient();
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(this, "_WebViewJavascriptBridge");
        mWebView.setWebViewClient(new BridgeWebViewClient(previousClient));
        mWebView.setWebChromeClient(new BridgeChromeClient(previousChromeClient));
    }

    public void setOpenFileChooserCallBack(OpenFileChooserCallBack callBack) {
        this.openFileChooserCallBack = callBack;
    }

    public void setTrustedHost(String host) {
        this.trustedHost = host;
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    public void send(String data) {
        send(data, null);
    }

    public void send(String data, WVJBResponseCallback responseCallback) {
        sendData(data, responseCallback);
    }

    private void sendData(String data, WVJBResponseCallback responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("data", data);
            if (responseCallback != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            Log.e(TAG, "sendData", e);
            return;
        }
        queueMessage(message);
    }

    private void queueMessage(JSONObject message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(final JSONObject message) {
        final String script = "javascript:WebViewJavascriptBridge._handleMessageFromJava(" + JSONObject.quote(message.toString()) + ");";
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(script);
            }
        });
    }

    /**
     * 页面经注入的脚本调用，运行在 WebView 的 JavaBridge 线程上，处理交给主线程
     */
    @JavascriptInterface
    public void _handleMessageFromJs(final String data, final String responseId, final String responseData,
                                     final String callbackId, final String handlerName) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (trustedHost != null && !trustedHost.equals(Uri.parse(String.valueOf(mWebView.getUrl())).getHost())) {
                    return;
                }
                if (responseId != null) {
                    WVJBResponseCallback responseCallback = responseCallbacks.remove(responseId);
                    if (responseCallback != null) {
                        responseCallback.callback(responseData);
                    }
                    return;
                }
                WVJBResponseCallback responseCallback = null;
                if (callbackId != null) {
                    responseCallback = new CallbackJs(callbackId);
                }
                WVJBHandler handler = handlerName != null ? messageHandlers.get(handlerName) : defaultHandler;
                if (handler == null) {
                    Log.w(TAG, "no handler for message from js: " + handlerName);
                    return;
                }
                try {
                    handler.handle(data, responseCallback);
                } catch (Exception e) {
                    Log.e(TAG, "handler " + handlerName + " failed", e);
                }
            }
        });
    }

    /**
     * 把原生的结果作为回执发给页面
     */
    private class CallbackJs implements WVJBResponseCallback {
        private final String callbackIdJs;

        CallbackJs(String callbackIdJs) {
            this.callbackIdJs = callbackIdJs;
        }

        @Override
        public void callback(String data) {
            JSONObject message = new JSONObject();
            try {
                message.put("responseId", callbackIdJs);
                message.put("responseData", data);
            } catch (JSONException e) {
                Log.e(TAG, "callback", e);
                return;
            }
            dispatchMessage(message);
        }
    }

    private class BridgeWebViewClient extends WebViewClient {
        private final WebViewClient previous;

        BridgeWebViewClient(WebViewClient previous) {
            this.previous = previous;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return previous != null ? previous.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, android.webkit.WebResourceRequest request) {
            return previous != null ? previous.shouldOverrideUrlLoading(view, request) : super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (previous != null) previous.onPageStarted(view, url, favicon);
            else super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.loadUrl("javascript:" + BRIDGE_JS);
            if (startupMessages != null) {
                List<JSONObject> messages = startupMessages;
                startupMessages = null;
                for (JSONObject message : messages) {
                    dispatchMessage(message);
                }
            }
            if (previous != null) previous.onPageFinished(view, url);
            else super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error) {
            if (previous != null) previous.onReceivedError(view, request, error);
            else super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
            if (previous != null) previous.onReceivedSslError(view, handler, error);
            else super.onReceivedSslError(view, handler, error);
        }
    }

    private class BridgeChromeClient extends WebChromeClient {
        private final WebChromeClient previous;

        BridgeChromeClient(WebChromeClient previous) {
            this.previous = previous;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (previous != null) previous.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (previous != null) previous.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return previous != null ? previous.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return previous != null ? previous.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return previous != null ? previous.onJsPrompt(view, url, message, defaultValue, result) : super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            if (previous != null) previous.onPermissionRequest(request);
            else super.onPermissionRequest(request);
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            if (previous != null) previous.onPermissionRequestCanceled(request);
            else super.onPermissionRequestCanceled(request);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (previous != null) previous.onGeolocationPermissionsShowPrompt(origin, callback);
            else super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (previous != null) previous.onShowCustomView(view, callback);
            else super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            if (previous != null) previous.onHideCustomView();
            else super.onHideCustomView();
        }

        // Android 4.1 - 4.4
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            if (openFileChooserCallBack != null) {
                openFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
            }
        }

        // Android 5.0 起
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (openFileChooserCallBack != null) {
                openFileChooserCallBack.showFileChooserCallBack(filePathCallback, fileChooserParams);
                return true;
            }
            return previous != null && previous.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }
}
