package com.talleza.wallets.aliyun_push;

import com.alibaba.sdk.android.push.CommonCallback;
import com.talleza.utilslibrary.util.LogUtils;

class PushHelper$10 implements CommonCallback {
    String tagName;
    PushHelper pushHelper;

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        LogUtils.debug(pushHelper.tag, "onFailed: " + "unbind tag " + tagName + " failed." + "errorCode: " + errorCode + ", errorMsg:" + errorMessage + "\n");
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.debug(pushHelper.tag, "onSuccess: " + "nbind tag " + tagName + " success\n");
    }
}
