/* Stand-in for the QQ connect SDK's Tencent (not served; QQ cannot be reached here): sharing never happens and
 * ends as cancelled (IUiListener.onCancel); since no QQ screen is ever opened, no activity result is QQ's, and a
 * result handed over anyway answers cancelled. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Always false in this stub, and the listener is never called; the QQ SDK instead returns true
     * for its own request codes and passes the result to the listener.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
        return true;
    }
}
