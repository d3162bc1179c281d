/* Stand-in for the app's EaseUI EaseConversationList (the module is missing): a ListView of the conversations it is
 * given, through an EaseConversationAdapter; the helper may replace a row's last-message text. The current user
 * passed to init is not needed: every conversation kept by the client is the current user's. */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;

import java.util.List;

public class EaseConversationList extends ListView {
    private EaseConversationAdapter adapter;

    public interface EaseConversationListHelper {
        /** The text shown under the conversation's name for its last message, or null for the message's own. */
        String onSetItemSecondaryText(EMMessage lastMessage);
    }

    public EaseConversationList(Context context) {
        super(context);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseConversationList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(List<EMConversation> conversationList, EaseConversationListHelper helper, String currentUser) {
        adapter = new EaseConversationAdapter(getContext(), conversationList);
        adapter.setConversationListHelper(helper);
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return adapter != null ? adapter.getItem(position) : null;
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void filter(CharSequence text) {
        if (adapter != null) {
            adapter.getFilter().filter(text);
        }
    }

    public void setConversationMuteListener(EaseConversationAdapter.ExtraMuteListener listener) {
        if (adapter != null) {
            adapter.setMuteListener(listener);
        }
    }
}
