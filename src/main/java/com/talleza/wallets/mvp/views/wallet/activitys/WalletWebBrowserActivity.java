package com.talleza.wallets.mvp.views.wallet.activitys;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.presenter.asset.WebBrowserPresenter;
import com.talleza.wallets.mvp.views.megastore.js.JsCallBridge;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.widget.JSBridgeWeb;

/**
 * Loads the charge data's browser_link in a WebView that exposes a JS bridge. The activity closes
 * at once if no link is present.
 */
public class WalletWebBrowserActivity extends BaseActivity {

    WebBrowserPresenter presenter;

    private TextView titleText;
    private LinearLayout titleBarGroup;
    private ImageView topBackIcon;
    private View progressGroup;
    private TextView progressNumShow;
    JSBridgeWeb webView;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_wallet_wab_browser);
        // The presenter is attached before the views are found. onDestroy detaches it only after
        // the WebView is torn down.
        presenter = new WebBrowserPresenter(this);
        presenter.attachView(this);
    }


    @Override
    protected void initData() {
        String chargeUrl = WalletHelper.getInstance(this).getmChargeData().getBrowser_link();
        // A null or empty link shows a toast and finishes without loading anything.
        if (TextUtils.isEmpty(chargeUrl)) {
            WalletHelper.getInstance(this).getmChargeData();
            showToast("正在获取数据请退出稍后重试");
            finish();
            return;
        }
        // Relies on webView having been found in initViewsAndListener before initData runs.
        webView.loadUrl(chargeUrl);
        webView.setWebViewClient(new BrowserWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the progress panel hides. Below that, the text reads the string prefix
                // plus the percent, e.g. 42 shows prefix + "42%".
                if (newProgress == 100) {
                    progressGroup.setVisibility(View.GONE);
                } else {
                    progressNumShow.setText(getString(R.string.store_page_error3) + newProgress + "%");
                }
                super.onProgressChanged(view, newProgress);
            }

        });
    }

    @Override
    public void initViewsAndListener() {
        //标题栏
        titleText = findViewById(R.id.tv_top_title);
        titleBarGroup = findViewById(R.id.titleBarGroup);
        topBackIcon = findViewById(R.id.iv_top_back);
        progressGroup = findViewById(R.id.progress_group);
        progressNumShow = findViewById(R.id.progressNumShow);
        webView = findViewById(R.id.frag_storeWebView);

        mImmersionBar.barColor(R.color.blue_two).statusBarDarkFont(false).fitsSystemWindows(true).init();
        int titleBarColor = R.color.blue_two;
        int iconId = R.mipmap.ic_scan_code_back;
        int textColor = R.color.white;
        int titleId = R.string.my_wallet_docs_browser;
        titleBarGroup.setBackgroundColor(getResources().getColor(titleBarColor));
        titleText.setTextColor(getResources().getColor(textColor));
        topBackIcon.setImageResource(iconId);
        titleText.setText(getString(titleId));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setDefaultTextEncodingName("UTF-8");//设置默认编码
        settings.setAllowContentAccess(true);//启用或禁用WebView访问的内容URL。
        settings.setAppCacheEnabled(false);//启用或禁用应用程序缓存
        settings.setBuiltInZoomControls(false);//设置WebView使用内置的变焦机制
        settings.setUseWideViewPort(true);//设置调查的行为时则会分配一个页面的网页布局,默认为false。
        settings.setLoadWithOverviewMode(true);//是否允许WebView使用视图模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//重写缓存URLs和其他服务器资源的行为
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//之间的JavaScript是否可以在Web视图中打开窗口不传递用户手势
        settings.setLoadsImagesAutomatically(true);//加载图片资源
        settings.setAllowFileAccess(true);//启用或禁用WebView中的文件访问

        settings.setDomStorageEnabled(true);//是否本地存储

        settings.setBlockNetworkImage(false);

        // setMixedContentMode exists only from LOLLIPOP (API 21) on. Compatibility mode lets some
        // http subresources load inside https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        JsCallBridge jsCallBridge = new JsCallBridge(new WalletWebBrowserJsCallback(this));
        // The page sees this bridge object under the global name JSCallJava.
        webView.addJavascriptInterface(jsCallBridge, "JSCallJava");
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The page is blanked and the view removed from its parent before destroy(). The cast
            // assumes the WebView still sits inside a ViewGroup.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Nulled so teardown cannot run twice on the same WebView.
            webView = null;
        }
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onPause() {
        // pauseTimers() pauses JavaScript timers for every WebView in the process. onResume undoes
        // it with resumeTimers().
        webView.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        webView.resumeTimers();
        super.onResume();
    }


    private class BrowserWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // This overload is only called on API 23 and later. A main-frame load error there hands
            // the view to the presenter.
            if (request.isForMainFrame()) {
                presenter.showErrorView(view);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the load. No SSL error is ever allowed to proceed.
            handler.cancel();
        }
    }
}
