package com.talleza.wallets.mvp.presenter.asset;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollario.library.utils.NetworkUtils;

/**
 * The retry button's handler. When the network is back, it clears the error view and re-adds the
 * WebView.
 */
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
        // With no network and an attached view, the button's own text is shown as a toast. With no
        // network but a detached view, the code goes on to the restore step anyway.
        if (!NetworkUtils.isNetworkAvailable() && presenter.view != null) {
            presenter.view.showToast(errorBnt.getText().toString());
            return;
        }

        LinearLayout mainWalletView = (LinearLayout) webView.getParent();
        // Only the last child survives the loop. addView then appends webView, which must have no
        // parent at that point, or Android throws IllegalStateException.
        while(mainWalletView.getChildCount() > 1){
            mainWalletView.removeViewAt(0);
        }
        mainWalletView.addView(webView);
    }
}
