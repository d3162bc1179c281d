/* Stand-in for the Hyphenate chat SDK (not served): told when the in-memory client connects (login) or disconnects (logout). */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
