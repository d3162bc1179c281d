/*
 * Paged view contract with callbacks for the refresh loading state and for a finished refresh.
 */
package com.talleza.wallets.mvp.views.friend;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface FriendRefreshListView extends PagingView {

  void onRefreshFinished();

  void onRefreshLoading(boolean loading);
}
