package com.talleza.wallets.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.talleza.wallets.TallezaWalletsApp;
import com.talleza.wallets.R;

/**
 * 通知栏管理
 *
 */

public class NotificationUtils {
    /**
     * 朋友
     */
    public static final String NOTIFICATION_CHANNEL_ID_FRIEND = "friend";
    /**
     * 消息
     */
    public static final String NOTIFICATION_CHANNEL_ID_MESSAGE = "message";
    /**
     * 钱包
     */
    public static final String NOTIFICATION_CHANNEL_ID_WALLET = "wallet";

    /**
     * 创建NotificationChannel（仅Android 8.0及以上）
     *
     * @param context
     * @param channelID
     * @param channelName
     * @param description
     */
    public static void createNotificationChannel(Context context, String channelID, String channelName, String description) {
        // Channels exist only from Android 8.0. Below that this method does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //获取NotificationManager实例
            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Once a channel exists, the app cannot change its importance, lights or vibration,
            // and a repeat call with the same ID keeps the first settings. The vibration pattern
            // alternates wait and vibrate times in ms: wait 100, vibrate 200, wait 300, vibrate
            // 400, and so on.
            NotificationChannel notificationChannel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_HIGH);
            //配置NotificationChannel
            notificationChannel.setDescription(description);
            //是否使用闪光灯
            notificationChannel.enableLights(true);
            //设置闪光灯颜色
            notificationChannel.setLightColor(Color.RED);
            //是否允许震动
            notificationChannel.enableVibration(true);
            //设置震动模式
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotifyMgr.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * 取消指定id的通知
     *
     * @param notifyID
     */
    public static void cannelNotification(int notifyID) {
        // notifyID must match the id given to sendNotify. The short overload uses 0.
        NotificationManager notificationManager = (NotificationManager) TallezaWalletsApp.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notifyID);
    }

    /**
     * 发送通知(默认id为0)
     *
     * @param channelID
     * @param title
     * @param content
     * @param intent
     */
    public static void sendNotify(String channelID, String title, String content, Intent intent) {
        // Every call through this overload reuses id 0, so each new notification replaces the
        // previous one.
        sendNotify(0, channelID, title, content, intent);
    }

    /**
     * 发送通知
     *
     * @param intent    点击通知时跳转
     * @param channelID 通知渠道id，Android 8.0及以上使用
     * @param title
     * @param content
     * @param notifyId  通知id
     */
    public static void sendNotify(int notifyId, String channelID, String title, String content, Intent intent) {
        Context context = TallezaWalletsApp.getAppContext();
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder;
        //8.0及以上需要指定channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On 8.0 and above, channelID must name a channel already created with
            // createNotificationChannel, or the system will not show the notification.
            mBuilder = new NotificationCompat.Builder(context, channelID);
        } else {
            // 使用NotificationCompat.Builder建造Notification
            mBuilder = new NotificationCompat.Builder(context);
        }
        // 设置Notification的各种属性
        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content);
        //点击通知时跳转
        android.app.PendingIntent intentSend = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The request code is the notification id, so with FLAG_UPDATE_CURRENT only a notification
        // posted with the same id updates the extras of the earlier one.
        mBuilder.setContentIntent(intentSend);
        //使用notify发送该Notification，点击后自动取消
        Notification notification = mBuilder.build();
        // Plain assignment replaces every flag the builder set, leaving only auto-cancel.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(notifyId, notification);
    }

}
