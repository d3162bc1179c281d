/* Stand-in for EaseUI's EaseMessageAdapter (the app's EaseUI module is missing): the message list's adapter. It shows
 * the loaded messages of one conversation, each in the row the app's EaseCustomChatRowProvider gives (its types
 * are used as view types) or else in a text row; the refresh methods may be called from any thread. */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.easeui.widget.presenter.EaseChatTextPresenter;

import java.util.ArrayList;
import java.util.List;

public class EaseMessageAdapter extends BaseAdapter {
    private final Context context;
    private final String conversationId;
    private final int chatType;
    private final ListView listView;
    private final EaseCustomChatRowProvider customRowProvider;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<EMMessage> messages = new ArrayList<EMMessage>();
    private EaseChatMessageList.MessageListItemClickListener itemClickListener;
    private boolean showUserNick;

    public EaseMessageAdapter(Context context, String conversationId, int chatType, ListView listView,
                              EaseCustomChatRowProvider customRowProvider) {
        this.context = context;
        this.conversationId = conversationId;
        this.chatType = chatType;
        this.listView = listView;
        this.customRowProvider = customRowProvider;
    }

    public void setItemClickListener(EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public void refresh() {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        });
    }

    public void refreshSelectLast() {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                reload();
                if (!messages.isEmpty()) {
                    listView.setSelection(messages.size() - 1);
                }
            }
        });
    }

    public void refreshSeekTo(final int position) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                reload();
                listView.setSelection(position);
            }
        });
    }

    /** Empties the list shown (until the next refresh reads the conversation again). */
    public void clearMessags() {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                messages = new ArrayList<EMMessage>();
                notifyDataSetChanged();
            }
        });
    }

    private void reload() {
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(conversationId, EaseCommonUtils.getConversationType(chatType), true);
        messages = conversation != null ? conversation.getAllMessages() : new ArrayList<EMMessage>();
        notifyDataSetChanged();
    }

    private void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return position >= 0 && position < messages.size() ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Custom types keep their number; a text row is 0 when received and the last type when sent. */
    @Override
    public int getViewTypeCount() {
        return customTypeCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        int customType = customRowProvider != null ? customRowProvider.getCustomChatRowType(message) : 0;
        if (customType > 0 && customType <= customTypeCount()) {
            return customType;
        }
        return message.direct() == EMMessage.Direct.RECEIVE ? 0 : customTypeCount() + 1;
    }

    private int customTypeCount() {
        return customRowProvider != null ? Math.max(0, customRowProvider.getCustomChatRowTypeCount()) : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        EaseChatRowPresenter presenter = convertView != null && convertView.getTag() instanceof EaseChatRowPresenter
                ? (EaseChatRowPresenter) convertView.getTag() : null;
        if (presenter == null) {
            if (customRowProvider != null && customRowProvider.getCustomChatRowType(message) > 0) {
                presenter = customRowProvider.getCustomChatRow(message, position, this);
            }
            if (presenter == null) {
                presenter = new EaseChatTextPresenter();
            }
            convertView = presenter.createChatRow(context, message, position, this);
            convertView.setTag(presenter);
        }
        presenter.setup(message, position, itemClickListener, showUserNick);
        return convertView;
    }
}
