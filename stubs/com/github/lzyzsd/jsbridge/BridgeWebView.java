/* Stand-in for JsBridge's BridgeWebView (not served): the app's JSBridgeWeb only needs it as the
 * system WebView (android.webkit.WebView) it extends; the bridge itself is the app's own
 * WebViewJavascriptBridge. Written from the callers. */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        // No bridge WebViewClient is set, unlike JsBridge.
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
