/*
 * Routes android.util.Log calls through a static isDebug flag, so logs are written only for
 * debuggable builds. init sets the flag from the app's FLAG_DEBUGGABLE bit; until init runs the
 * flag stays false and every method logs nothing.
 */
package com.talleza.utilslibrary.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * @desc: 日志工具类
 */
public class LogUtils {
    /*application info flag should be FLAG_DEBUGGABLE*/
    public static boolean isDebug;


    public static void init(Context context) {
        isDebug = isApkDebug(context);
    }

    public static void debug(String tag, String msg) {
        if (isDebug)
            Log.d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable throwable) {
        if (isDebug)
            Log.d(tag, msg, throwable);
    }

    public static void warn(String tag, String msg) {
        if (isDebug)
            Log.w(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        if (isDebug)
            Log.e(tag, msg, throwable);
    }

    public static void error(String tag, String msg) {
        if (isDebug)
            Log.e(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }


    /**
     * judge apk debug packet or not by ApplicationInfo#flags
     */
    private static boolean isApkDebug(Context context) {
        boolean show = false;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Bit test: the flag is set when ApplicationInfo.flags has FLAG_DEBUGGABLE, as in a
            // build with android:debuggable enabled.
            show = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            LogUtils.error("isApkDebug", "" + show);
        } catch (Exception e) {
            // Any failure reading the app info counts as a release build; this one failure is
            // logged straight through Log.e so the flag cannot hide it.
            show = false;
            Log.e("=====:" + LogUtils.class.getSimpleName(), "isApkDebug: LogUtils init failed !");
            LogUtils.error("=====:" + LogUtils.class.getSimpleName(), "" + show);
        }
        return show;
    }
}
