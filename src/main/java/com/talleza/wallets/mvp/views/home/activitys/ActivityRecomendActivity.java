/*
 * Full-screen WebView page for an activity recommendation. It reads an ActivityBean from the
 * launching intent, shows the bean's title, loads its link and shows load progress as a percentage
 * until the page finishes. The view lookups and WebSettings in initViewsAndListener must be done
 * before initData runs, because initData writes to titleView and webView. A WebBrowserPresenter is
 * attached at creation and detached on destroy, and it is asked for an error view only when the
 * main frame fails.
 */
package com.talleza.wallets.mvp.views.home.activitys;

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
import android.widget.TextView;

import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.home.ActivityBean;
import com.talleza.wallets.mvp.presenter.asset.WebBrowserPresenter;
import com.talleza.wallets.widget.JSBridgeWeb;

/**
 * 活动推荐
 */
public class ActivityRecomendActivity extends BaseActivity {


    private TextView titleView;
    private View progressGroup;
    private TextView progressNumView;
    private JSBridgeWeb webView;
    private ActivityBean activityBean;
    WebBrowserPresenter presenter;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_recomend);
        presenter = new WebBrowserPresenter(this);
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        // A missing bean or an empty link ends the screen with a toast before any WebView work, so
        // the lines below can rely on a usable URL.
        activityBean = getIntent().getParcelableExtra("extra_activity_bean");
        if (activityBean == null){
            showToast("数据出错");
            finish();
            return;
        }
        titleView.setText(activityBean.getTitle());
        String url = activityBean.getLink();
        if (TextUtils.isEmpty(url)){
            showToast("数据出错");
            finish();
            return;
        }
        webView.loadUrl(url);
        webView.setWebViewClient(new ActivityWebViewClient());
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: at 45 the label reads the store_page_error3 string followed by "45%";
                // at 100 the whole progress group is hidden, and this code never shows it again.
                if (newProgress == 100) {// 网页加载完成
                    progressGroup.setVisibility(View.GONE);
                } else {// 加载中
                    progressNumView.setText(getString(R.string.store_page_error3) + newProgress + "%");
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }


    @Override
    public void initViewsAndListener() {
        titleView = findViewById(R.id.tv_top_title);
        progressGroup = findViewById(R.id.progress_group);
        progressNumView = findViewById(R.id.progressNumShow);
        webView = findViewById(R.id.frag_storeWebView);
        mImmersionBar.barColor(R.color.bg_market).statusBarDarkFont(true).fitsSystemWindows(true).init();
        WebSettings webSettings = webView.getSettings();
        // JavaScript, DOM storage and script-opened windows are enabled so pages that use them can
        // run; caching is off both here and through LOAD_NO_CACHE, so every visit fetches from the
        // network.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置是否允许访问文件数据
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        //设置是否使用内置的缩放机制
        webSettings.setBuiltInZoomControls(false);
        //页面适配手机屏
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置不使用缓存
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 面设置在加载网页更多的图片。
        webSettings.setLoadsImagesAutomatically(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);//解决图片不显示

        // setMixedContentMode exists only from API 21, hence the guard; compatibility mode lets
        // some HTTP content load inside an HTTPS page.
        if(Build.VERSION.SDK_INT>=21){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }



    @Override
    protected void onDestroy() {
        if (webView != null) {

            // Teardown order: blank the page and clear its history, detach the WebView from its
            // parent, destroy it, then drop the reference.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);

            webView.destroy();

            webView = null;

        }
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onPause() {
        // pauseTimers and resumeTimers act on every WebView in the process, not only this one, so
        // the two calls must stay paired.
        webView.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        webView.resumeTimers();
        super.onResume();
    }

    private class ActivityWebViewClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * l.无网络连接
         * 2.服务器异常、错误、未搜索到
         * 3.断网、网络异常、网络不稳定
         * 4.404、请求资源不存在（404 Not Found）
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a failure of the main document switches to the presenter's error view; a failed
            // image or script inside the page is left alone. This overload is called only on API
            // 23 and later.
            if (request.isForMainFrame()) {
                presenter.showErrorView(view);
            }
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {//网页是的证书问题
            // Cancelling stops the load on any certificate error, so a page with an invalid
            // certificate is not shown.
            handler.cancel();
        }
    }
}
