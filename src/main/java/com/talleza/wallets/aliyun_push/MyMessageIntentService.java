/*
 * Receives Aliyun push callbacks as an intent service and only logs them under the "receiver" tag.
 * It logs message title and content, notification title and summary, click and open events with
 * their extra strings, in-app arrivals with their open type, activity and URL, and removals. No
 * method here starts an activity, changes state or returns data, so the callbacks do not depend on
 * each other or on call order.
 */
package com.talleza.wallets.aliyun_push;

import android.content.Context;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.talleza.utilslibrary.util.LogUtils;

import java.util.Map;

public class MyMessageIntentService extends AliyunMessageIntentService {

    /**
     * 推送消息的回调，只打印消息内容
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        LogUtils.info("receiver", "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }


    /**
     * 推送通知的回调，只打印通知内容
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        LogUtils.info("receiver", "收到一条推送通知 ： " + title + ", summary:" + summary);
    }

    /**
     * Here the extras arrive as a single string, unlike onNotification, where they come as a map.
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        LogUtils.info("receiver", "onNotificationClickedWithNoAction ： " + " : " + title + " : " + summary + " : " + extraMap);
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        LogUtils.info("receiver", "onNotificationOpened ： " + " : " + title + " : " + summary + " : " + extraMap);
    }


    /**
     * 推送的通知在应用内弹出的回调
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {

        LogUtils.info("receiver", "onNotificationReceivedInApp ： " + " : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String title) {
        LogUtils.info("receiver", "onNotificationRemoved ： " + title);
    }
}
