/*
 * Keeps a list of the chat conversations that have messages, ordered newest first, and binds it to
 * an EaseConversationList. The list gets open-on-click, delete-on-long-press and mute rules.
 * setupList() fills the list, installs the listeners, subscribes to group update and group removal
 * events, and registers messageListener. release() calls RxBusHelper's unSubcribe() and removes
 * that listener. attachView() reports the connection state and subscribes to connection changes
 * and clear-message events. Incoming messages and refresh requests go through refreshHandler,
 * which rebuilds the list from the chat client and tells the view to redraw.
 */
package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.talleza.databaselibrary.dao.FriendDao;
import com.talleza.databaselibrary.dao.PersonDao;
import com.talleza.databaselibrary.entity.FriendEntity;
import com.talleza.databaselibrary.entity.GroupEntity;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.views.friend.FriendConversationView;
import com.talleza.wallets.mvp.views.friend.activity.AddFriendActivity;
import com.talleza.wallets.mvp.views.friend.activity.ChatActivity;
import com.talleza.wallets.mvp.views.friend.activity.CreateGroupActivity;
import com.talleza.wallets.mvp.views.friend.activity.FriendContactActivity;
import com.talleza.wallets.util.friend.BusIMConnectionChange;
import com.talleza.wallets.util.friend.CusMessageUtil;
import com.talleza.wallets.util.friend.IMHelper;
import com.talleza.wallets.util.friend.SimpleEMMessageListener;
import com.talleza.wallets.util.helpers.rxbus.RxBusBaseMessage;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.helpers.rxbus.RxClearMSGMessage;
import com.talleza.wallets.util.helpers.rxbus.RxGroupUpdateMessage;
import com.talleza.wallets.util.scan.CaptureActivity;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class ConversationListPresenter extends BaseRequestPresenter {
    private final SettingStore businessManager;
    private final RxAppCompatActivity activity;
    private FriendConversationView mView;
    private boolean initialized;
    /**
     * Last known connection state, read from the client in attachView() and then updated by
     * BusIMConnectionChange events.
     */
    private boolean connected = true;
    /**
     * This list is passed to the widget's init() and is only ever changed in place with clear,
     * addAll or remove. Each change is followed by a call to the view's refreshConversations().
     */
    private List<EMConversation> conversations = new ArrayList<>();
    /**
     * Supplies the second line of a conversation row. When the last message carries the
     * em_is_received_red_envelope attribute, the text is a single space if
     * isOtherReceivedRedEnvelope() holds, and otherwise comes from getUsableLastMessage(). Any
     * other message gives null.
     */
    private EaseConversationList.EaseConversationListHelper secondaryTextHelper = new EaseConversationList.EaseConversationListHelper() {
        @Override
        public String onSetItemSecondaryText(EMMessage lastMessage) {
            boolean isCusMessage = lastMessage.getBooleanAttribute("em_is_received_red_envelope", false);
            if (isCusMessage) {
                boolean isReceived = CusMessageUtil.isOtherReceivedRedEnvelope(lastMessage);
                return isReceived ? " " : CusMessageUtil.getUsableLastMessage(lastMessage);
            }

            return null;
        }
    };
    /**
     * Code 2 means rebuild. The handler is built with the no-argument constructor, so it runs on
     * the looper of the thread that creates the presenter, whichever thread calls
     * refreshConversations().
     */
    protected Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                conversations.clear();
                conversations.addAll(fetchConversations());
                mView.refreshConversations();
            }
        }
    };
    /**
     * Some messages carry the em_is_received_red_envelope flag. If neither their
     * em_red_envelope_sender attribute nor their sender matches the current user's phone number,
     * they are removed from the batch and deleted from their conversation. A refresh is scheduled
     * only if any messages remain after that filtering.
     */
    private SimpleEMMessageListener messageListener = new SimpleEMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            PersonEntity currentUser = UserInfoHelper.getCurrentUser();
            if (currentUser != null) {
                Iterator<EMMessage> iterator = messages.iterator();
                while (iterator.hasNext()) {
                    EMMessage message = iterator.next();
                    if (message.getBooleanAttribute("em_is_received_red_envelope", false)) {
                        String sender = message.getStringAttribute("em_red_envelope_sender", "");
                        if (!sender.equals(currentUser.getTel()) && !message.getFrom().equals(currentUser.getTel())) { // 如果是不是我发红包，又不是我领红包，直接删除此消息
                            iterator.remove();
                            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.conversationId());
                            conversation.removeMessage(message.getMsgId());
                        }
                    }
                }
            }
            if (messages != null && messages.size() > 0) {
                refreshConversations();
            }
        }
    };

    public ConversationListPresenter(SettingStore businessManager, Activity activity) {
        this.businessManager = businessManager;
        this.activity = (RxAppCompatActivity) activity;
    }

    /**
     * Sorts newest first by last message time, because the later timestamp compares as smaller.
     * Times 300, 100, 200 end up ordered 300, 200, 100.
     */
    private void sortByTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else {
                    if (con2.first > con1.first) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            }

        });
    }

    /**
     * position indexes conversations, not the widget. Callers find it by matching conversationId.
     * The conversation is removed from the chat client and from the local list, and the view then
     * redraws.
     */
    private void deleteConversation2(int position) {
        EMClient.getInstance().chatManager().deleteConversation(conversations.get(position).conversationId(), true);
        conversations.remove(position);
        mView.refreshConversations();
    }

    /**
     * Keeps at most one rebuild pending. A call made while one is queued is dropped, and the
     * queued rebuild still picks up its changes because it re-reads the client.
     */
    public void refreshConversations() {
        if (!refreshHandler.hasMessages(2)) {
            refreshHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Menu ids 0, 1 and 2 open the add-friend, scan and create-group screens, and the create-group
     * intent sets extraCreateGroup to true. Any other id starts nothing.
     */
    public void startMenuActivity(int menuId) {
        Intent intent = null;
        switch (menuId) {
            case 0:
                intent = new Intent(activity, AddFriendActivity.class);
                break;
            case 1:
                intent = new Intent(activity, CaptureActivity.class);
                break;
            case 2:
                intent = new Intent(activity, CreateGroupActivity.class);
                intent.putExtra(FriendContactActivity.extraCreateGroup, true);
                break;
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Requires a FriendConversationView. The first connection state comes straight from the
     * client, and BusIMConnectionChange events keep it current afterwards. The view update is
     * posted with runOnUiThread so the view is only touched on the UI thread.
     */
    public void attachView(BaseView view) {
        mView = (FriendConversationView) view;
        connected = EMClient.getInstance().isConnected();
        mView.onConnectionChanged(connected);
        RxBusHelper.getInstance().subscribe(activity, BusIMConnectionChange.class, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                final BusIMConnectionChange busEvent = (BusIMConnectionChange) o;
                if (busEvent == null) return;
                // connected is updated even when no view is attached. Only the view callback is
                // skipped.
                connected = busEvent.isConn();
                if (mView != null) activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // 同步信息

                        mView.onConnectionChanged(busEvent.isConn());
                    }
                });
            }
        });
        // A clear request names a conversation by id. If that conversation is in the current list
        // it is deleted through deleteConversation2(), and otherwise nothing happens.
        RxBusHelper.getInstance().subscribe(activity, RxClearMSGMessage.class, new Consumer<RxClearMSGMessage>() {
            @Override
            public void accept(RxClearMSGMessage message) throws Exception {
                int clickedPosition = -1;
                for (EMConversation conversation : conversations) {
                    if (conversation.conversationId().equals(message.getConversationId())) {
                        clickedPosition = conversations.indexOf(conversation);
                        break;
                    }
                }

                if (clickedPosition != -1) {
                    deleteConversation2(clickedPosition);
                }
            }
        });
    }

    /**
     * Fills conversations before init() so the widget starts with the sorted list. The current
     * user's phone number is passed to init() as well.
     */
    public void setupList(final EaseConversationList conversationList) {
        conversations.addAll(fetchConversations());
        conversationList
                .init(conversations, secondaryTextHelper, UserInfoHelper.getCurrentUser().getTel());
        conversationList.setConversationMuteListener(new EaseConversationAdapter.ExtraMuteListener() {
            @Override
            public boolean conversationMute(boolean isSingleMute, String conversationId) {
                // Single-chat ids are phone numbers. Such a chat counts as muted only when the
                // cached person exists, a friend row exists for the current user, and that row's
                // remindMsg() is false. Group mute comes from IMHelper.
                if (isSingleMute) {
                    PersonEntity personEntity = PersonDao.queryByTel(conversationId);
                    if (personEntity != null) {
                        FriendEntity friendEntity = FriendDao.queryFriend(UserInfoHelper.getCurrentUser().getId(), personEntity.getId());
                        return friendEntity != null && !friendEntity.remindMsg();
                    } else return false;

                } else {
                    return IMHelper.getInstance(activity).isGroupMute(conversationId);
                }
            }
        });

        conversationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMClient.getInstance().isLoggedInBefore();
                EMConversation emConversation = conversationList.getItem(position);
                if (emConversation != null) {
                    Intent intent = new Intent(activity, ChatActivity.class);
                    // The chat screen receives type 2 for a group chat and 1 for anything else,
                    // along with the conversation id.
                    intent.putExtra("extra_chat_type", emConversation.getType()
                            == EMConversation.EMConversationType.GroupChat ? 2 :
                            1);
                    intent.putExtra("extra_chat_convesation_id", emConversation.conversationId());
                    activity.startActivity(intent);
                }
            }
        });

        conversationList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The id is captured now and searched for again on confirm. The list may be
                // rebuilt while the dialog is open, and the position could then point at a
                // different conversation.
                final String conversationId = conversationList.getItem(position).conversationId();

                new AlertDialog.Builder(activity)
                        .setMessage(R.string.del_conversation)
                        .setNegativeButton(activity.getString(R.string.dialog_btn_sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                for (int i = 0; i < conversations.size(); i++) {
                                    if (conversations.get(i).conversationId().equals(conversationId)) {
                                        deleteConversation2(i);
                                        break;
                                    }
                                }
                            }
                        })
                        .setPositiveButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });

        RxBusHelper.getInstance().subscribe(activity, RxGroupUpdateMessage.class, new Consumer<RxGroupUpdateMessage>() {

            @Override
            public void accept(RxGroupUpdateMessage message) throws Exception {
                if (message != null) {
                    mView.refreshConversations();
                }
            }
        });

        // Events with code 4 carry a removed GroupEntity. Its group code is matched against
        // conversation ids, and the matching conversation is deleted.
        RxBusHelper.getInstance().subscribe(activity, 4, RxBusBaseMessage.class, new Consumer<RxBusBaseMessage>() {
            @Override
            public void accept(RxBusBaseMessage message) throws Exception {
                GroupEntity removedGroup = (GroupEntity) message.getObject();
                if (removedGroup != null) {
                    String groupId = removedGroup.getGroup_code();
                    int clickedPosition = -1;
                    for (EMConversation conversation : conversations) {
                        if (conversation.conversationId().equals(groupId)) {
                            clickedPosition = conversations.indexOf(conversation);
                            break;
                        }
                    }

                    if (clickedPosition != -1) {
                        deleteConversation2(clickedPosition);
                    }
                }
            }
        });

        // Registered once the list and subscriptions are set up. release() removes this same
        // listener instance.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public void release() {
        RxBusHelper.getInstance().unSubcribe();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * Rebuilds straight away on the calling thread, unlike refreshConversations(), which goes
     * through refreshHandler.
     */
    public void reloadConversations() {
        conversations.clear();
        conversations.addAll(fetchConversations());
        mView.refreshConversations();
    }

    /**
     * Reads all of the chat client's conversations, skips those with no messages, and pairs each
     * remaining one with its last message time. The result is returned newest first.
     */
    protected List<EMConversation> fetchConversations() {
        Map<String, EMConversation> sortedConversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortItems = new ArrayList<Pair<Long, EMConversation>>();
        // Holds the map's lock while iterating, so the loop does not interleave with other code
        // that synchronizes on the same map.
        synchronized (sortedConversations) {
            for (EMConversation conversation : sortedConversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortItems.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the exception is printed and the list is returned in map iteration
        // order.
        try {
            sortByTime(sortItems);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortItems) {
            list.add(sortItem.second);
        }
        return list;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
