/*
 * Application entry point that starts the app's services in a fixed order. attachBaseContext
 * installs MultiDex. onCreate then, on the main thread, stores the application context statically,
 * gets the database helper, and starts TTS, the dependency graph, the web and Weex extensions,
 * push, network monitoring, IM and analytics. One background thread then sets up the router,
 * chooses and saves the UI language, configures Retrofit, sets image long-press handling, starts
 * X5 and sets the analytics page mode. The static getters return null until onCreate has set their
 * fields.
 */
package com.talleza.wallets;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.donkingliang.imageselector.ImageOperationManager;
import com.talleza.databaselibrary.DatabaseHelper;
import com.talleza.utilslibrary.BaseApp;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.business.multilanguage.LanguageUtil;
import com.talleza.utilslibrary.config.AppConfig;
import com.talleza.utilslibrary.retrofit.RequestConfig;
import com.talleza.utilslibrary.retrofit.RetrofitManager;
import com.talleza.utilslibrary.util.DebugUtils;
import com.talleza.wallets.aliyun_push.PushHelper;
import com.talleza.wallets.di.AppGraph;
import com.talleza.wallets.di.DaggerAppComponent;
import com.talleza.wallets.di.module.AppModule;
import com.talleza.wallets.util.ChatImageLongClickOperation;
import com.talleza.wallets.util.tts.TtsHelper;
import com.talleza.wallets.util.webexpand.WebExpandHelper;
import com.talleza.wallets.util.webexpand.weexexpand.ZhgWeexModule;
import com.sollario.library.NetworkMonitor;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.lwcd.weexexpand.WeexExpandManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

// 主项目
public class TallezaWalletsApp extends BaseApp {

    private static DatabaseHelper databaseHelper;
    /**
     * Set to this Application in onCreate and null before that; the background startup thread
     * reads it.
     */
    private static Context appContext;
    /**
     * Built once by initAppComponent; getAppComponent returns null if it is called before
     * onCreate.
     */
    private static AppGraph appComponent;

    public static AppGraph getAppComponent() {
        return appComponent;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
        // when startup code needs them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that every later step, including the background thread, sees a
        // non-null context.
        appContext = this;
        databaseHelper = DatabaseHelper.getInstance(this);

        TtsHelper.getInstance(this).init();   //Tts初始化
        initAppComponent();

        WebExpandHelper.getInstance().init(this);// 初始化Web扩展框架
        WeexExpandManager.getInstance().registerModule(this, "zhgModule", ZhgWeexModule.class);// 注册zhgModule weex模块

        PushHelper.getInstance(this).initCloudChannel(this);        // 注册阿里云推送
        NetworkMonitor.getInstance().register(this);                // 初始化网络状态监听

        initEaseUI();                                               // IM聊天

        // Logging follows DebugUtils.isDebug. It is set before UMConfigure.init so it takes effect
        // from initialisation on.
        UMConfigure.setLogEnabled(DebugUtils.isDebug(this));        // 设置友盟Log开关
        // The push app id is passed as the analytics app key, and "TALLEZA" is the channel.
        UMConfigure.init(this, AppConfig.pushAppId(this), "TALLEZA",
                UMConfigure.DEVICE_TYPE_PHONE, null);               // 初始化友盟基础库
        // onCreate does not wait for this thread. Its steps run in order on the thread while the
        // main thread continues, so routing, request configuration and X5 become ready some time
        // after onCreate returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initArouter();
                SettingStore settingStore = new SettingStore(appContext);
                // Example: on first launch nothing is stored, so lang comes back empty, the system
                // locale supplies something like "en", and that value is saved; later launches
                // read "en" and skip the locale lookup.
                String lang = settingStore.getString("multi_language", "");
                if (TextUtils.isEmpty(lang)) { //如果为空就取系统语言
                    lang = getResources().getConfiguration().locale.getLanguage();
                }
                // Written back on every launch, even when unchanged, so the key is present before
                // initRetrofit reads it just below.
                settingStore.put("multi_language", lang);
                // Configured once the language is saved, so the first run's requests carry it too.
                initRetrofit();
                // The language is applied here through LanguageUtil only below API level 24; on 24
                // and above this thread does not apply it.
                if (Build.VERSION.SDK_INT < 24) {
                    LanguageUtil.setLanguage(appContext, lang);
                }
                ImageOperationManager.getmInstance().setOperation(new ChatImageLongClickOperation());

                initX5();

                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            }
        }).start();
    }

    /**
     * 初始化X5
     */
    private void initX5() {
        // Both callbacks are empty, so the outcome of X5 initialisation, including whether the X5
        // core is used, is not acted on.
        com.tencent.smtt.sdk.QbSdk.PreInitCallback cb = new com.tencent.smtt.sdk.QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                // 内核初始化完成
            }

            /**
             * 预初始化结束
             * @param isX5 是否使用X5内核
             */
            @Override
            public void onViewInitFinished(boolean isX5) {

            }
        };
        //X5初始化
        com.tencent.smtt.sdk.QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * 初始化路由
     */
    private void initArouter() {
        // Log and debug mode are turned on only in debug builds, and they are set before
        // ARouter.init.
        if (DebugUtils.isDebug(this)) {           // 仅调试时开启
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
        }
        ARouter.init(this);
    }

    /**
     * 初始化Retrofit
     */
    private void initRetrofit() {
        // Reads the "walletSetting" preferences directly instead of through SettingStore, using
        // the "multi_language" key that the background thread has just written.
        SharedPreferences sp = getSharedPreferences("walletSetting", Context.MODE_PRIVATE);
        // Falls back to "zh" if no language is stored.
        String language = sp.getString("multi_language", "zh");
        // token is null when none is stored and is passed on as is. Language and token are read
        // only once, at startup.
        String token = sp.getString("token", null);
        RetrofitManager.getInstance(this)
                .setConfig(new RequestConfig()
                        .setLanguage(language)
                        .setToken(token));
    }

    /**
     * IM聊天
     */
    private void initEaseUI() {
        EMOptions options = new EMOptions();  // 可以根据options设置一些属性
        EaseUI.getInstance().init(this, options);  // 初始化
        try {
            // A failure to switch the app key is only printed, and startup continues with EaseUI
            // already initialised.
            EMClient.getInstance().changeAppkey(AppConfig.easemobAppKey(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAppComponent() {
        // The null check keeps a single graph per process, so a later call reuses it.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(this))
                    .build();
        }
        // With DaggerAppComponent, inject does not inject any members into the app.
        appComponent.inject(this);
    }
}
