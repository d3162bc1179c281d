/* Stand-in for the Hyphenate chat SDK's chat manager (not served): keeps each user's conversations in memory, sends
 * messages into their conversation and reports the outcome through the message's status callback (a sent message also
 * reaches the peer's, or each other group member's, conversations, see deliver), takes in
 * received messages (receiveMessages, the stand-in's inbound path) and tells the message and conversation listeners.
 * It also keeps what the chat server keeps for the app's server (see ChatServer): each group's members. */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    static final int ERROR_GENERAL = 1;
    static final int ERROR_USER_NOT_LOGIN = 201;
    static final int ERROR_FILE_NOT_FOUND = 400;

    private final EMClient client;
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<String, Map<String, EMConversation>>();
    private final Map<String, List<String>> groupMembers = new HashMap<String, List<String>>();
    private Map<String, EMConversation> conversations = newConversationMap();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<EMMessageListener>();
    private final List<EMConversationListener> conversationListeners = new CopyOnWriteArrayList<EMConversationListener>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    private static Map<String, EMConversation> newConversationMap() {
        return Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
    }

    synchronized void onLogin(String username) {
        Map<String, EMConversation> userConversations = conversationsByUser.get(username);
        if (userConversations == null) {
            userConversations = newConversationMap();
            conversationsByUser.put(username, userConversations);
        }
        conversations = userConversations;
        synchronized (userConversations) {
            for (EMConversation conversation : userConversations.values()) {
                conversation.loadLatest();
            }
        }
    }

    synchronized void onLogout() {
        conversations = newConversationMap();
    }

    void removeListeners() {
        messageListeners.clear();
        conversationListeners.clear();
    }

    public EMConversation getConversation(String conversationId) {
        return conversations.get(conversationId);
    }

    public EMConversation getConversation(String conversationId, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(conversationId);
            if (conversation == null && createIfNotExists && conversationId != null) {
                conversation = new EMConversation(conversationId, type);
                conversations.put(conversationId, conversation);
            }
            return conversation;
        }
    }

    /** The live map of the current user's conversations; iterate it while holding its lock. */
    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /** The conversations are loaded when the user logs in (each with its latest message); nothing is left to load. */
    public void loadAllConversations() {
    }

    public boolean deleteConversation(String conversationId, boolean deleteMessages) {
        EMConversation removed = conversations.remove(conversationId);
        if (removed != null && deleteMessages) {
            removed.clear();
        }
        notifyConversationUpdate();
        return removed != null;
    }

    /**
     * Fetches older messages of a conversation from the server into the local store. Here the in-memory store is
     * both, so there is nothing to fetch once logged in.
     */
    public void fetchHistoryMessages(String conversationId, EMConversation.EMConversationType type, int pageSize, String startMsgId) throws HyphenateException {
        if (client.getCurrentUser() == null) {
            throw new HyphenateException(ERROR_USER_NOT_LOGIN, "User is not logged in");
        }
    }

    /**
     * The whole send runs on the calling thread and the status callback fires before it returns,
     * unlike the SDK, which sends in the background and uploads attachments to the server; here an
     * attachment only needs to exist as a local file.
     */
    public void sendMessage(EMMessage message) {
        message.setDirection(EMMessage.Direct.SEND);
        String currentUser = client.getCurrentUser();
        if (message.getFrom() == null) {
            message.setFrom(currentUser);
        }
        EMCallBack callback = message.getMessageStatusCallback();
        if (currentUser == null) {
            fail(message, callback, ERROR_USER_NOT_LOGIN, "User is not logged in");
            return;
        }
        if (TextUtils.isEmpty(message.getTo())) {
            fail(message, callback, ERROR_GENERAL, "The message has no receiver");
            return;
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        EMConversation conversation = getConversation(message.conversationId(), conversationType(message.getChatType()), true);
        conversation.appendMessage(message);
        String localFile = localFileOf(message.getBody());
        if (localFile != null && !new File(localFile).exists()) {
            fail(message, callback, ERROR_FILE_NOT_FOUND, "File not found: " + localFile);
        } else {
            message.setStatus(EMMessage.Status.SUCCESS);
            deliver(message);
            if (callback != null) {
                callback.onSuccess();
            }
        }
        notifyConversationUpdate();
    }

    /**
     * What the chat server does with a sent message: the peer of a single chat, or every member of the group but the
     * sender, finds a received copy, unread, in his conversation with the sender or in the group's conversation the next
     * time he logs in on this client; a receiver logged in now gets it at once on the main thread, as the connection
     * hands it over.
     */
    synchronized void deliver(EMMessage message) {
        List<String> receivers = new ArrayList<String>();
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            receivers.add(message.getTo());
        } else if (message.getChatType() == EMMessage.ChatType.GroupChat && groupMembers.containsKey(message.getTo())) {
            receivers.addAll(groupMembers.get(message.getTo()));
        }
        receivers.remove(message.getFrom());
        for (String receiver : receivers) {
            final EMMessage copy = message.receivedCopy();
            if (receiver.equals(client.getCurrentUser())) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        receiveMessages(new ArrayList<EMMessage>(Collections.singletonList(copy)));
                    }
                });
                continue;
            }
            Map<String, EMConversation> receiverConversations = conversationsByUser.get(receiver);
            if (receiverConversations == null) {
                receiverConversations = newConversationMap();
                conversationsByUser.put(receiver, receiverConversations);
            }
            synchronized (receiverConversations) {
                EMConversation conversation = receiverConversations.get(copy.conversationId());
                if (conversation == null) {
                    conversation = new EMConversation(copy.conversationId(), conversationType(copy.getChatType()));
                    receiverConversations.put(copy.conversationId(), conversation);
                }
                conversation.appendMessage(copy);
            }
        }
    }

    /** The chat server's member list of a group (user names), as the app's server sets it; null ends the group. */
    synchronized void setGroupMembers(String groupId, List<String> members) {
        if (members == null) {
            groupMembers.remove(groupId);
        } else {
            groupMembers.put(groupId, new ArrayList<String>(members));
        }
    }

    /**
     * The inbound path: what the connection to the chat server would hand over. Each message is stored as received
     * and unread in its conversation, then the message listeners are told (each gets its own list).
     */
    public void receiveMessages(List<EMMessage> messages) {
        String currentUser = client.getCurrentUser();
        for (EMMessage message : messages) {
            message.setDirection(EMMessage.Direct.RECEIVE);
            message.setUnread(true);
            message.setStatus(EMMessage.Status.SUCCESS);
            if (message.getTo() == null) {
                message.setTo(currentUser);
            }
            getConversation(message.conversationId(), conversationType(message.getChatType()), true).appendMessage(message);
        }
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageReceived(new ArrayList<EMMessage>(messages));
        }
        notifyConversationUpdate();
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addConversationListener(EMConversationListener listener) {
        if (listener != null && !conversationListeners.contains(listener)) {
            conversationListeners.add(listener);
        }
    }

    private void fail(EMMessage message, EMCallBack callback, int code, String error) {
        message.setStatus(EMMessage.Status.FAIL);
        if (callback != null) {
            callback.onError(code, error);
        }
    }

    private void notifyConversationUpdate() {
        for (EMConversationListener listener : conversationListeners) {
            listener.onCoversationUpdate();
        }
    }

    private static String localFileOf(EMMessageBody body) {
        if (body instanceof EMImageMessageBody) {
            return ((EMImageMessageBody) body).getLocalUrl();
        }
        if (body instanceof EMVideoMessageBody) {
            return ((EMVideoMessageBody) body).getLocalUrl();
        }
        if (body instanceof EMVoiceMessageBody) {
            return ((EMVoiceMessageBody) body).getLocalUrl();
        }
        return null;
    }

    static EMConversation.EMConversationType conversationType(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) {
            return EMConversation.EMConversationType.GroupChat;
        }
        if (chatType == EMMessage.ChatType.ChatRoom) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }
}
