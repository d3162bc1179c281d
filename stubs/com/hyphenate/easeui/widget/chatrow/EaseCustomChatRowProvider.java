/* Stand-in for EaseUI's EaseCustomChatRowProvider (the app's EaseUI module is missing): how the app plugs its own
 * rows into the message list. A type of 0 means "no custom row"; custom types run from 1 to the count. */
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public interface EaseCustomChatRowProvider {
    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
