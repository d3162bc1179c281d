/*
 * Receives connectivity-change broadcasts and passes the current network type, together with every
 * registered object and its subscriber methods, to SubscriberFinder.notifyNetworkChange. The
 * register method scans an object once with SubscriberFinder.findSubscriberMethods and caches the
 * result in a map keyed by that object. The unregister method drops the object's entry.
 */
package com.sollario.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.sollario.library.bean.SubscriberMethod;
import com.sollario.library.utils.NetworkUtils;
import com.sollario.library.utils.SubscriberFinder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络状态广播接收者
 */
public class NetStateReceiver extends BroadcastReceiver {
    private String networkType = "NONE";
    /**
     * Keys follow equals/hashCode, so two objects that compare equal share one entry.
     */
    private Map<Object, List<SubscriberMethod>> registrations = new HashMap<>();

    /**
     * 注册方法
     */
    public void register(Object o) {
        List<SubscriberMethod> methodsInClass = registrations.get(o);
        // A non-null entry means the object is already registered, so repeat calls skip the
        // rescan.
        if (methodsInClass != null) {
            return;
        }

        methodsInClass = SubscriberFinder.findSubscriberMethods(o);
        registrations.put(o, methodsInClass);
    }

    /**
     * 取消注册
     */
    public void unregister(Object o) {
        if (registrations.isEmpty()) {
            return;
        }

        registrations.remove(o);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Stops equalsIgnoreCase from being called on a null action.
        if (null == intent || null == intent.getAction()) return;

        if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
            Log.d("network_monitor_tag", "network change");

            // Refreshed before notifying so subscribers receive the new type; isConnected below is
            // only logged.
            networkType = NetworkUtils.getNetworkType();

            boolean isConnected = NetworkUtils.isNetworkAvailable();
            Log.d("network_monitor_tag", isConnected ? "network connect" : "network disconnect");

            SubscriberFinder.notifyNetworkChange(networkType, registrations);

        }
    }


}
