/* Stand-in for EaseUI's EaseDingMessageHelper (the app's EaseUI module is missing): builds a "ding" message, a
 * group text message. */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

public class EaseDingMessageHelper {
    private static EaseDingMessageHelper instance;

    private EaseDingMessageHelper() {
    }

    public static synchronized EaseDingMessageHelper get() {
        if (instance == null) {
            instance = new EaseDingMessageHelper();
        }
        return instance;
    }

    public EMMessage createDingMessage(String to, String msgContent) {
        EMMessage message = EMMessage.createTxtSendMessage(msgContent, to);
        // EaseUI's helper also requests group read acks here; this stub doesn't.
        message.setChatType(EMMessage.ChatType.GroupChat);
        return message;
    }
}
