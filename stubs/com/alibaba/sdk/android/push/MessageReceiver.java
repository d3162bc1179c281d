/* Stand-in for Aliyun push (not served): the broadcast receiver the app extends. onReceive hands the pushed
 * notification or message carried by the Intent to the matching callback. Actions: ACTION_RECEIVE (EXTRA_TYPE
 * TYPE_MESSAGE, TYPE_NOTIFICATION or TYPE_IN_APP), ACTION_NOTIFICATION_OPENED (TYPE_NO_ACTION for a click with no
 * action) and ACTION_NOTIFICATION_REMOVED; extras EXTRA_MESSAGE_ID, EXTRA_TITLE, EXTRA_CONTENT (the message content
 * or notification summary), EXTRA_EXTRA_MAP (a JSON object), EXTRA_OPEN_TYPE, EXTRA_OPEN_ACTIVITY, EXTRA_OPEN_URL. */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_NOTIFICATION = "notification";
    public static final String TYPE_IN_APP = "notification_in_app";
    public static final String TYPE_NO_ACTION = "no_action";
    public static final String EXTRA_MESSAGE_ID = "message_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_EXTRA_MAP = "extra_map";
    public static final String EXTRA_OPEN_TYPE = "open_type";
    public static final String EXTRA_OPEN_ACTIVITY = "open_activity";
    public static final String EXTRA_OPEN_URL = "open_url";

    @Override
    public void onReceive(final Context context, Intent intent) {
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
