/*
 * Keeps registered objects together with the subscriber methods found for them at registration,
 * and on every network gain or loss posts one notification pass to the main thread. Each pass
 * reads the network type at that moment and walks all registrations, so several quick changes
 * produce several passes.
 */
package com.sollario.library;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import com.sollario.library.bean.SubscriberMethod;
import com.sollario.library.utils.NetworkUtils;
import com.sollario.library.utils.SubscriberFinder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Network listener used from API 21 on (NetStateReceiver does the same before): it keeps the
 * registered subscribers and notifies them on the main thread when a network comes or goes.
 */
public class NetworkCallback extends ConnectivityManager.NetworkCallback {

    /**
     * Keyed by the subscriber itself, so its equals and hashCode decide what counts as already
     * registered.
     */
    private final Map<Object, List<SubscriberMethod>> registrations = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void register(Object o) {
        // A second register of the same object is ignored, as in NetStateReceiver.
        if (registrations.containsKey(o)) {
            return;
        }
        // The reflection scan runs once here; a badly declared @Subscribe method throws and
        // nothing is stored.
        registrations.put(o, SubscriberFinder.findSubscriberMethods(o));
    }

    public void unregister(Object o) {
        registrations.remove(o);
    }

    @Override
    public void onAvailable(Network network) {
        dispatch();
    }

    @Override
    public void onLost(Network network) {
        dispatch();
    }

    /**
     * The system calls back on its own thread; subscribers are called on the main thread, where
     * they register, with the type read at that moment.
     */
    private void dispatch() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SubscriberFinder.notifyNetworkChange(NetworkUtils.getNetworkType(), registrations);
            }
        });
    }
}
