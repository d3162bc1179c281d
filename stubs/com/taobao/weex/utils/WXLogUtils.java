/* Stand-in for Weex's logger (not served): writes to android.util.Log. */
package com.taobao.weex.utils;

import android.util.Log;

public class WXLogUtils {
    public static void e(String msg, Throwable e) {
        Log.e("weex", msg, e);
    }
}
