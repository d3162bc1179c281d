/*
 * A screen sets the callback once. All three openFileChooser overloads then go through the
 * two-argument one, and Android 5 and later use onShowFileChooser. Without a callback, the old
 * path answers null right away and the new path falls back to WebChromeClient's own handling.
 */
package com.talleza.wallets.widget;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client for the bridge web views that hands a page's file input to the screen: the old
 * openFileChooser callbacks (before Android 5) and onShowFileChooser both go to the
 * FileChooserCallback, which must answer the ValueCallback it receives.
 */
public class JSBridgeChromeClient extends WebChromeClient {

    private FileChooserCallback fileChooserCallback;

    public interface FileChooserCallback {
        void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooser(ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);
    }

    public void setOpenFileChooserCallBack(FileChooserCallback callback) {
        this.fileChooserCallback = callback;
    }

    // Called by the system web view before Android 5 (not part of the public API).
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // An empty accept type stands for no filter.
        openFileChooser(uploadMsg, "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooser(uploadMsg, acceptType);
        } else {
            // Answering null ends the old file request, so the page's file input is not left
            // waiting.
            uploadMsg.onReceiveValue(null);
        }
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The capture hint is dropped.
        openFileChooser(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (fileChooserCallback == null) {
            // The fallback leaves the request to WebChromeClient's default behaviour.
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        fileChooserCallback.showFileChooser(filePathCallback, fileChooserParams);
        // Returning true tells the web view that the callback now owns filePathCallback and must
        // call onReceiveValue once, with null when the user cancels.
        return true;
    }
}
