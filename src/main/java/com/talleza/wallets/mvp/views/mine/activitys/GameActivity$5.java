package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollario.library.util.NetworkUtils;

class GameActivity$5 implements View.OnClickListener {
    final GameActivity activity;
    final TextView refreshButton;
    final WebView webView;

    GameActivity$5(GameActivity activity, TextView textView, WebView webView) {
        this.activity = activity;
        this.refreshButton = textView;
        this.webView = webView;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkUtils.isConnected()) {
            this.activity.showToast(this.refreshButton.getText().toString());
            return;
        }
        LinearLayout parent = (LinearLayout) this.webView.getParent();
        int count = parent.getChildCount();
        while (count > 0) {
            parent.removeViewAt(0);
            count = parent.getChildCount();
        }
        parent.addView(this.webView);
        this.webView.reload();
    }
}
