/*
 * Singleton that chooses how network changes are observed. On Lollipop and later it registers a
 * NetworkCallback with ConnectivityManager; on older versions it registers a NetStateReceiver for
 * CONNECTIVITY_ACTION broadcasts. The register and unregister methods forward objects to whichever
 * of the two init created, so init must run first or they hit a null field.
 */
package com.sollario.library;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;

/**
 * 网络监听器
 */
@SuppressLint("NewApi")
public class NetworkMonitor {
    /**
     * 网络状态广播接收器
     */
    private NetStateReceiver receiver;

    private static NetworkMonitor instance = new NetworkMonitor();

    private  Application application;

    /***************************************
     * NetworkCallback
     ***************************************/
    private NetworkCallback callback;

    private NetworkMonitor() {

    }

    public static NetworkMonitor getInstance() {
        return instance;
    }

    /**
     * Used by init, register and unregister alike, so all three pick the same path on a given
     * device.
     */
    public static boolean isNetworkCallbackSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }


    @SuppressLint("MissingPermission")
    public void init(Application application) {
        this.application = application;

        if (isNetworkCallbackSupported()) {
            callback = new NetworkCallback();

            // The builder gets no extra criteria before build.
            NetworkRequest request = new NetworkRequest.Builder().build();

            // Works only because the field was set above; moving that assignment later makes
            // getApplication throw.
            ConnectivityManager cm = (ConnectivityManager)
                    NetworkMonitor.getInstance().getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // If cm is null, callback still exists, so register succeeds but no changes are
            // reported.
            if(cm != null) cm.registerNetworkCallback(request, callback);
        } else {
            receiver = new NetStateReceiver();


            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            application.registerReceiver(receiver, intentFilter);
        }
    }

    public void register(Object o) {
        if (isNetworkCallbackSupported()) {
            callback.register(o);
        } else {
            receiver.register(o);
        }
    }


    /**
     * Throws until init has stored an application.
     */
    public Application getApplication() {
        if (application != null) return application;
        else throw new RuntimeException("application can't be null");
    }

    public void unregister(Object o) {
        if (isNetworkCallbackSupported()) {
            callback.unregister(o);
        } else {
            receiver.unregister(o);
        }
    }
}
