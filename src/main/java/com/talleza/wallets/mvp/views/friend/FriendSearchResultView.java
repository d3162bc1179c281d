/*
 * Paged view contract that shows search results, or an empty state for the given query.
 */
package com.talleza.wallets.mvp.views.friend;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface FriendSearchResultView extends PagingView {
  void showSearchResult(String search);

  void showSearchEmpty(String query);
}
