/* Stand-in for EaseUI's EaseChatTextPresenter (the app's EaseUI module is missing): shows a message in an
 * EaseChatRowText; a received message that is shown counts as read. */
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;

/**
 * EaseUI sends a read receipt for an unacked one-to-one message; this stub only marks an unread
 * message read locally.
 */
public class EaseChatTextPresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowText(context, message, position, adapter);
    }

    @Override
    protected void handleReceiveMessage(EMMessage message) {
        if (message.isUnread()) {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.conversationId());
            if (conversation != null) {
                conversation.markMessageAsRead(message.getMsgId());
            }
        }
    }
}
