/* Stand-in for the Hyphenate chat SDK's logger (not served): writes to android.util.Log. */
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
