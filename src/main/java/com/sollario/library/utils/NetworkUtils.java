/*
 * Answers connectivity questions from the active network that ConnectivityManager reports, looked
 * up afresh on each call. getNetworkType condenses it into the strings that subscribers compare
 * against their mode.
 */
package com.sollario.library.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sollario.library.NetworkMonitor;

/**
 * Network state of the application that NetworkMonitor was initialised with.
 */
public class NetworkUtils {

    /**
     * Type names handed to subscribers.
     */
    public static final String TYPE_WIFI = "WIFI";
    public static final String TYPE_MOBILE = "MOBILE";
    public static final String TYPE_NONE = "NONE";

    @SuppressLint("MissingPermission")
    private static NetworkInfo activeNetwork() {
        // Every check starts here, so NetworkMonitor must already hold the application before any
        // of these methods is called.
        ConnectivityManager cm = (ConnectivityManager) NetworkMonitor.getInstance().getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated like having no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * True when there is an active network and it is connected.
     */
    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /**
     * True when there is an active network that can be used.
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isAvailable();
    }

    /**
     * WIFI, MOBILE, NONE when nothing is connected, or the system's name of any other type.
     */
    public static String getNetworkType() {
        NetworkInfo info = activeNetwork();
        // A network that exists but is not yet connected still reports NONE.
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return TYPE_MOBILE;
        }
        // Upper-cased with the default locale, so a subscriber mode must match this exact
        // spelling.
        return info.getTypeName().toUpperCase();
    }
}
