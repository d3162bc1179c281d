package com.talleza.wallets.mvp.views.friend;

/**
 * Extends the share-detail view with the search count, loading and completion callbacks, and a
 * numeric error code.
 */
public interface FriendSearchView extends ShareDetailView {

  void showSearchCount(int count);

  void onSearchDone();

  void onSearchLoading(boolean loadMore);

  void showSearchError(int errorCode);

}
