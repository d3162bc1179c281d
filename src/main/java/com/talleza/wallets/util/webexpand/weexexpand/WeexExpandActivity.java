/*
 * Hosts a Weex page that renders either a bundle URL directly or a locally cached bundle, which
 * WeexExpandPresenter checks, downloads and unpacks by app id. The static starters pack the URL,
 * title, id and JSON parameter into the intent. initViewsAndListener reads them, builds the
 * WXSDKInstance on the render container and chooses the path. The presenter calls back loadLocal
 * and updateWeexAppInfo. Every activity lifecycle step is forwarded to the same instance, which is
 * non-null only after initViewsAndListener has run.
 */
package com.talleza.wallets.util.webexpand.weexexpand;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.walletlib.mvp.model.WeexScanParam;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.mine.WeexAppUpdateBean;
import com.talleza.wallets.util.MeasureUtils;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.webexpand.BaseWebExpandActivity;
import com.talleza.wallets.util.webexpand.WebExpandHelper;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.RenderContainer;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WeexExpandActivity extends BaseWebExpandActivity implements IWeexExpandView, IWXRenderListener {
    private static final String TAG = "WeexExpandActivity";
    /**
     * Created in initViewsAndListener; the lifecycle overrides null-check it so they do nothing if
     * it was never created.
     */
    private WXSDKInstance mInstance;
    private TextView gameTitle;
    /**
     * Set from the boolean "debug" extra; when true the bundle URL is rendered directly even if an
     * id was also passed.
     */
    private boolean mdebugMode = false;
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_NAME_EN = "extra_name_en";
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_PARAM = "extra_param";
    /**
     * Remote bundle address from EXTRA_URL; null when the activity is started by id only.
     */
    private String bundleUrl;
    /**
     * App id from EXTRA_ID, 0 when absent; a non-zero id sends the activity through the
     * presenter's version check instead of the URL.
     */
    private int mId;
    /**
     * Optional JSON from EXTRA_PARAM, parsed as a WeexScanParam and pushed to the page once it
     * first appears.
     */
    private String mJsonParam;

    private void loadUrl() {
        // Renders asynchronously straight from the network address; nothing is cached, so the
        // presenter is not involved on this path.
        mInstance.renderByUrl("activity_sign", bundleUrl, null, null, WXRenderStrategy.APPEND_ASYNC);
    }

    private WeexExpandPresenter mPresenter;

    /*拉取大转盘*/
    public static void prizeDraw(Activity activity) {
        // No id is set, so the activity reads id 0 with a URL present and takes the direct-render
        // path.
        Intent intent = new Intent(activity, WeexExpandActivity.class);
        intent.putExtra(EXTRA_URL, "https://gitee.com/example-dev/wallet-weex/raw/master/index.js");
        intent.putExtra(EXTRA_NAME, "签到中心");
        activity.startActivity(intent);
    }


    /**
     * Marks the start as debug, which forces direct rendering; an empty url falls back to the
     * fixed default bundle.
     */
    public static void startTestWeex(Activity activity, final String url) {
        Intent intent = new Intent(activity, WeexExpandActivity.class);
        intent.putExtra(EXTRA_URL, TextUtils.isEmpty(url) ? "https://gitee.com/example-dev/wallet-weex/raw/master/index.js" : url);
        intent.putExtra(EXTRA_NAME, "小程序测试");
        intent.putExtra("debug", true);
        activity.startActivity(intent);
    }

    /**
     * No URL is passed, so the activity takes the presenter path and runs checkAppUpdate for this
     * id; an empty json is left out of the intent instead of being stored as an empty extra.
     */
    public static void startWeexAppById(Activity activity, final int id, final String json) {
        Intent intent = new Intent(activity, WeexExpandActivity.class);
        intent.putExtra(EXTRA_ID, id);
        if (!TextUtils.isEmpty(json))
            intent.putExtra(EXTRA_PARAM, json);
        activity.startActivity(intent);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_weex_expand);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initViewsAndListener() {
        // The presenter must be attached before any of its callbacks can reach this view; after
        // detachView clears the reference, those callbacks skip their work.
        mPresenter = new WeexExpandPresenter(this);
        mPresenter.attachView(this);
        mId = getIntent().getIntExtra(EXTRA_ID, 0);
        mJsonParam = getIntent().getStringExtra(EXTRA_PARAM);
        mImmersionBar.barColor(R.color.bg_market).statusBarDarkFont(true).fitsSystemWindows(false)
                .init();
        MeasureUtils.setLayoutPadding(this, findViewById(R.id.top_utils));
        gameTitle = findViewById(R.id.ic_game_title);
        bundleUrl = this.getIntent().getStringExtra(EXTRA_URL);
        RenderContainer renderContainer = findViewById(R.id.weex_content);
        // The instance needs its container and render listener before either render call, since
        // results are drawn into that container.
        mInstance = new WXSDKInstance(this);
        mInstance.setRenderContainer(renderContainer);
        mInstance.registerRenderListener(this);
        mdebugMode = getIntent().getBooleanExtra("debug", false);
        // Example: startWeexAppById(a, 7, null) gives mId 7, no URL and no debug flag, so the else
        // branch runs; prizeDraw gives mId 0 with a URL, so loadUrl runs.
        if (mdebugMode || (mId == 0 && !TextUtils.isEmpty(bundleUrl))) {
            loadUrl();
        } else {
            // Storage access is requested because the presenter downloads and unpacks the bundle
            // into the cache. The check starts only once permission is granted, under a progress
            // indicator that the presenter later hides.
            applyPermission(getString(R.string.kyc_cert_photo_hint_title), "该操作需要文件读取权限", new BaseActivity.PermissionCallback() {
                @Override
                public void onAnalyzeSuccess() {
                    showProgress("");
                    mPresenter.checkAppUpdate(mId);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }


    @Override
    public void loadLocal(String filePath) {
        // Nothing is rendered if the file is missing; the presenter calls this only after finding
        // index.js.
        File file = new File(filePath);
        if (file.exists()) {
            // The presenter reads the whole bundle into a string, and it is rendered as source
            // rather than by URL.
            mInstance.render("activity_sign", mPresenter.loadAssetttt(filePath), null, null, WXRenderStrategy.APPEND_ASYNC);
            if (!TextUtils.isEmpty(mJsonParam)) {
                // The parameter waits until the instance becomes visible, and the listener removes
                // itself after one delivery, so later appearances do not resend it. If parsing
                // yields null the listener stays registered and tries again on the next
                // appearance.
                mInstance.addOnInstanceVisibleListener(new WXSDKInstance.OnInstanceVisibleListener() {
                    @Override
                    public void onAppear() {
                        WeexScanParam param = new Gson().fromJson(mJsonParam
                                , new TypeToken<WeexScanParam>() {
                                }.getType());
                        if (param != null) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("route", param.getRoute());
                            // The data part is serialised back to JSON text, so the page's qrcode
                            // event receives route as given and data as a string.
                            map.put("data", new Gson().toJson(param.getData()));
                            mInstance.fireGlobalEventCallback("qrcode", map);
                            mInstance.removeOnInstanceVisibleListener(this);
                        }
                    }

                    @Override
                    public void onDisappear() {

                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        // Besides destroying the instance, the callback registered with WebExpandHelper is set to
        // null, and the presenter is detached so late network or download callbacks find a null
        // view.
        super.onDestroy();
        if (mInstance != null) {
            mInstance.onActivityDestroy();
        }
        WebExpandHelper.getInstance().setWeexExpandCallBack(null);
        mPresenter.detachView();
        RxBusHelper.getInstance().unSubcribe();
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mInstance != null) {
            mInstance.onActivityPause();
        }
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        Log.i(TAG, "onRefreshSuccess");
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        Log.i(TAG, "onRenderSuccess");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mInstance != null) {
            mInstance.onActivityResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mInstance != null) {
            mInstance.onActivityStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mInstance != null) {
            mInstance.onActivityStop();
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
    }

    @Override
    public void updateWeexAppInfo(WeexAppUpdateBean weexAppUpdateBean) {
        // The title comes from the presenter's fetched program name; a null bean leaves the title
        // unchanged.
        if (weexAppUpdateBean != null)
            gameTitle.setText(weexAppUpdateBean.getProgram_name());
    }

}
