/* Stand-in for EaseUI's EaseChatVideoPresenter (the app's EaseUI module is missing): the app gives it voice and
 * video call records; without a call or video player here, the record is shown as a text row. */
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;

public class EaseChatVideoPresenter extends EaseChatRowPresenter {

    /**
     * EaseUI builds an EaseChatRowVideo here; this stub builds a text row.
     */
    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowText(context, message, position, adapter);
    }
}
