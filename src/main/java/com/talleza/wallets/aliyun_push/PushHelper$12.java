package com.talleza.wallets.aliyun_push;

import com.alibaba.sdk.android.push.CommonCallback;
import com.talleza.utilslibrary.util.LogUtils;

class PushHelper$12 implements CommonCallback {
    String aliasName;
    PushHelper pushHelper;

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        LogUtils.debug(pushHelper.tag, "onFailed: " + "add alias " + aliasName + " failed." + "errorCode: " + errorCode + ", errorMsg:" + errorMessage + "\n");
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.debug(pushHelper.tag, "onSuccess: " + "add alias " + aliasName + " success\n");
    }
}
