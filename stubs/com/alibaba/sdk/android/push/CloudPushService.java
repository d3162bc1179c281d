/* Stand-in for Aliyun push (not served): the push channel. Registering needs the app key and secret; binding an
 * account needs a registered device. Outcomes are reported through CommonCallback. */
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void setAppkey(String appKey);

    void setAppSecret(String appSecret);

    void register(Context context, CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
