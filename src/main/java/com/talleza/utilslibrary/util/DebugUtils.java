/*
 * Reads one flag from the application's manifest info on every call.
 */
package com.talleza.utilslibrary.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Tells whether the running build is a debuggable one (turns on SDK logging and test screens).
 */
public class DebugUtils {

    public static boolean isDebug(Context context) {
        // Tests the FLAG_DEBUGGABLE bit, which is set when the manifest marks the app debuggable.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
