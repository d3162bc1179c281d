/*
 * Hosts a web game page in a bridged WebView and connects the page to native features: file and
 * camera uploads, payment links, a JavaScript message bridge and a network-error screen. Setup
 * runs through initViewsAndListener, which signs and loads the start URL and installs the
 * WebViewClient, the chrome client and the JS interface. Upload requests park their WebView
 * callback in uploadMessage or uploadMessageAboveL, open pictureDialog, and are answered in
 * onActivityResult or by the dialog's dismiss listener. Link clicks all pass through
 * GameWebViewClient.shouldOverrideUrlLoading, which routes them by URL pattern. The static
 * listener classes hold the activity and act on its fields directly.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.sollario.library.util.NetworkUtils;
import com.talleza.utilslibrary.config.AppConfig;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.account.PayWebPresenter;
import com.talleza.wallets.mvp.views.login.BaseLoginView;
import com.talleza.wallets.mvp.views.megastore.js.JsCallBridge;
import com.talleza.wallets.util.MeasureUtils;
import com.talleza.wallets.widget.JSBridgeChromeClient;
import com.talleza.wallets.widget.JSBridgeWeb;
import com.mylhyl.circledialog.CircleDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 游戏页面，内嵌WebView
 */
public class GameActivity extends BaseAppActivity implements BaseLoginView {

    /**
     * Injected in initDagger; initPresenter attaches it, and initViewsAndListener, navigate and
     * the WebViewClient all use it to sign URLs.
     */
    @Inject
    PayWebPresenter gamePresenter;
    @BindView(R.id.contet_wab)
    JSBridgeWeb contetnWab;
    @BindView(R.id.game_title)
    TextView gameTitle;
    @BindView(R.id.progress_num_show)
    TextView progressNumShow;
    @BindView(R.id.top_utils)
    View topUtils;
    @BindView(R.id.progress_group)
    View progressGroup;
    /**
     * Pending callback from the array-based file chooser (the onShowFileChooser path); it must
     * receive exactly one value, real or null, before it is cleared.
     */
    ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Built once by showNetError2 and reused every time a main-frame load fails.
     */
    private View netErrorView;
    /**
     * File the camera app writes into; handleFileResult reads it back, and a cancelled capture
     * deletes it.
     */
    private File tempFile;
    /**
     * Pending callback from the legacy single-Uri openFileChooser path, answered in
     * onActivityResult case 101 or in handleFileResult.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Recreated on each upload request and dismissed once a picker result arrives.
     */
    BottomSheetDialog pictureDialog;
    private File cameraFile;

    /**
     * A new dialog is built per request. Its dismiss listener answers any still-pending array
     * callback with null, so closing the sheet by cancel, back or outside touch still releases the
     * page's upload request. type 0 is the legacy path and type 1 the array path; params is only
     * read when type is 1.
     */
    private void showPictureSelector(int type, WebChromeClient.FileChooserParams params) {
        pictureDialog = new BottomSheetDialog(this);
        pictureDialog.setOnDismissListener(dialog -> {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        });
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_select_pictrue, null);

        TextView tv_select_pictrue_album = (TextView) rootView.findViewById(R.id.tv_select_pictrue_album);
        TextView tv_select_pictrue_camera = (TextView) rootView.findViewById(R.id.tv_select_pictrue_camera);
        TextView tv_select_pictrue_cancel = (TextView) rootView.findViewById(R.id.tv_select_pictrue_cancel);

