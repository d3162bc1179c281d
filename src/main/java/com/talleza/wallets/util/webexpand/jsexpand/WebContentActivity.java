/*
 * Hosts a web page in a JSBridgeWeb view and connects page scripts to native features in two ways:
 * a WebViewJavascriptBridge whose named handlers forward to WebExpandHelper, and a JSCallJava
 * interface that opens an order dialog. The start intent supplies the url, the title and an
 * addSuffix flag, and the url's host is kept in ownHost, which decides both url signing in
 * MyWebViewClient and the bridge's trusted host. File inputs on the page open a bottom sheet that
 * offers the gallery or the camera, and onActivityResult hands the chosen Uri back through
 * whichever pending ValueCallback is set. Later navigations are routed by shouldOverrideUrlLoading
 * to the Alipay SDK, an external app, the presenter's pay confirmation, or a re-signed load.
 */
package com.talleza.wallets.util.webexpand.jsexpand;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.WindowManager;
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

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.config.AppConfig;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.presenter.account.PayWebPresenter;
import com.talleza.wallets.mvp.views.login.BaseLoginView;
import com.talleza.wallets.mvp.views.megastore.js.JsCallBridge;
import com.talleza.wallets.util.MeasureUtils;
import com.talleza.wallets.util.webexpand.BaseWebExpandActivity;
import com.talleza.wallets.util.webexpand.WebExpandHelper;
import com.talleza.wallets.widget.JSBridgeChromeClient;
import com.talleza.wallets.widget.JSBridgeWeb;
import com.sollario.library.util.NetworkUtils;
import com.mylhyl.circledialog.CircleDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WebContentActivity extends BaseWebExpandActivity implements BaseLoginView {

    /**
     * Inflated once by initErrorPage and reused; showErrorPage inserts it at index 0 of the web
     * view's parent.
     */
    private View mErrorView;
    private View topUtils;
    private View progressGroup;
    private TextView gameTitle;
    private TextView progressNumShow;
    /**
     * Request codes that onActivityResult switches on, so they must stay distinct: 101, 102, 0x64
     * (which is 100) and 0x67 (which is 103).
     */
    private static final int REQUEST_FILE_CHOOSER_CODE = 101;
    private static final int REQUEST_FILE_CAMERA_CODE = 102;
    public static final int REQUEST_SELECT_FILE_CODE = 0x64;
    /**
     * sdk pay code
     **/
    public static final int REQUEST_SDK_PAY = 0x67;
    /**
     * Pending callback from the single-file openFileChooser path; it is set by the bridge callback
     * and cleared once a Uri or null has been delivered.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Pending callback from the multi-file chooser path; the code below delivers either a Uri
     * array or null to it and then clears it.
     */
    ValueCallback<Uri[]> mUploadMsgs;
    //photo
    private File mFileFromCamera;
    /**
     * Target file for a camera capture; takeCameraPhoto creates it and takePictureFromCamera reads
     * it back.
     */
    private File mTakePhotoFile;
    /**
     * Kept as a field so that onActivityResult can dismiss the sheet once a picker or the camera
     * returns.
     */
    BottomSheetDialog selectPicDialog;

    private PayWebPresenter mPresenter;
    private WebViewJavascriptBridge bridge;
    JSBridgeWeb webView;
    /**
     * Host of the page this screen opened: only its links are signed for the user, and only its
     * pages reach the bridge.
     */
    private String ownHost;


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_game);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

    }

    @Override
    protected void initData() {
        super.initData();
        // initWebContent and MyWebViewClient call this presenter to sign urls and open pay
        // confirmation.
        mPresenter = new PayWebPresenter(this, new SettingStore(this));
        mPresenter.attachView(this);
    }

    @Override
    protected void initViewsAndListener() {
        // Runs first because progressGroup, gameTitle, topUtils and webView stay null until it
        // binds them.
        initView();
        progressGroup.setVisibility(View.GONE);
        mImmersionBar.barColor(R.color.bg_market).statusBarDarkFont(true).fitsSystemWindows(false).init();

        String title = getIntent().getStringExtra("title");
        gameTitle.setText(title);
        topUtils.setBackgroundColor(getResources().getColor(R.color.bg_market));
        MeasureUtils.setLayoutPadding(WebContentActivity.this, topUtils);

        // Sets ownHost before the bridge below reads it. If the url is empty the activity is
        // already finishing, and ownHost is still null when setTrustedHost runs.
        initWebContent();
        //初始化 jsbridge
        UserServerHandler userServerHandler = new UserServerHandler();
        // UserServerHandler is the bridge's default handler for messages that name no registered
        // handler.
        bridge = new WebViewJavascriptBridge(this, webView, userServerHandler);
        bridge.setTrustedHost(ownHost);
        bridge.setOpenFileChooserCallBack(new WebViewJavascriptBridge.OpenFileChooserCallBack() {
            // Single-file path: flag 0 makes the sheet's album button open a generic
            // ACTION_GET_CONTENT picker.
            public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMsg = uploadMsg;
                showSelectPictrueDialog(0, null);
            }

            public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback,
                                                WebChromeClient.FileChooserParams fileChooserParams) {
                // A request that is still pending is answered with null before it is replaced, so
                // WebView is not left waiting on it.
                if (mUploadMsgs != null) {
                    mUploadMsgs.onReceiveValue(null);
                }
                mUploadMsgs = filePathCallback;
                showSelectPictrueDialog(1, fileChooserParams);
            }

        });
        // Must come after the bridge is built, because registerHandle dereferences bridge.
        registerHandle();
    }

    private void initView() {
        gameTitle = (TextView)findViewById(R.id.ic_game_title);
        topUtils = findViewById(R.id.top_utils);
        progressGroup = findViewById(R.id.progress_group);
        progressNumShow = (TextView)findViewById(R.id.progressNumShow);
        webView = (JSBridgeWeb) findViewById(R.id.content_wab);
    }

    /**
     * Reads the url extra, optionally signs it, records its host and loads it, then installs the
     * clients, the settings and the JSCallJava interface.
     */
    private void initWebContent(){
        String url = getIntent().getStringExtra("url");
        // Signing happens before the empty check, so an empty result from buildSignedUrl is still
        // caught.
        if (getIntent().getBooleanExtra("addSuffix",false)){
            url = mPresenter.buildSignedUrl(url);
        }
        if (TextUtils.isEmpty(url)) {
            showToast("数据出错");
            finish();
            return;
        }
        // Only the host is kept, so any path on the same host counts as own content; a url with no
        // host gives null here.
        ownHost = Uri.parse(url).getHost();
            webView.loadUrl(url);

        webView.setWebViewClient(new MyWebViewClient());
        JSBridgeChromeClient webChromeClient = new JSBridgeChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
        webView.setWebChromeClient(webChromeClient);


        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(false);//设置启用或禁用缓存
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭WebView中缓存
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);//是否显示网络图像
        // File-URL cross access is turned off, and mixed content is blocked on Lollipop and later,
        // the API levels where setMixedContentMode exists.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Registered under the name JSCallJava, so page scripts call it as window.JSCallJava. Each
        // callJava message becomes the order dialog in loadGameRecharge.
        webView.addJavascriptInterface(new JsCallBridge(new JsCallBridge.Callback() {
            @Override
            public void callJava(String message) {
                loadGameRecharge(message);
            }
        }), "JSCallJava");

    }


    /**
     * Shows the message as a toast and in a dialog that cannot be dismissed by touch or back.
     * Confirming calls the page's window.wec_pay_response with a fixed text, and cancel only
     * closes the dialog.
     */
    private void  loadGameRecharge(String message){
        showToast(message);
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle(getString(R.string.store_order_msg))
                .setText(message)
                .setNegative(getString(R.string.cancel), null)
                .setPositive(getString(R.string.dialog_btn_sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webView.loadUrl("javascript:window.wec_pay_response('对不起,支付通道正在努力的建设中,敬请期待...')");
                    }
                })
                .show(getSupportFragmentManager());
    }
    /**
     * Each handler stores the JS response function in WebExpandHelper under a key and then calls
     * the matching helper action, which answers later through that stored function. The key is not
     * always the handler name: goPay stores under onPay and receiveLang stores under getLanguage.
     */
    private void registerHandle(){
//获取用户信息
        bridge.registerHandler("userInfo", (data, function) -> {
            Log.d("test", "userInfo:"+ data);
            WebExpandHelper.getInstance().putJSCallback("userInfo", function).userInfo();
        });
//获取用户证件信息
        bridge.registerHandler("userCert", (data, function) -> {
            Log.d("test", "userCertt :"+  data);
            WebExpandHelper.getInstance().putJSCallback("userCert", function).userCert();
        });
//获取用户钱包地址
        bridge.registerHandler("userWallet", (data, function) -> {
            Log.d("test", "userWallet :"+  data);
            WebExpandHelper.getInstance().putJSCallback("userWallet", function).userWallet();
        });
//开通支付通道
        bridge.registerHandler("goPay", (data, function) -> {
            Log.d("test", "goPay :"+  data);
            WebExpandHelper.getInstance().putJSCallback("onPay", function).goPay(data);
        });
        //获取用户位置信息
        bridge.registerHandler("getLocation", (data, function) -> {
            Log.d("test", "getLocation :"+  data);
            WebExpandHelper.getInstance().putJSCallback("getLocation", function).getLocation();
        });
        //联系客服
        bridge.registerHandler("customerService", (data, function) -> {
            Log.d("test", "customerService :"+  data);
            WebExpandHelper.getInstance().putJSCallback("customerService", function).customerService(data);
        });
        //开启拍照
        bridge.registerHandler("openCamera", (data, function) -> {
            Log.d("test", "openCamera :"+  data);
            WebExpandHelper.getInstance().putJSCallback("openCamera", function).openCamera();
        });
        //开启分享
        bridge.registerHandler("goShare", (data, function) -> {
            Log.d("test", "goShare :"+  data);
            WebExpandHelper.getInstance().putJSCallback("goShare", function).onShare(data);
        });
        //开启导航
        bridge.registerHandler("goNavigation", (data, function) -> {
            Log.d("test", "goNavigation :"+  data);
            WebExpandHelper.getInstance().putJSCallback("goNavigation", function).goNavigation(data);
        });
        //开启电话
        bridge.registerHandler("call", (data, function) -> {
            Log.d("test", "call :"+  data);
            WebExpandHelper.getInstance().putJSCallback("call", function).call(data);
        });
        //获取设置语言通知
        bridge.registerHandler("receiveLang", (data, function) -> {
            Log.d("test", "goNavigation :"+  data);
            WebExpandHelper.getInstance().putJSCallback("getLanguage", function).getLanguage();
        });
    }

    /**
     * Replies to the caller when a callback is given, then sends two messages back to the page.
     * Only the first of these expects a reply, and that reply is just logged.
     */
    class UserServerHandler implements WebViewJavascriptBridge.WVJBHandler {
        @Override
        public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
            Log.d("test", "Received message from javascript: " + data);
            if (jsCallback != null) {
                jsCallback.callback("Java said:Right back atcha");
            }
            bridge.send(
                    "I expect a response!",
                    new WebViewJavascriptBridge.WVJBResponseCallback() {
                        @Override
                        public void callback(String data) {
                            Log.d("test", "Got response! " + data);
                        }
                    }
            );
            bridge.send("Hi");
        }
    }

    /**
     * @param flag 0: generic file browser; otherwise the chooser built from fileChooserParams
     */

    private void showSelectPictrueDialog(int flag, WebChromeClient.FileChooserParams fileChooserParams) {
        // A new sheet is built on every call and replaces the field, so onActivityResult always
        // dismisses the most recent one.
        selectPicDialog = new BottomSheetDialog(this);
        // Dismissing answers a still-pending multi-file request with null. After a successful
        // result mUploadMsgs is already null, so the dismiss done in onActivityResult sends
        // nothing further; the single-file callback is not touched here.
        selectPicDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                if (mUploadMsgs != null) {
                    mUploadMsgs.onReceiveValue(null);
                    mUploadMsgs = null;
                }
            }
        });
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_select_pictrue, null);
        TextView tvAlbum = (TextView) inflate.findViewById(R.id.tv_select_pictrue_album);
        TextView tvCamera = (TextView) inflate.findViewById(R.id.tv_select_pictrue_camera);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_select_pictrue_cancel);
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onClick(View view) {
                // Flag 0 uses a chooser for any file type and returns as
                // REQUEST_FILE_CHOOSER_CODE. Otherwise the intent comes from the WebView-supplied
                // params, built from the page's input attributes, and returns as
                // REQUEST_SELECT_FILE_CODE.
                if (flag == 0) {
                    Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    getContentIntent.setType("*/*");
                    Intent chooserIntent = Intent.createChooser(getContentIntent, "File Browser");
                    startActivityForResult(chooserIntent, REQUEST_FILE_CHOOSER_CODE);
                } else {
                    try {
                        Intent intent = fileChooserParams.createIntent();
                        startActivityForResult(intent, REQUEST_SELECT_FILE_CODE);
                    } catch (ActivityNotFoundException e) {
                        mUploadMsgs = null;
                    }
                }
            }
        });
        tvCamera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The camera serves both callback kinds, and its result returns as
                // REQUEST_FILE_CAMERA_CODE.
                takeCameraPhoto();

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectPicDialog.dismiss();
            }
        });
        selectPicDialog.setContentView(inflate);
        selectPicDialog.show();
    }

    /**
     * Opens the web content page.
     *
     * @param url
     * @param title
     */
    public static void startWebContentActivity(Context context, String url, String title,boolean addSuffix) {
        // The extras keys url, title and addSuffix are the ones that initWebContent and
        // initViewsAndListener read back.
        Intent intent = new Intent(context, WebContentActivity.class);
        Log.e("===========", "url = " + url);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("addSuffix",addSuffix);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQUEST_FILE_CHOOSER_CODE:
                if (mUploadMsg == null) {
                    return;
                }
                // A cancelled pick or a missing data intent delivers null, which still completes
                // the WebView request.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                mUploadMsg.onReceiveValue(result);
                mUploadMsg = null;
                // Picking a file does not close the sheet by itself, so it is dismissed here.
                selectPicDialog.dismiss();//需要手动关闭
                break;
            case REQUEST_FILE_CAMERA_CODE:
                Log.e("wallet", "onActivityResult: 相机回调到了");
                // Success is judged from the photo file's contents, not from resultCode.
                takePictureFromCamera();
                selectPicDialog.dismiss();//需要手动操作关闭
                break;
            case REQUEST_SELECT_FILE_CODE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (mUploadMsgs == null) {
                        return;
                    }
                    // parseResult gives null for a non-OK resultCode or an intent without data.
                    mUploadMsgs.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    mUploadMsgs = null;
                }
                selectPicDialog.dismiss();//需要手动关闭
                break;
            case REQUEST_SDK_PAY:
                //回调
                if (resultCode == RESULT_OK) {
                    String returnUrl = intent.getStringExtra("return_url");
                    wecPayResult(returnUrl,2);
                } else if (resultCode != RESULT_CANCELED && intent != null) {
                    String msg = intent.getStringExtra("errorMsg");
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg);
                    }
                }
                break;
        }
    }

    /** 处理相机拍照结果 */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void takePictureFromCamera() {
        // On Android N and later createTempFile has already made an empty file, so the non-zero
        // length is what separates a real capture from a cancelled one.
        if (mTakePhotoFile != null && mTakePhotoFile.exists() && mTakePhotoFile.length() > 0) {
            String cameraPath = mTakePhotoFile.getAbsolutePath();
            File file = new File(cameraPath);
            //通过广播通知系统图库去更新图片
            Uri localUri = Uri.fromFile(file);
            // The media scan broadcast makes the new photo appear in the gallery.
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
            sendBroadcast(localIntent);

            Uri cameraUri = Uri.fromFile(file);
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(Uri.parse(cameraPath));
                mUploadMsg = null;
            }
            if (mUploadMsgs == null) return;
            mUploadMsgs.onReceiveValue(new Uri[]{cameraUri});
            mUploadMsgs = null;
        } else {
            //解决选择相机后，取消拍照无法再选择问题，但此时将无法上传照片，也是最好解决办法
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            }
            if (mUploadMsgs == null) return;
            mUploadMsgs.onReceiveValue(null);
        }
        // Reached after a success, or after a failure while mUploadMsgs was set; in both cases the
        // value has already been delivered.
        mUploadMsgs = null;
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures swap in the error page; a failing image or script leaves
            // the page on screen.
            if (request.isForMainFrame()) {
                showErrorPage(view);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();//证书校验失败时不继续加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Urls are routed by first match in this order: containing alipay, the weixin pay
            // scheme, containing merchant, then everything else. Each branch returns true, so
            // WebView never loads a url on its own and every load goes through view.loadUrl here.
            if (url.contains("alipay")) {
//                通过 shouldOverrideUrlLoading 方法来拦截 https://mclient.alipay.com/service/httpcarrier.do 网页的请求，
//                替换 Alipay SDK 加签名参数之后再加载
//                如果不是 Alipay SDK 协议，则 Alipay SDK 返回 false，走默认逻辑
                if (url.startsWith("http") || url.startsWith("https")) {
                    // 获取WebView返回的跳转协议地址
                    PayTask task = new PayTask(WebContentActivity.this);
                    // Returns true when the SDK takes over the url. The return url is loaded
                    // through runOnUiThread because WebView methods must be called on the UI
                    // thread.
                    boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel result) {
                            // 支付结果返回
                            final String url = result.getReturnUrl();
                            if (!TextUtils.isEmpty(url)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 支付结束，调回到商户 WebView
                                        view.loadUrl(url);
                                    }
                                });
                            }
                        }
                    });
                    // A url that the SDK does not intercept is loaded as a normal page.
                    if (!isIntercepted) {
                        view.loadUrl(url);
                    }
                    return true;
                } else {
                    // A non-http url that contains alipay is consumed and nothing is loaded.
                    return true;
                }
            } else if (url.startsWith("weixin://wap/pay?")) {
                // The pay url is handed to whichever app handles it. If none can, the exception is
                // ignored and the current page stays.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            } else if (url.contains("merchant")) {
                // A merchant url opens the presenter's pay confirmation instead of being loaded.
                mPresenter.openPayConfirm(url);
                return true;
            } else {
                Log.e("shouldOverrideUrl", "elseLast:" + url);
                // Only same-host links get the user agent update and a signed url. For an ownHost
                // of a.com, a link to a.com/x is signed and a link to b.com/x loads unchanged.
                if (TextUtils.equals(ownHost, Uri.parse(url).getHost())) {
                    mPresenter.appendUserAgent(((JSBridgeWeb) view));
                    url = mPresenter.buildSignedUrl(url);
                }
                Map<String, String> extraHeaders = new HashMap<>();
                // Each load from this branch carries a fixed Referer header.
                extraHeaders.put("Referer", "https://shop.example");
                view.loadUrl(url,extraHeaders);
                return true;
            }

        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading blank content first stops the current page, before the view is detached,
            // destroyed and the field cleared.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        // Detached after super.onDestroy, so the presenter no longer calls back into this view.
        mPresenter.detachView();
    }

    @Override
    public void onPause() {
        // pauseTimers is process-wide and affects every WebView in the app; resumeTimers in
        // onResume undoes it.
        webView.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        webView.resumeTimers();
        super.onResume();
    }

    /**
     * Turns the parent LinearLayout into error view plus web view. Every child except the last is
     * removed, then the error view is added at index 0 and fills the parent. For example, [header,
     * webView] becomes [errorView, webView]. A second call removes the earlier errorView first, so
     * it never gets added while it still has a parent.
     */
    public void showErrorPage(WebView webview) {
        LinearLayout webParentView = (LinearLayout) webview.getParent();
        initErrorPage(webview);
        while (webParentView.getChildCount() > 1) {
            webParentView.removeViewAt(0);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        webParentView.addView(mErrorView, 0, layoutParams);
    }

    private void initErrorPage(WebView webview) {
        // Inflated once, so the offline button text reflects connectivity only at the moment of
        // the first error.
        if (mErrorView == null) {
            mErrorView = View.inflate(this, R.layout.layout_main_neterror, null);
            TextView mainNetError_bnt = (TextView) mErrorView.findViewById(R.id.mainNetError_bnt);
            if (!NetworkUtils.isConnected()) {
                mainNetError_bnt.setText(R.string.store_page_error2);
            }
            mainNetError_bnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While offline, retry just toasts the button's text. Once online it strips
                    // the error view the same way as showErrorPage and reloads the page.
                    String title = mainNetError_bnt.getText().toString();
                    if (!NetworkUtils.isConnected()) {
                        showToast(title);
                        return;
                    }
                    LinearLayout webParentView = (LinearLayout) webview.getParent();
                    while (webParentView.getChildCount() > 1) {
                        webParentView.removeViewAt(0);
                    }
                    webview.reload();
                }
            });
        }
    }

    public void takeCameraPhoto() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            // The photo goes into the public DCIM directory under a nanoTime-based name.
            String storageState = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mTakePhotoFile = new File(storageState, System.nanoTime() + ".jpg");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTakePhotoFile));
                this.startActivityForResult(takePictureIntent, REQUEST_FILE_CAMERA_CODE);
            } else {
                try {
                    // Replaces the file chosen above with a temp file that is created on disk
                    // right away.
                    mTakePhotoFile = File.createTempFile("Zhg_wallet_game" + System.nanoTime(), ".jpg", new File(storageState));
                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mTakePhotoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    this.startActivityForResult(takePictureIntent, REQUEST_FILE_CAMERA_CODE);
                } catch (Exception e) {
                    // On failure only the stack trace is logged and no camera is started.
                    e.printStackTrace();
                }


            }
        } else {
            showToast("设备无摄像头");
        }
    }


    /**
     * 交易结果返回刷新
     */
    public boolean wecPayResult(String returnUrl, int refresh) {
        // canGoBack is read before any navigation and is the return value for every mode. Mode 1
        // goes back, or shows a toast when already at the first page; mode 2 loads returnUrl; any
        // other value only returns canGoBack. onActivityResult uses mode 2 with the pay screen's
        // return_url.
        boolean canGoBack = webView.canGoBack();
        switch (refresh) {
            case 1:
                //返回刷新
                if (canGoBack) {
                    webView.goBack();
                } else {
                    showToast(getString(R.string.store_is_frist));
                }
                break;
            // There is no break here: after history is cleared, the signed base API url is loaded
            // by the code of case 2.
            case 3:
                //回到初始页面
                webView.clearHistory();
                returnUrl = mPresenter.buildSignedUrl(AppConfig.apiBaseUrl(this));
            case 2:
                //刷新当前页面
                webView.loadUrl(returnUrl);
                break;
        }
        return canGoBack;
    }

}
