/*
 * Extends the JS-bridge WebView to report vertical scrolling to a ScrollListener. A listener call
 * happens only when the vertical position moves by at least TH_Y pixels between two scroll
 * callbacks.
 */
package com.talleza.wallets.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class JSBridgeWeb extends BridgeWebView {

    /**
     * 滚动的临界值
     */
    private static final int TH_Y = 20;
    /**
     * 上次滚动的Y值
     */
    private int lastScrollY;
    private ScrollListener listener;

    public JSBridgeWeb(Context context) {
        super(context);
    }

    public JSBridgeWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // The comparison is with the previous callback, not with the last notification. A move
            // from 100 to 125 fires onScrollDown, but steady 5-px steps never fire because
            // lastScrollY follows each one.
            if (TH_Y <= Math.abs(t - lastScrollY)) {
                if (lastScrollY < t) {
                    listener.onScrollDown(l, t, oldl, oldt);
                } else {
                    listener.onScrollUp(l, t, oldl, oldt);
                }
            }
            lastScrollY = t;
        }
    }

    public interface ScrollListener {
        void onScrollUp(int l, int t, int oldl, int oldt);

        void onScrollDown(int l, int t, int oldl, int oldt);
    }
}
