/* Stand-in for Aliyun push (not served): the service the app extends to receive pushes instead of (or besides) the
 * broadcast receiver. Each Intent it is started with is handed on like MessageReceiver.onReceive does (same
 * actions and extras), on the service's worker thread. */
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class AliyunMessageIntentService extends IntentService {

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        final Context context = this;
        new PushIntentDispatcher() {
            @Override
            void message(CPushMessage message) {
                onMessage(context, message);
            }

            @Override
            void notification(String title, String summary, Map<String, String> extraMap) {
                onNotification(context, title, summary, extraMap);
            }

            @Override
            void notificationReceivedInApp(String title, String summary, Map<String, String> extraMap, int openType,
                                           String openActivity, String openUrl) {
                onNotificationReceivedInApp(context, title, summary, extraMap, openType, openActivity, openUrl);
            }

            @Override
            void notificationOpened(String title, String summary, String extraMap) {
                onNotificationOpened(context, title, summary, extraMap);
            }

            @Override
            void notificationClickedWithNoAction(String title, String summary, String extraMap) {
                onNotificationClickedWithNoAction(context, title, summary, extraMap);
            }

            @Override
            void notificationRemoved(String messageId) {
                onNotificationRemoved(context, messageId);
            }
        }.dispatch(intent);
    }

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                                        int openType, String openActivity, String openUrl);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);
}
