/*
 * Immutable event: hasUnRead is fixed at construction and cannot change once the event is sent.
 */
package com.talleza.wallets.mvp.model.friend;

/**
 * RxBus event sent when the friend-request state changes, so the friend badge is refreshed.
 */
public class FriendRequestNotify {

    private final boolean hasUnRead;

    public FriendRequestNotify(boolean hasUnRead) {
        this.hasUnRead = hasUnRead;
    }
}
