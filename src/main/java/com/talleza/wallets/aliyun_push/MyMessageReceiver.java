/*
 * Handles Aliyun push messages by parsing their JSON content, then turning known message types
 * into system notifications, data refreshes and speech. onMessage walks the top-level object with
 * a streaming reader. It takes the "id" string as the message type and hands the "body" object to
 * parseBody, which fills a PushBody. dispatchNotification runs only when both are present. It
 * picks a channel, title, text and target activity per type, and for some types refreshes assets,
 * user info or friend requests, or posts an RxBus event. The notification callbacks below only log
 * their arguments.
 */
package com.talleza.wallets.aliyun_push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.stream.JsonReader;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.util.LogUtils;
import com.talleza.wallets.TallezaWalletsApp;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.friend.activity.NewFriendsMsgActivity;
import com.talleza.wallets.mvp.views.login.activitys.LoginActivity;
import com.talleza.wallets.mvp.views.mine.activitys.MsgCenterActivity;
import com.talleza.wallets.mvp.views.mine.activitys.MyWalletActivity;
import com.talleza.wallets.mvp.views.mine.activitys.UserCenterActivity;
import com.talleza.wallets.util.NotificationUtils;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.friend.IMHelper;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.helpers.rxbus.RxNotifyMessage;
import com.talleza.wallets.util.tts.TtsHelper;
import com.talleza.wallets.util.user.UserInfoHelper;

import java.io.StringReader;
import java.util.Map;

/**
 * 推送通知的回调方法
 */

public class MyMessageReceiver extends MessageReceiver {

