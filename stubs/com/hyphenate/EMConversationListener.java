/* Stand-in for the Hyphenate chat SDK (not served): told when the set of conversations changes (the SDK's own spelling). */
package com.hyphenate;

public interface EMConversationListener {
    void onCoversationUpdate();
}
