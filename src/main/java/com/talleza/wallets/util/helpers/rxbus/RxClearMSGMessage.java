/*
 * Holds one conversation ID, set once in the constructor and never changed.
 */
package com.talleza.wallets.util.helpers.rxbus;

public class RxClearMSGMessage {
    private String conversationId;

    public RxClearMSGMessage(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}
