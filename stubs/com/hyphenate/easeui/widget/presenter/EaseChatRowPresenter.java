/* Stand-in for EaseUI's EaseChatRowPresenter (the app's EaseUI module is missing): creates a message's row once and
 * binds it to each message the list shows in it; received messages are also handed to handleReceiveMessage. */
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public abstract class EaseChatRowPresenter {
    private EaseChatRow chatRow;

    public EaseChatRow createChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        chatRow = onCreateChatRow(context, message, position, adapter);
        return chatRow;
    }

    public void setup(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener,
                      boolean showUserNick) {
        chatRow.setUpView(message, position, itemClickListener, showUserNick);
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            handleReceiveMessage(message);
        }
    }

    public EaseChatRow getChatRow() {
        return chatRow;
    }

    protected abstract EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter);

    protected void handleReceiveMessage(EMMessage message) {
    }
}
