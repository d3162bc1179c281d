/* Stand-in for the Hyphenate chat SDK (not served; the real SDK wraps native code): the callback that reports how a call (login, sending a message) ended. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
