/*
 * Handles taps on the network-error button. While the network is still unavailable and a view is
 * attached, it shows the button's own text as a toast through the presenter. Otherwise it empties
 * the WebView's parent LinearLayout and puts the WebView back, which removes the error view that
 * WebBrowserPresenter inserted.
 */
package com.talleza.wallets.mvp.presenter.asset;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollario.library.utils.NetworkUtils;

class ErrorViewClickListener implements View.OnClickListener {

    final TextView errorBnt;

    final WebView webView;

    final WebBrowserPresenter presenter;

    ErrorViewClickListener(WebBrowserPresenter presenter, TextView errorBnt, WebView webView) {
        this.presenter = presenter;
        this.errorBnt = errorBnt;
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        // presenter.view is null after detachView, so with no view attached this check fails and
        // the layout is restored even when there is no network.
        if (!NetworkUtils.isNetworkAvailable() && presenter.view != null) {
            presenter.view.showToast(errorBnt.getText().toString());
            return;
        }

        LinearLayout mainWalletView = (LinearLayout) webView.getParent();
        // All children are removed, which also detaches webView, so addView can append it again
        // without Android throwing IllegalStateException.
        mainWalletView.removeAllViews();
        mainWalletView.addView(webView);
    }
}
