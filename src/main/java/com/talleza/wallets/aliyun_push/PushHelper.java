/*
 * Keeps one process-wide handle on the Alibaba Cloud push client and ties the logged-in user's id
 * to the push service as its account. The first getInstance call builds the singleton and
 * subscribes it on RxBusHelper to UserData events. initCloudChannel creates the notification
 * channels and registers the device, and the shared registered flag records whether registration
 * succeeded. A UserData event binds the account only once registered is true, and logout unbinds
 * the account and calls unSubcribe on RxBusHelper. The nested static callback classes only log the
 * outcome of each push operation.
 */
package com.talleza.wallets.aliyun_push;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.talleza.utilslibrary.config.AppConfig;
import com.talleza.utilslibrary.util.LogUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.logins.UserData;
import com.talleza.wallets.util.NotificationUtils;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.user.UserInfoHelper;

import io.reactivex.functions.Consumer;

/**
 * @description 推送绑定账号帮助类(提供保持单例的推送客户端cloudPushService)
 *
 */

public class PushHelper {
    /**
     * Log tag; the nested callback classes read it through their pushHelper field.
     */
    final String tag = PushHelper.class.getSimpleName();

    /**
     * volatile so that a thread reading instance outside the lock sees a fully constructed object.
     */
    private static volatile PushHelper instance = null;
    private CloudPushService cloudPushService;
    private Context appContext;
    /**
     * Set by the register and unbind callbacks. It gates binding: UserData events are ignored
     * until registration has succeeded.
     */
    private boolean registered = false;

    /**
     * Runs once per process, so the RxBus subscription below is made only once. Nothing in this
     * class subscribes again after logout.
     */
    private PushHelper(Context context){
        appContext = context;
        cloudPushService = PushServiceFactory.getCloudPushService();
        RxBusHelper.getInstance().subscribe(appContext, UserData.class, new Consumer<UserData>() {
            @Override
            public void accept(UserData userData) throws Exception {
                onUserData(userData);
            }

            public void onUserData(UserData userData) {
                if (userData!=null) {
                    // A UserData event that arrives before registration succeeds is dropped. It is
                    // not queued for later.
                    if (registered) {
                        bindUserAccount();
                    }
                }
            }
        });
    }

