/*
 * Extends the share-detail view with a callback for a finished refresh.
 */
package com.talleza.wallets.mvp.views.friend;

public interface FriendRefreshView extends ShareDetailView {

  void onRefreshDone();
}
