/* Stand-in for Aliyun push (not served): reads a pushed notification or message out of an Intent and calls the
 * matching callback of MessageReceiver / AliyunMessageIntentService. The Intent's action says what happened
 * (MessageReceiver.ACTION_*); its extras carry the rest (MessageReceiver.EXTRA_*; the extra map is a JSON object). */
package com.alibaba.sdk.android.push;

import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

abstract class PushIntentDispatcher {

    abstract void message(CPushMessage message);

    abstract void notification(String title, String summary, Map<String, String> extraMap);

    abstract void notificationReceivedInApp(String title, String summary, Map<String, String> extraMap, int openType,
                                            String openActivity, String openUrl);

    abstract void notificationOpened(String title, String summary, String extraMap);

    abstract void notificationClickedWithNoAction(String title, String summary, String extraMap);

    abstract void notificationRemoved(String messageId);

    void dispatch(Intent intent) {
        String action = intent.getAction();
        String type = intent.getStringExtra(MessageReceiver.EXTRA_TYPE);
        String messageId = intent.getStringExtra(MessageReceiver.EXTRA_MESSAGE_ID);
        String title = intent.getStringExtra(MessageReceiver.EXTRA_TITLE);
        String content = intent.getStringExtra(MessageReceiver.EXTRA_CONTENT);
        String extraMap = intent.getStringExtra(MessageReceiver.EXTRA_EXTRA_MAP);
        if (MessageReceiver.ACTION_NOTIFICATION_OPENED.equals(action)) {
            if (MessageReceiver.TYPE_NO_ACTION.equals(type)) {
                notificationClickedWithNoAction(title, content, extraMap);
            } else {
                notificationOpened(title, content, extraMap);
            }
        } else if (MessageReceiver.ACTION_NOTIFICATION_REMOVED.equals(action)) {
            notificationRemoved(messageId);
        } else if (MessageReceiver.ACTION_RECEIVE.equals(action)) {
            if (MessageReceiver.TYPE_MESSAGE.equals(type)) {
                message(new CPushMessage(messageId, title, content));
            } else if (MessageReceiver.TYPE_IN_APP.equals(type)) {
                notificationReceivedInApp(title, content, toMap(extraMap), intent.getIntExtra(MessageReceiver.EXTRA_OPEN_TYPE, 0),
                        intent.getStringExtra(MessageReceiver.EXTRA_OPEN_ACTIVITY), intent.getStringExtra(MessageReceiver.EXTRA_OPEN_URL));
            } else {
                notification(title, content, toMap(extraMap));
            }
        }
    }

    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<String, String>();
        if (json == null || json.isEmpty()) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("The push extra map is not a JSON object: " + json, e);
        }
        return map;
    }
}