    /**
     * Double-checked locking: the unsynchronized null check avoids taking the lock on every call,
     * and the second check inside the lock stops two racing threads from both constructing.
     */
    public static PushHelper getInstance(Context context){
        if (instance==null) {
            synchronized (PushHelper.class){
                if (instance==null) {
                    // Stores the application context rather than the caller's, so the long-lived
                    // singleton does not hold on to an Activity.
                    instance = new PushHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 绑定账号
     */
    public void bindUserAccount(){
        // Reads the id from UserInfoHelper's stored user data and converts it with String.valueOf.
        // That user data must be present when this runs.
        final String userId = String.valueOf(UserInfoHelper.getInstance(appContext).getUserData().getId());
        if(TextUtils.isEmpty(userId)){
            LogUtils.debug(tag, "bindAccount: " + "用户Id为空");
            return;
        }
        // The result arrives asynchronously in the callback. This method returns before the bind
        // has finished.
        cloudPushService.bindAccount(userId, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.debug(tag, "onSuccess: " + "bind account " + userId + " success\n");

            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.debug(tag,  "onFailed: " + "bind account "+ userId + " failed." + "errorCode: " + errorCode +
                        ", errorMsg:" + errorMessage);
            }
        });
    }

    /**
     * 账户解绑
     */
    public void unbindUserAccount(){
        // registered is cleared only when the unbind succeeds. After a failure the flag stays as
        // it was, so later UserData events can still trigger a bind.
        cloudPushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                registered = false;
                LogUtils.debug(tag, "onSuccess: " + "unbind account success\n");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.debug(tag, "onFailed: " + "bind account failed." + "errorCode: " + errorCode +
                        ", errorMsg:" + errorMessage + "\n");
            }
        });
    }

    /**
     * 推送通道初始化
     */
    public void initCloudChannel(Context context){
        // Creates the "friend" and "wallet" notification channels from localized names and
        // descriptions. The channels are created on the stored application context, while the
        // strings come from the context passed in.
        NotificationUtils.createNotificationChannel(appContext, "friend", context.getString(R.string.chat), context.getString(R.string.chat_message_notify));
        NotificationUtils.createNotificationChannel(appContext, "wallet", context.getString(R.string.wallet), context.getString(R.string.notify_from_wallet));
        // The factory is initialised before the service is fetched, and this freshly fetched
        // service is the one configured and registered below.
        PushServiceFactory.init(context);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The app key is set from AppConfig.appId and the app secret from AppConfig.appKey.
        pushService.setAppkey(AppConfig.appId(context));
        pushService.setAppSecret(AppConfig.appKey(context));
        // Registration is asynchronous. registered flips to true only in onSuccess, so account
        // binding through UserData waits until then.
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                registered = true;
                LogUtils.debug(tag, "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                registered = false;
                LogUtils.debug(tag, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    /**
     * The unbind request is sent before unSubcribe is called, but its result arrives later in the
     * callback.
     */
    public void logout(){
        this.unbindUserAccount();
        RxBusHelper.getInstance().unSubcribe();
    }

    /**
     * Like the other nested callbacks, its fields are assigned directly because there is no
     * constructor. pushHelper must be set before the callback fires, since both methods read
     * pushHelper.tag.
     */
    static class BindPhoneNumberCallback implements CommonCallback {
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

    static class UnbindPhoneNumberCallback implements CommonCallback {
        PushHelper pushHelper;

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            LogUtils.debug(pushHelper.tag,  "onFailed: " + "bind phone number " + " failed." + "errorCode: " + errorCode + ", errorMsg:" + errorMessage + "\n");
        }

        @Override
        public void onSuccess(String response) {
            LogUtils.debug(pushHelper.tag, "onSuccess: " + "unbind phone number success\n");
        }
    }

    static class TurnOnPushCallback implements CommonCallback {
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

    static class TurnOffPushCallback implements CommonCallback {
        PushHelper pushHelper;

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            LogUtils.debug(pushHelper.tag, "onFailed: " + "turn off push channel failed." + "errorCode: " + errorCode + ", errorMsg:" + errorMessage + "\n");
        }

        @Override
        public void onSuccess(String response) {
            LogUtils.debug(pushHelper.tag, "onSuccess: " + "turn off push channel success\n");
        }
    }

    static class BindTagCallback implements CommonCallback {
        String tagName;
        PushHelper pushHelper;

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            LogUtils.debug(pushHelper.tag, "onFailed: " + "bind tag " + tagName + " failed." + "errorCode: " + errorCode + ", errorMsg:" + errorMessage + "\n");
        }

        @Override
        public void onSuccess(String response) {
            LogUtils.debug(pushHelper.tag, "onSuccess: " + "bind tag " + tagName + " success\n");
        }
    }

    static class UnbindTagCallback implements CommonCallback {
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

    /**
     * On success, the response string from the service is logged as the tag list.
     */
    static class ListTagsCallback implements CommonCallback {
        PushHelper pushHelper;

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            LogUtils.debug(pushHelper.tag, "onFailed: " + "list tags failed. " + "errorCode:" + errorCode + " errorMsg:" + errorMessage);
        }

        @Override
        public void onSuccess(String response) {
            LogUtils.debug(pushHelper.tag, "onSuccess: " + "tags:" + response + " \n");
        }
    }

    static class AddAliasCallback implements CommonCallback {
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

    static class RemoveAliasCallback implements CommonCallback {
        String aliasName;
        PushHelper pushHelper;

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            LogUtils.debug(pushHelper.tag, "onFailed: " + "remove alias " + aliasName + " failed." + "errorCode: " + errorCode + ", errorMsg:" + errorMessage + "\n");
        }

        @Override
        public void onSuccess(String response) {
            LogUtils.debug(pushHelper.tag, "onSuccess: " + "remove alias " + aliasName + " success\n");
        }
    }

    /**
     * On success, the response string from the service is logged as the alias list.
     */
    static class ListAliasesCallback implements CommonCallback {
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
}
