package com.talleza.wallets.aliyun_push;

import com.alibaba.sdk.android.push.CommonCallback;
import com.talleza.utilslibrary.util.LogUtils;

class PushHelper$14 implements CommonCallback {
    PushHelper pushHelper;

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        LogUtils.debug(pushHelper.tag, "onFailed: " + "list aliases failed. " + "errorCode:" + errorCode + " errorMsg:" + errorMessage);
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.debug(pushHelper.tag, "onSuccess: " + "aliases:" + response + " \n");
    }
}
