/*
 * Paged view contract for a conversation list that is told to refresh and to react when the
 * connection state changes.
 */
package com.talleza.wallets.mvp.views.friend;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface FriendConversationView extends PagingView {
  void refreshConversations();

  void onConnectionChanged(boolean connected);

}
