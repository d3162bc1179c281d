/* Stand-in for the QQ connect SDK (not served): how sign-in and share report their outcome. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
