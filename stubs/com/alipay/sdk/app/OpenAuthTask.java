/* Stand-in for the Alipay SDK's OpenAuthTask (not served; a sign-in service that cannot be reached here): every
 * authorisation ends as cancelled by the user (code 6001) with no auth code. */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public class OpenAuthTask {
    public static final int OK = 9000;
    public static final int USER_CANCELLED = 6001;

    public enum BizType {
        AccountAuth
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback, boolean isShowLoading) {
        if (callback != null) {
            callback.onResult(USER_CANCELLED, "Alipay is not available: the authorisation was cancelled", new Bundle());
        }
    }
}
