/*
 * Exposes callJava to JavaScript in a WebView; each call logs the string and hands it to the
 * Callback given at construction, if one was given.
 */
package com.talleza.wallets.mvp.views.megastore.js;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class JsCallBridge {
    private Callback callback;

    public JsCallBridge(Callback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void callJava(String obj) {
        Log.e("ReadyCallBack", "wec_pay:" + obj);
        if (callback != null) {
            callback.callJava(obj);
        }
    }

    public interface Callback {
        void callJava(String obj);
    }

}
