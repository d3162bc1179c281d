/* Stand-in for Aliyun push (not served): gives the app's one CloudPushService. With no push server here, the service
 * keeps its state in memory: init gives the device an id, register succeeds once init ran and the app key and
 * secret are set, bindAccount needs a registered device, unbindAccount drops the bound account. */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {
    private static final InMemoryPushService service = new InMemoryPushService();

    public static void init(Context context) {
        service.init();
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }

    private static final class InMemoryPushService implements CloudPushService {
        private String deviceId;
        private String appKey;
        private String appSecret;
        private boolean registered;
        private String account;

        synchronized void init() {
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
            }
        }

        @Override
        public synchronized void setAppkey(String appKey) {
            this.appKey = appKey;
        }

        @Override
        public synchronized void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            String failure = null;
            synchronized (this) {
                if (deviceId == null) {
                    failure = "PushServiceFactory.init was not called";
                } else if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
                    failure = "The app key or app secret is missing";
                } else {
                    registered = true;
                }
            }
            if (failure != null) {
                callback.onFailed("REGISTER_FAILED", failure);
            } else {
                callback.onSuccess(deviceId);
            }
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            boolean ok;
            synchronized (this) {
                ok = registered && !TextUtils.isEmpty(account);
                if (ok) {
                    this.account = account;
                }
            }
            if (ok) {
                callback.onSuccess(account);
            } else {
                callback.onFailed("BIND_FAILED", registered ? "The account is empty" : "The device is not registered");
            }
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            boolean ok;
            synchronized (this) {
                ok = registered;
                if (ok) {
                    account = null;
                }
            }
            if (ok) {
                callback.onSuccess("");
            } else {
                callback.onFailed("UNBIND_FAILED", "The device is not registered");
            }
        }
    }
}
