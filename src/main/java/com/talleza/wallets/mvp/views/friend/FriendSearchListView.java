/*
 * Extends the search-result view with control over the list's visibility and enabled state, its
 * count, its empty, loading and refreshed states.
 */
package com.talleza.wallets.mvp.views.friend;

public interface FriendSearchListView extends FriendSearchResultView {

  void setListVisible(boolean visible);

  void setListEnabled(boolean enabled);

  void onListEmpty();

  void showListCount(int size);

  void onListLoading(boolean loading);

  void onListRefreshed();

}
