/*
 * Shows the charge page in a JavaScript-enabled WebView. The page address comes from
 * WalletHelper's charge data, and a progress label is hidden once loading reaches 100.
 * initViewsAndListener finds the views, configures the WebView and exposes a JsCallBridge named
 * JSCallJava; initData then loads the page, so it needs the WebView found first. Messages the page
 * sends through the bridge reach WalletWebBrowserJsCallback, whose confirm button goes through
 * PayNoticeConfirmClickListener. That listener throttles repeated clicks via ClickFilterHook and
 * answers the page through its window.wec_pay_response function.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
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
import com.talleza.wallets.util.aspectj.ClickFilterHook;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.widget.JSBridgeWeb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WalletWebBrowserActivity extends BaseActivity {

    /**
     * Created and attached in initContentView and detached at the end of onDestroy;
     * BrowserWebViewClient calls it on main-frame load errors.
     */
    WebBrowserPresenter presenter;

    private TextView titleText;
    private LinearLayout titleBarGroup;
    private ImageView topBackIcon;
    private View progressGroup;
    private TextView progressNumShow;
    /**
     * Package-visible so PayNoticeConfirmClickListener can reach it through
     * WalletWebBrowserJsCallback.activity and run JavaScript in the page; set to null in
     * onDestroy.
     */
    JSBridgeWeb webView;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_wallet_wab_browser);
        presenter = new WebBrowserPresenter(this);
        presenter.attachView(this);
    }


    @Override
    protected void initData() {
        // The link is read from charge data WalletHelper already holds; when it is null or empty
        // the activity shows a toast and closes without loading anything.
        String chargeUrl = WalletHelper.getInstance(this).getmChargeData().getBrowser_link();
        if (TextUtils.isEmpty(chargeUrl)) {
            WalletHelper.getInstance(this).getmChargeData();
            showToast("正在获取数据请退出稍后重试");
            finish();
            return;
        }
        webView.loadUrl(chargeUrl);
        webView.setWebViewClient(new BrowserWebViewClient());
        // Drives the progress label: for newProgress 42 it shows the store_page_error3 string
        // followed by "42%", and at 100 it hides the whole progress group, which nothing here
        // shows again.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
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

        // Status bar and title bar both use blue_two with white title text, and fitsSystemWindows
        // keeps the content below the status bar.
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
        // JavaScript is needed because the page talks to the app through the JSCallJava bridge
        // added below and receives its answer through a javascript: URL.
        settings.setJavaScriptEnabled(true);//支持js
        settings.setDefaultTextEncodingName("UTF-8");//设置默认编码
        settings.setAllowContentAccess(true);//启用或禁用WebView访问的内容URL。
        settings.setAppCacheEnabled(false);//启用或禁用应用程序缓存
        settings.setBuiltInZoomControls(false);//设置WebView使用内置的变焦机制
        settings.setUseWideViewPort(true);//设置调查的行为时则会分配一个页面的网页布局,默认为false。
        settings.setLoadWithOverviewMode(true);//是否允许WebView使用视图模式
        // LOAD_NO_CACHE together with the disabled app cache makes each load fetch from the
        // network instead of reusing stored copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//重写缓存URLs和其他服务器资源的行为
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//之间的JavaScript是否可以在Web视图中打开窗口不传递用户手势
        settings.setLoadsImagesAutomatically(true);//加载图片资源
        settings.setAllowFileAccess(true);//启用或禁用WebView中的文件访问

        settings.setDomStorageEnabled(true);//是否本地存储

        settings.setBlockNetworkImage(false);

        // setMixedContentMode exists only from API 21, hence the version check; compatibility mode
        // lets an HTTPS page load some HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // An added interface takes effect on the next page load, so this must happen before
        // initData's loadUrl; page scripts then call window.JSCallJava, and each message ends in
        // WalletWebBrowserJsCallback.callJava.
        JsCallBridge jsCallBridge = new JsCallBridge(new WalletWebBrowserJsCallback(this));
        webView.addJavascriptInterface(jsCallBridge, "JSCallJava");
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading an empty document stops the current page and its scripts before teardown,
            // and WebView.destroy expects the view to be out of its parent, which is why
            // removeView comes first.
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
        // pauseTimers and resumeTimers act on all WebViews in the process, not only this one.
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
            // Every SSL error cancels the load, so a page with a certificate problem is not shown.
            handler.cancel();
        }
    }

    /**
     * Click listener for the confirm button of the dialog that WalletWebBrowserJsCallback opens;
     * onClick wraps the click in an AspectJ join point and hands it to filterClick, which decides
     * whether runClickAction happens.
     */
    static class PayNoticeConfirmClickListener
        implements View.OnClickListener
    {
        private static JoinPoint.StaticPart onClickStaticPart = null;
        final WalletWebBrowserJsCallback callback;

        static
        {
            // Builds the static join-point description once when the class loads, before any
            // onClick can use onClickStaticPart.
            initPointcuts();
        }

        PayNoticeConfirmClickListener(WalletWebBrowserJsCallback callback)
        {
            this.callback = callback;
        }

        private static void initPointcuts()
        {
            Factory factory = new Factory("WalletWebBrowserActivity.java", PayNoticeConfirmClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talleza.wallets.mvp.views.wallet.activitys.WalletWebBrowserActivity$2$1", "android.view.View", "v", "", "void"), 126);
        }

        private static final void runClickAction(PayNoticeConfirmClickListener listener, View view, JoinPoint joinPoint)
        {
            // Answers the page by invoking its window.wec_pay_response with a fixed message; the
            // call has effect only if the loaded page defines that function.
            listener.callback.activity.webView.loadUrl("javascript:" + "window.wec_pay_response('对不起,支付通道正在努力的建设中,敬请期待...')");
        }

        // Runs the click unless it repeats within the filter time; views tagged -100 are never filtered
        private static final void filterClick(PayNoticeConfirmClickListener listener, View view, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint)
        {
            Object[] args = proceedingJoinPoint.getArgs();
            int length = args.length;
            int tag = 0;
            View clickedView;
            // The view is taken from the join point's arguments; with no arguments or a view
            // without an Integer tag the tag stays 0, so the click goes through the time filter.
            if (length == 0) {
                clickedView = null;
            } else {
                clickedView = (View) args[0];
            }
            if (clickedView != null)
            {
                Object viewTag = clickedView.getTag();
                if (viewTag != null && viewTag instanceof Integer) {
                    tag = (Integer) viewTag;
                }
            }
            Throwable error;
            if (-100 == tag)
            {
                try
                {
                    runClickAction(listener, view, proceedingJoinPoint);
                    return;
                }
                catch (Throwable e)
                {
                    error = e;
                }
            }
            else
            {
                // The last-click time and the filter window are static values on ClickFilterHook,
                // shared rather than per listener. A click is dropped when fewer than FILTER_TIME
                // milliseconds have passed since the last accepted one. The stored time is updated
                // only for clicks accepted here; clicks tagged -100 leave it unchanged.
                if (System.currentTimeMillis()
                        - ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick()
                        < ClickFilterHook.ajc$inlineAccessFieldGet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$FILTER_TIME())
                {
                    Log.e("ClickFilterHook", "重复点击,已过滤" + String.valueOf(proceedingJoinPoint.getSignature().getClass()));
                    return;
                }
                ClickFilterHook.ajc$inlineAccessFieldSet$com_talleza_wallets_util_aspectj_ClickFilterHook$com_talleza_wallets_util_aspectj_ClickFilterHook$sLastclick(System.currentTimeMillis());
                try
                {
                    runClickAction(listener, view, proceedingJoinPoint);
                    return;
                }
                catch (Throwable e)
                {
                    error = e;
                }
            }
            // A Throwable from the action is printed and swallowed, so a failing click never
            // propagates out of onClick.
            error.printStackTrace();
        }

        @Override
        public void onClick(View view)
        {
            // The join point carries this listener as both this and target and the clicked view as
            // its single argument, which filterClick reads back to find the view's tag.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            filterClick(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
    }
}
