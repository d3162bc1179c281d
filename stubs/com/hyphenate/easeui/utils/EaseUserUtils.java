/* Stand-in for the app's EaseUI EaseUserUtils (the module is missing): shows a chat user's nickname and avatar. The
 * nickname is the one the app stores for the person (PersonDao, saved from its friend and group lists); else the chat
 * client knows users by the nickname and avatar URL their messages carry ("em_nickname", "em_avatar_url", set
 * by the app on every message it sends), so the newest such message of the user is used; without one, the user
 * name itself is shown and the avatar view shows the app's default avatar. The app's official accounts are those of
 * ChatParams. */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ChatParams;
import com.talleza.databaselibrary.dao.PersonDao;
import com.talleza.databaselibrary.entity.PersonEntity;

import java.util.List;
import java.util.Map;

public class EaseUserUtils {

    public static boolean isOfficeAccount(String username) {
        return ChatParams.IM_KEFU_ACCOUNT.equals(username)
                || ChatParams.IM_HELPER_ACCOUNT.equals(username)
                || ChatParams.IM_HELPER_STORE.equals(username);
    }

    public static void setUserNick(String username, TextView textView) {
        if (textView != null) {
            textView.setText(getUserNick(username));
        }
    }

    public static void setGroupUserNick(String groupNick, String username, TextView textView) {
        if (textView != null) {
            textView.setText(!TextUtils.isEmpty(groupNick) ? groupNick : getUserNick(username));
        }
    }

    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        String avatarUrl = findUserAttribute(username, "em_avatar_url");
        if (imageView != null) {
            showDefaultAvatar(imageView);
            if (!TextUtils.isEmpty(avatarUrl)) {
                Glide.with(context).load(avatarUrl).into(imageView);
            }
        }
    }

    /** The app's default avatar, ic_default_avatar_ease, for a user or group without a picture. */
    public static void showDefaultAvatar(ImageView imageView) {
        Context context = imageView.getContext();
        imageView.setImageResource(context.getResources().getIdentifier("ic_default_avatar_ease", "drawable", context.getPackageName()));
    }

    public static String getUserNick(String username) {
        PersonEntity person = PersonDao.getPersonByTel(username);
        String nick = person != null && !TextUtils.isEmpty(person.getNick()) ? person.getNick() : findUserAttribute(username, "em_nickname");
        return !TextUtils.isEmpty(nick) ? nick : (username != null ? username : "");
    }

    private static String findUserAttribute(String username, String key) {
        if (TextUtils.isEmpty(username)) {
            return null;
        }
        String found = null;
        long foundTime = Long.MIN_VALUE;
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                List<EMMessage> messages = conversation.getAllMessages();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    EMMessage message = messages.get(i);
                    String value = message.getStringAttribute(key, "");
                    if (username.equals(message.getFrom()) && !value.isEmpty()) {
                        if (message.getMsgTime() > foundTime) {
                            found = value;
                            foundTime = message.getMsgTime();
                        }
                        break;
                    }
                }
            }
        }
        return found;
    }
}
