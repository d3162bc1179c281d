/*
 * Adds isConnected as another name for isNetworkConnected; all other checks are inherited.
 */
package com.sollario.library.util;

/**
 * The same checks as com.sollario.library.utils.NetworkUtils, under the name some callers import.
 */
public class NetworkUtils extends com.sollario.library.utils.NetworkUtils {

    public static boolean isConnected() {
        return isNetworkConnected();
    }
}
