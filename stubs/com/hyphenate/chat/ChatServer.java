/* Stand-in for the chat server's own interface that the app's server calls (its REST API, not part of the client SDK):
 * the app's server creates, fills and ends the chat groups, and sends messages in a user's name. Here the in-memory
 * chat manager plays the chat server's part: it keeps each group's members and delivers the messages. */
package com.hyphenate.chat;

import java.util.List;

public final class ChatServer {

    private ChatServer() {
    }

    /** Sets a group's members (their chat user names); a message sent to the group reaches each of them but its sender. */
    public static void setGroupMembers(String groupId, List<String> members) {
        EMClient.getInstance().chatManager().setGroupMembers(groupId, members);
    }

    /** Ends a group: its messages reach no one any more. */
    public static void removeGroup(String groupId) {
        EMClient.getInstance().chatManager().setGroupMembers(groupId, null);
    }

    /** Sends a message from its sender (getFrom) to its receiver or group (getTo), as if the sender had sent it. */
    public static void send(EMMessage message) {
        message.setDirection(EMMessage.Direct.SEND);
        message.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().deliver(message);
    }
}
