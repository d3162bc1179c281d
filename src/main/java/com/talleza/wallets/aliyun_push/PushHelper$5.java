package com.talleza.wallets.aliyun_push;

import com.alibaba.sdk.android.push.CommonCallback;
import com.talleza.utilslibrary.util.LogUtils;

class PushHelper$5 implements CommonCallback {
    String phoneNumber;
    PushHelper pushHelper;

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        LogUtils.debug(pushHelper.tag, "onFailed: " + "bind phone number " + phoneNumber + " failed." + "errorCode: " + errorCode + ", errorMsg:" + errorMessage + "\n");
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.debug(pushHelper.tag, "onSuccess: " + "bind phone number " + phoneNumber + " success\n");
    }
}
