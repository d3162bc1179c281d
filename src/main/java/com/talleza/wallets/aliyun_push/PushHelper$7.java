package com.talleza.wallets.aliyun_push;

import com.alibaba.sdk.android.push.CommonCallback;
import com.talleza.utilslibrary.util.LogUtils;

class PushHelper$7 implements CommonCallback {
    PushHelper pushHelper;

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        LogUtils.debug(pushHelper.tag, "onFailed: " + "turn on push channel failed." + "errorCode: " + errorCode + ", errorMsg:" + errorMessage + "\n");
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.debug(pushHelper.tag, "onSuccess: " + "turn on push channel success\n");
    }
}