        tv_select_pictrue_album.setOnClickListener(new FileChooserClickListener(this, type, params));
        tv_select_pictrue_camera.setOnClickListener(new CameraPickClickListener(this));
        tv_select_pictrue_cancel.setOnClickListener(new PictureDialogCancelClickListener(this));
        pictureDialog.setContentView(rootView);
        pictureDialog.show();
    }

    /**
     * Shows the JSON string from the page as a toast and again in a modal dialog. Only the confirm
     * button runs code; cancel just closes.
     */
    private void showMessageDialog(String message) {
        showToast(message);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle(getString(R.string.store_order_msg))
                .setText(message)
                .setNegative(getString(R.string.cancel), null)
                .setPositive(getString(R.string.dialog_btn_sure), new PayNoticeConfirmClickListener(this))
                .show(getSupportFragmentManager());
    }

    @OnClick({R.id.ic_game_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_game_close:
                finish();
                break;
        }
    }

    @TargetApi(21)
    private void handleFileResult() {
        if (tempFile != null && tempFile.exists()) {
            String fPath = tempFile.getAbsolutePath();
            File file = new File(fPath);
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            sendBroadcast(intent);
            Uri result = Uri.fromFile(new File(fPath));
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(Uri.parse(fPath));
                uploadMessage = null;
            }
            if (uploadMessageAboveL == null) return;
            uploadMessageAboveL.onReceiveValue(new Uri[]{result});
        } else {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (uploadMessageAboveL == null) return;
            uploadMessageAboveL.onReceiveValue(null);
        }
        uploadMessageAboveL = null;
    }

    /**
     * The view and its refresh listener are created only on the first failure. The button text is
     * chosen once from the connection state at that moment, and the listener stays bound to the
     * first WebView passed in.
     */
    private void showNetError2(WebView webView) {
        if (null == netErrorView) {
            netErrorView = View.inflate(this, R.layout.layout_main_neterror, null);
            TextView refreshButton = (TextView) netErrorView.findViewById(R.id.mainNetError_bnt);
            if (!NetworkUtils.isConnected()) {
                refreshButton.setText(R.string.store_page_error2);
            }
            refreshButton.setOnClickListener(new NetErrorRefreshClickListener(this, refreshButton, webView));
        }
    }

    public void openCamera() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            showToast("设备无摄像头");
            return;
        }
        String sdCardPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraFile = new File(sdCardPath, System.nanoTime() + ".jpg");
        if (Build.VERSION.SDK_INT < 24) {
            tempFile = cameraFile;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            startActivityForResult(intent, 102);
        } else {
            try {
                tempFile = File.createTempFile("App_wallet_game" +
                        System.nanoTime(), ".jpg", new File(sdCardPath));
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, 102);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViewsAndListener() {
        mImmersionBar.barColor(R.color.bg_market).statusBarDarkFont(true).fitsSystemWindows(false).init();
        gameTitle.setText("鲟鱼游戏");
        topUtils.setBackgroundColor(getResources().getColor(R.color.bg_market));
        MeasureUtils.setLayoutPadding(this, topUtils);
        // The signup page URL is signed by the presenter; an empty result ends the activity before
        // anything loads.
        String url = gamePresenter.buildSignedUrl(AppConfig.signupPageUrl(this));
        if (TextUtils.isEmpty(url)) {
            showToast("数据出错");
            finish();
            return;
        }
        contetnWab.loadUrl(url);
        contetnWab.setWebViewClient(new GameWebViewClient());
        JSBridgeChromeClient mWebChromeClient = new JSBridgeChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the whole progress group is hidden; otherwise the label shows the prefix
                // string plus the number, e.g. 45 becomes prefix + "45%".
                if (newProgress == 100) {
                    progressGroup.setVisibility(View.GONE);
                } else {
                    progressNumShow.setText(getString(R.string.store_page_error3) + newProgress + "%");
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        mWebChromeClient.setOpenFileChooserCallBack(new JSBridgeChromeClient.FileChooserCallback() {
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                showPictureSelector(0, null);
            }

            @Override
            public void showFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A request that is still open gets null first, so the page's earlier upload is
                // released before the new callback replaces it.
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                }
                uploadMessageAboveL = filePathCallback;
                showPictureSelector(1, fileChooserParams);
            }
        });
        contetnWab.setWebChromeClient(mWebChromeClient);
        WebSettings settings = contetnWab.getSettings();
        settings.setJavaScriptEnabled(true);           //支持JS
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        settings.setAppCacheEnabled(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);     //设置缓存模式
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);// 开启DOM storage
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // Pages loaded over https cannot pull in plain-http subresources on API 21+.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //JS和Java交互
        JsCallBridge jsCallBridge = new JsCallBridge(new JsCallBridge.Callback() {
            @Override
            public void callJava(String json) {
                showMessageDialog(json);
            }
        });
        // Pages reach the bridge as window.JSCallJava; whatever it forwards through callJava is
        // shown by showMessageDialog.
        contetnWab.addJavascriptInterface(jsCallBridge, "JSCallJava");
    }

    @Override
    protected void onDestroy() {
        // The WebView is emptied, cleared and removed from its parent before destroy(), then
        // nulled so later code can tell it is gone. The presenter is detached after the base class
        // finishes.
        if (contetnWab != null) {
            contetnWab.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            contetnWab.clearHistory();
            ((ViewGroup) contetnWab.getParent()).removeView(contetnWab);
            contetnWab.destroy();
            contetnWab = null;
        }
        super.onDestroy();
        gamePresenter.detachView();
    }

    /**
     * BaseLoginView callbacks are left empty; presenter results are not shown on this screen.
     */
    @Override
    public void loadData(int requestCode, Object t) {

    }

    @Override
    public void loadMoreData(int requestCode, Object t) {

    }

    @Override
    public void loadNoData(int requestCode) {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_game);
    }

    @Override
    public void initDagger() {
        // gamePresenter stays null until this injection runs.
        mActivityComponent.inject(this);
    }

    @Override
    public void initPresenter() {
        gamePresenter.attachView(this);
    }

    @Override
    public void onPause() {
        // pauseTimers and resumeTimers act on JavaScript timers and layout for every WebView in
        // the process, not just this one.
        contetnWab.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        contetnWab.resumeTimers();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the array chooser, 101 the legacy GET_CONTENT picker, 102 the camera and 103 a
        // result carrying return_url. In each upload case the callback is answered and cleared
        // before pictureDialog.dismiss(), so the dismiss listener finds nothing left to answer.
        switch (requestCode) {
            case 100:
                // Below API 21 the result is dropped and only the dialog is closed.
                if (Build.VERSION.SDK_INT >= 21) {
                    if (uploadMessageAboveL == null) return;
                    uploadMessageAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    uploadMessageAboveL = null;
                }
                pictureDialog.dismiss();
                break;
            case 101:
                // Returns without dismissing the dialog when no legacy callback is waiting.
                if (uploadMessage == null) return;
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
                pictureDialog.dismiss();
                break;
            case 102:
                // For a cancelled capture the temp file is deleted and nulled, so handleFileResult
                // takes its missing-file branch and answers null.
                if (resultCode != RESULT_OK && tempFile != null) {
                    tempFile.delete();
                    tempFile = null;
                }
                handleFileResult();
                pictureDialog.dismiss();
                break;
            case 103:
                // On success the returned page is loaded through navigate type 2; on any other
                // non-cancel result, a non-empty errorMsg extra is toasted.
                if (RESULT_OK == resultCode) {
                    navigate(data.getStringExtra("return_url"), 2);
                } else if (RESULT_CANCELED != resultCode && null != data) {
                    String error = data.getStringExtra("errorMsg");
                    if (!TextUtils.isEmpty(error)) showToast(error);
                }
                break;
        }
    }

    /**
     * type 1：后退；2：加载url；3：清除历史记录后重新加载首页
     */
    public boolean navigate(String url, int type) {
        // The return value is the back-history state read before any navigation, e.g. type 1 with
        // no history shows a toast and returns false.
        boolean canGoBack = contetnWab.canGoBack();
        switch (type) {
            case 1:
                if (canGoBack) {
                    contetnWab.goBack();//后退
                } else {
                    showToast(getString(R.string.store_is_frist));
                }
                break;
            // Case 3 has no break and falls into case 2, so the signed API base URL replaces the
            // url argument and is then loaded.
            case 3:
                contetnWab.clearHistory();//清除之前访问的历史记录
                url = gamePresenter.buildSignedUrl(AppConfig.apiBaseUrl(this));
            case 2:
                contetnWab.loadUrl(url);
                break;
        }
        return canGoBack;
    }

    //内部WebViewClient
    private class GameWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /** 证书校验失败时取消加载 */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The page load stops on any certificate error; no error view is shown for it.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only failures of the top-level document swap in the error view; failed images or
            // scripts do not.
            if (request.isForMainFrame()) {
                replaceWithErrorView(view);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Always returns true, so the WebView never follows a link by itself; each branch
            // loads the URL explicitly, hands it to another app, or gives it to the presenter.
            if (url.contains("alipay")) {//支付宝
                if (url.startsWith("http") || url.startsWith("https")) {
                    // The Alipay SDK checks whether the http(s) URL is a payment request. When it
                    // is, the SDK handles it and later reports a return URL, which is posted to
                    // the UI thread before loading because the callback thread is not guaranteed.
                    boolean isIntercepted = new PayTask(GameActivity.this).payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(H5PayResultModel result) {
                            final String url = result.getReturnUrl();
                            if (!TextUtils.isEmpty(url)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.loadUrl(url);  //加载支付返回页
                                    }
                                });
                            }
                        }
                    });
                    if (!isIntercepted) view.loadUrl(url);//没有成功拦截，返回值为false时，说明该url并非是支付请求
                } else {
                    // Non-http links that mention alipay are opened by whichever app claims them;
                    // if none does, the exception is swallowed and the click does nothing.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ignore) {
                    }
                }
            } else if (url.startsWith("weixin://wap/pay?")) {//微信
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception ignore) {
                }
            } else if (url.contains("merchant")) {
                // Merchant order URLs are never loaded in the WebView; the presenter opens the
                // in-app payment confirmation instead.
                gamePresenter.openPayConfirm(url);  //商户下单，应用内支付
            } else {
                Log.e("shouldOverrideUrl", "elseLast:" + url);
                gamePresenter.appendUserAgent((JSBridgeWeb) view);
                // Signed parameters are added only for the two configured hosts, so other sites
                // never receive them.
                if (isAppHost(url)) {
                    url = gamePresenter.buildSignedUrl(url);  //手机端将参数传递至页面
                }
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "https://referer.example");//请求带上Referer
                view.loadUrl(url, extraHeaders);
            }
            return true;
        }

    }

    /**
     * Returns false for URLs without a host, such as javascript: or relative strings; otherwise it
     * compares the host case-insensitively with the signup page and API base hosts.
     */
    private boolean isAppHost(String url) {
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) return false;
        return host.equalsIgnoreCase(Uri.parse(AppConfig.signupPageUrl(this)).getHost())
                || host.equalsIgnoreCase(Uri.parse(AppConfig.apiBaseUrl(this)).getHost());
    }

    /**
     * Assumes the WebView's parent is a LinearLayout. Children are removed from the front until
     * one remains, then the error view is inserted in front of it at full size; for example [bar,
     * web] becomes [web], then [error, web].
     */
    public void replaceWithErrorView(WebView view) {
        LinearLayout parent = ((LinearLayout) view.getParent());
        showNetError2(view);
        int count = parent.getChildCount();
        while (count > 1) {
            parent.removeViewAt(0);
            count = parent.getChildCount();
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(netErrorView, 0, params);
    }

    static class PayNoticeConfirmClickListener implements View.OnClickListener {
        final GameActivity activity;

        PayNoticeConfirmClickListener(GameActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Always sends the same fixed notice to the page's wec_pay_response function, whatever
            // message was shown.
            this.activity.contetnWab.loadUrl("javascript:window.wec_pay_response('对不起,支付通道正在努力的建设中,敬请期待...')");
        }
    }

    static class NetErrorRefreshClickListener implements View.OnClickListener {
        final GameActivity activity;
        final TextView refreshButton;
        final WebView webView;

        NetErrorRefreshClickListener(GameActivity activity, TextView textView, WebView webView) {
            this.activity = activity;
            this.refreshButton = textView;
            this.webView = webView;
        }

        @Override
        public void onClick(View view) {
            // While still offline, the button's own text is toasted and the layout is left as it
            // is.
            if (!NetworkUtils.isConnected()) {
                this.activity.showToast(this.refreshButton.getText().toString());
                return;
            }
            // Everything in the parent, including the error view, is removed, and then only the
            // WebView is added back before reloading.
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

    static class FileChooserClickListener implements View.OnClickListener {
        final GameActivity activity;
        final int chooserType;
        final WebChromeClient.FileChooserParams params;

        FileChooserClickListener(GameActivity activity, int i, WebChromeClient.FileChooserParams fileChooserParams) {
            this.activity = activity;
            this.chooserType = i;
            this.params = fileChooserParams;
        }

        @Override
        @TargetApi(21)
        public void onClick(View v) {
            // Type 0 opens a picker for any MIME type under request code 101. Type 1 uses the
            // intent built from the page's FileChooserParams under code 100.
            if (this.chooserType == 0) {
                Intent picture = new Intent("android.intent.action.GET_CONTENT");
                picture.addCategory("android.intent.category.OPENABLE");
                picture.setType("*/*");
                this.activity.startActivityForResult(Intent.createChooser(picture, "File Browser"), 101);
                return;
            }
            try {
                this.activity.startActivityForResult(this.params.createIntent(), 100);
            } catch (ActivityNotFoundException e) {
                // When no app can handle the intent, the field is cleared so the dialog's dismiss
                // listener has nothing left to answer.
                this.activity.uploadMessageAboveL = null;
            }
        }
    }

    static class CameraPickClickListener implements View.OnClickListener {
        final GameActivity activity;

        CameraPickClickListener(GameActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The dialog stays open while the camera runs; onActivityResult case 102 dismisses it.
            this.activity.openCamera();
        }
    }

    static class PictureDialogCancelClickListener implements View.OnClickListener {
        final GameActivity activity;

        PictureDialogCancelClickListener(GameActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Dismissing fires the dialog's listener, which answers any pending array callback
            // with null.
            this.activity.pictureDialog.dismiss();
        }
    }
}