    @Override
    public void onMessage(final Context context, final CPushMessage cPushMessage) {
        // A null message is logged and dropped before any field is read.
        if (cPushMessage == null) {
            LogUtils.error("MyMessageReceiver", "cPushMessage == null");
            return;
        }
        LogUtils.error("MyMessageReceiver", "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
        String pushData = cPushMessage.getContent();

        // Empty content ends handling here; other content must be a JSON object, or the reader
        // throws into the catch below.
        if (TextUtils.isEmpty(pushData)) {
            return;
        }
        try {
            JsonReader jsonReader = new JsonReader(new StringReader(pushData));
            jsonReader.beginObject();
            PushBody pushBody = null;
            String messageType = "";
            // Keys may arrive in any order; if "id" or "body" repeats, the later value wins.
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // Unknown top-level names have their values skipped.
                switch (name) {
                    case "body":
                        pushBody = parseBody(jsonReader);
                        LogUtils.error("MyMessageReceiver", "get body: "+pushBody);
                        break;
                    case "id":
                        // Gson's nextString also returns a number in string form, so an id sent as
                        // 200003 or as "200003" both become "200003".
                        messageType = jsonReader.nextString();
                        LogUtils.error("MyMessageReceiver", "get id: "+messageType);
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // Dispatch needs both a parsed body and a non-empty type; otherwise the pair is only
            // logged.
            if (pushBody == null || TextUtils.isEmpty(messageType)) {
                LogUtils.error("MyMessageReceiver", "id: " +messageType+", body : "+pushBody);
            } else {
                dispatchNotification(context, messageType, pushBody);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("MyMessageReceiver", "onMessage: pushData：null:"+e.getMessage());
        }
    }


    private void dispatchNotification(Context context, String messageType, PushBody pushBody) {
        if (pushBody==null)
            return;
        // Types not listed here produce nothing, and "200002" breaks at once with no action.
        switch (messageType) {
            case "200003"://收款
            case "700001":
                String title = context.getString(R.string.receivables_notify);
                LogUtils.error("MyMessageReceiver", "收到收款推送");
                try {
                    //无论是否登录都查询资产信息
                    String msg = pushBody.getMessage();
                    // This runs before the login check, so assets are refreshed even when no user
                    // data is stored.
                    WalletHelper.getInstance(context).queryAllUserAssets();
                    // With user data, a tap opens the wallet screen and the sound text may be
                    // spoken; without it, a tap opens login and nothing is spoken.
                    if (UserInfoHelper.getInstance(context).getUserData() != null) {
                        Intent intent = new Intent(TallezaWalletsApp.getInstance(), MyWalletActivity.class);
                        LogUtils.error("MyMessageReceiver", "msg: "+msg);
                        NotificationUtils.sendNotify("wallet", title, msg, intent);

                        //处理TTS播报
                        SettingStore settingStore = new SettingStore(context);
                        // The voice switch is stored per user: its key is prefixed with the stored
                        // "id" string, and it reads false when never set.
                        boolean openTTSKey = settingStore.getBooleanWithPrefix(settingStore.getString("id", ""), "open_voice", false);
                        LogUtils.error("MyMessageReceiver", "语音播报开关: "+openTTSKey);
                        if (openTTSKey) {
                            String data = pushBody.getSound();
                            LogUtils.error("MyMessageReceiver", "语音播报内容: "+data);
                            if (!TextUtils.isEmpty(data)) {
                                // The current time in milliseconds is passed along with the text
                                // to the TTS helper.
                                TtsHelper.getInstance(context).play(pushBody.getSound(), System.currentTimeMillis());
                            }
                        }
                    } else {
                        NotificationUtils.sendNotify("wallet", title, msg, new Intent(TallezaWalletsApp.getInstance(), LoginActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.error("MyMessageReceiver", "sendPushMessage: "+e.getMessage());
                }
                break;
            case "200002"://交易通知
                break;
            case "500001"://KYC认证通知
                String msg = pushBody.getMessage();
                String titleKyc = context.getString(R.string.kyc_authentication_notify);
                // The user info refresh is requested first; the tap target then depends on whether
                // user data is present: the user center or login.
                UserInfoHelper.getInstance(context).updateUserInfo();
                if (UserInfoHelper.getInstance(context).getUserData() != null) {
                    Intent intent = new Intent(TallezaWalletsApp.getInstance(), UserCenterActivity.class);
                    NotificationUtils.sendNotify("wallet", titleKyc, msg, intent);
                } else {
                    NotificationUtils.sendNotify("wallet", titleKyc, msg, new Intent(TallezaWalletsApp.getInstance(), LoginActivity.class));
                }
                break;
            case "100001"://好友申请
                String friendNick = pushBody.getFriendNick();
                // friend_nick fills the placeholder in the apply_frome string; if the body had no
                // nick, String.format inserts "null".
                NotificationUtils.sendNotify("friend", context.getString(R.string.friend_apply),
                        String.format(context.getString(R.string.apply_frome), friendNick), new Intent(TallezaWalletsApp.getInstance(), NewFriendsMsgActivity.class));
                //收到新好友推送，刷新新的朋友页面的小红点
                IMHelper.getInstance(TallezaWalletsApp.getInstance()).queryUnRedNotifyInfo();
                break;
            case "100002":
                //同意添加好友或拒绝加好友
                String title100002 = context.getString(R.string.apply_deal);
                String msg100002;
                // Only check_status 2 takes the refusal text, with the body's comment appended.
                // Any other value, including 0 when the field was missing, takes the acceptance
                // text.
                if (pushBody.getCheckStatus() == 2) {//拒绝
                    msg100002 = context.getString(R.string.refuse_friend_apply);
                    msg100002 = String.format(msg100002, pushBody.getFriendNick());
                    msg100002 += pushBody.getComment();
                } else {//同意
                    msg100002 = context.getString(R.string.aggree_friend_apply);
                    msg100002 = String.format(msg100002, pushBody.getFriendNick());
                }

                // Either outcome opens the main screen on tap.
                NotificationUtils.sendNotify("friend", title100002, msg100002, new Intent(TallezaWalletsApp.getInstance(), MainActivity.class));
                break;
            case "400001"://系统通知
                // The message center is opened with extra goMsgCenterActivity set to 1, and an
                // RxNotifyMessage(0) is sent to RxBus subscribers.
                NotificationUtils.sendNotify("friend", "系统通知", "您收到一条新的系统通知", new Intent(TallezaWalletsApp.getInstance(), MsgCenterActivity.class).putExtra("goMsgCenterActivity", 1));
                RxBusHelper.getInstance().send(new RxNotifyMessage(0));
                break;
        }
    }

    /**
     * Reads one nested object into a fresh PushBody; unset fields keep Java defaults, 0 for ints
     * and null for strings. Any exception, such as a non-numeric "apply_id", makes it return null,
     * and onMessage does not dispatch a null body.
     */
    private PushBody parseBody(JsonReader jsonReader) {
        PushBody pushBody = new PushBody();
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                // Unlisted fields have their values skipped.
                switch (jsonReader.nextName()) {
                    case "apply_id":
                        pushBody.setApplyId(jsonReader.nextInt());
                        break;
                    case "friend_id":
                        pushBody.setFriendId(jsonReader.nextInt());
                        break;
                    case "friend_nick":
                        pushBody.setFriendNick(jsonReader.nextString());
                        break;
                    case "check_status":
                        pushBody.setCheckStatus(jsonReader.nextInt());
                        break;
                    case "message":
                        pushBody.setMessage(jsonReader.nextString());
                        break;
                    case "comment":
                        pushBody.setComment(jsonReader.nextString());
                        break;
                    case "sound":
                        pushBody.setSound(jsonReader.nextString());
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            return pushBody;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 从通知栏接受在通知的消息
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
       LogUtils.error("MyMessageReceiver", "Receive notification, title: " + title + ", summary: " + summary
               + ", extraMap: " + extraMap);

    }

    /**
     * 通知点击回调
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        // Only logs the event; the extras arrive here as one string rather than a map.
        LogUtils.error("MyMessageReceiver", "onNotificationClickedWithNoAction, title: " + title + ", summary: "
                + summary + ", extraMap:" + extraMap);
    }

    /**
     * 通知点击回调
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        LogUtils.error("MyMessageReceiver", "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        LogUtils.error("MyMessageReceiver", "onNotificationReceivedInApp, title: " + title + ", summary: " + summary
                + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:"
                + openUrl);
    }

    /**
     * 通知删除回调,这里不用
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        // The messageId argument is not logged; only the event name is recorded.
        LogUtils.error("MyMessageReceiver", "onNotificationRemoved");
    }
}
