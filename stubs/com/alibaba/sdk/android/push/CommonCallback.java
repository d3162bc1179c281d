/* Stand-in for Aliyun push (not served; the real SDK ships native code): how the push service reports the outcome of a call. */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
