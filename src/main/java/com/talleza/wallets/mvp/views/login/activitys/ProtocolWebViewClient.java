/*
 * Enables the protocol dialog's first button and gives it the login-button background when the web
 * view reports a finished page. That button is the one ProtocolDialogBodyListener wires to
 * ProtocolAgreeClickListener.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.talleza.wallets.R;

class ProtocolWebViewClient extends WebViewClient {
    final ProtocolDialogBodyListener listener;
    final Button button;

    ProtocolWebViewClient(ProtocolDialogBodyListener listener, Button button) {
        this.listener = listener;
        this.button = button;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        button.setEnabled(true);
        button.setBackgroundResource(R.drawable.selector_login_button);
    }
}
