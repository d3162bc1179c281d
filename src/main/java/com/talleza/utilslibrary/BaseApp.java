/*
 * Application subclass that keeps its running instance in a static field. Before any activity is
 * created, it initialises logging, then the settings AppConfig holds as fields, then the network
 * monitor, in that order.
 */
package com.talleza.utilslibrary;

import android.app.Application;

import com.sollario.library.NetworkMonitor;
import com.talleza.utilslibrary.config.AppConfig;
import com.talleza.utilslibrary.util.LogUtils;

/**
 * Base Application of the app: keeps the running instance for code without a context and
 * initialises what this library's helpers read before any screen starts.
 */
public class BaseApp extends Application {

    private static BaseApp instance;

    /**
     * Returns null until onCreate has run.
     */
    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance is non-null for everything that runs after this line.
        instance = this;
        LogUtils.init(this);
        // AppConfig.sampleKey stays null until this line has run.
        AppConfig.init(this);
        // NetworkUtils and NetworkMonitor.register need the application, so the monitor is
        // initialised here, before a subclass registers anything or a request checks the network.
        NetworkMonitor.getInstance().init(this);
    }
}
