/* Stand-in for the Hyphenate chat SDK's group manager (not served). */
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /**
     * Loads the groups kept by the chat client. The in-memory client keeps none: the app creates and lists its groups
     * through its own server, and group messages only need the group id as the conversation id.
     */
    public void loadAllGroups() {
    }
}
