/*
 * Shows web content in an smtt WebView, either an HTML string passed in the intent or a remote
 * URL. initDataRx reads the extras and picks the mode; it relies on initViewRx having found the
 * views first. In URL mode the title bar follows page titles, cached per URL so going back
 * restores them, and the progress bar tracks loading. The WebViewClient hands upwrp links to
 * another app and closes the screen on the payment return page. Back steps through page history
 * before finishing.
 */
package com.talleza.wallets.mvp.views.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.presenter.stroes.store.ResponseLoadPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.CustomActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

public class WebViewActivity extends CustomActivity implements View.OnClickListener {

    private WebView webView;
    private ProgressBar progressBar;
    private LinearLayout loadingView;

    private String url;
    private String title;
    private String content;
    /**
     * True unless the intent sets is_use_web_title to false; when true, the title extra is ignored
     * in URL mode.
     */
    private boolean useWebTitle = true;
    /**
     * Set whenever the content extra is present, even if its value is null, and then URL mode is
     * skipped.
     */
    private boolean hasContent = false;
    private TextView titleView;
    private void setupUrlWebView() {
        try {
            // A single space keeps the title bar blank until the page reports its own title.
            String title = " ";
            if (!useWebTitle && !TextUtils.isEmpty(this.title)) {
                title = this.title;
            }
            setTitleText(title);
            com.tencent.smtt.sdk.WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // JavaScript is on, but file access is off and, from Lollipop, mixed HTTP content on
            // HTTPS pages is blocked.
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY); // 滚动条风格
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Removes three interfaces by name before any page loads, so loaded pages cannot
                // reach objects under these names.
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibilityTraversal");
                webView.removeJavascriptInterface("accessibility");
            }

            if (!TextUtils.isEmpty(url)) {
                if(url.contains("?")) {
                    url = url + "";
                } else {
                    url = url + "?";
                }
            }
            webView.setWebViewClient(webViewClient);
            webView.loadUrl(url);
            webView.setWebChromeClient(new ProgressChromeClient());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
                webView.requestFocus();
                if (useWebTitle) {
                    // Restores the title cached for the current URL, so returning to a page shows
                    // its earlier title; an uncached URL gives null and an empty title.
                    setTitleText(urlTitles.get(view.getUrl()));
                }
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String titleTxt) {
            super.onReceivedTitle(view, titleTxt);
            if (useWebTitle) {
                // Empty titles are neither shown nor cached.
                if (!TextUtils.isEmpty(titleTxt)) {
                    setTitleText(titleTxt);
                    urlTitles.put(view.getUrl(), titleTxt);
                }
            }
        }
    }

    private HashMap<String, String> urlTitles = new HashMap<>();

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String yinlianurl) {
            // An upwrp link is opened by another app through a VIEW intent and consumed. If
            // starting it fails, a toast says the app is missing and false lets the WebView try
            // the link itself.
            if(yinlianurl.startsWith("upwrp://")){
                try {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(yinlianurl));
                    WebViewActivity.this.startActivity(intent);
                    return true;
                }catch (Exception e){
                    e.printStackTrace();
                    showToast("未安装"+"云闪付");
                    return false;
                }
            }
            // The payment return page shows a success toast and finishes the activity, but the
            // load still goes through the default handling.
            if(isPayReturnUrl(yinlianurl)){//判断是否为"银联支付成功"返回页面
                showToast("支付成功");
                finish();
            }
            return super.shouldOverrideUrlLoading(view, yinlianurl);
        }
    };

    private boolean isPayReturnUrl(String link) {
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && "www.pay-return.example".equalsIgnoreCase(host)
                && path != null && path.startsWith("/uacpay/return");
    }
    private void setupHtmlWebView() {
        try {
            setTitleText(this.title);
            // With a null base URL the HTML has no site to resolve relative links against. This
            // mode uses a plain chrome client, so the progress bar and title cache are not
            // updated.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY); // 滚动条风格
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);

            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

            webView.setWebChromeClient(new WebChromeClient());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readIntentExtras() {
        try {
            Intent intent = getIntent();
            // Each extra is read only if present, so absent extras keep the field defaults.
            if (intent.hasExtra("url")) {
                url = intent.getStringExtra("url");
            }
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }
            if (intent.hasExtra("is_use_web_title")) {
                useWebTitle = intent.getBooleanExtra("is_use_web_title", false);
            }

            if (intent.hasExtra("content")) {
                hasContent = true;
                content = intent.getStringExtra("content");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_webview;
    };

    @Override
    protected ResponseLoadPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initDataRx() {
        readIntentExtras();
        if (hasContent) {
            setupHtmlWebView();
        } else {
            setupUrlWebView();
        }
    }

    private void goBackOrFinish() {
        try {
            // Back first steps through the WebView history and only finishes the activity when
            // there is none.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViewRx() {
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.pbLoadProgress);
        loadingView = (LinearLayout) findViewById(R.id.llLoadingView);
        titleView = (TextView) findViewById(R.id.tvTitleName);
    }

    @Override
    protected void showInfo(Object o) {

    }

    @Override
    protected void showError(Throwable e) {

    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    @Override
    public void onClick(View view) {

    }

}
