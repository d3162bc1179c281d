/* Stand-in for the Hyphenate chat SDK's contact manager (not served): holds the listener the chat server's contact events go to. */
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;

public class EMContactManager {
    private EMContactListener contactListener;

    EMContactManager() {
    }

    public void setContactListener(EMContactListener listener) {
        // Stored but never called here, unlike the SDK.
        this.contactListener = listener;
    }
}
