/*
 * Paged view contract that shows one person's details and toggles a loading indicator for them.
 */
package com.talleza.wallets.mvp.views.friend;

import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.mvp.view.PagingView;

public interface FriendPersonDetailView extends PagingView {
  void showPersonDetail(PersonEntity entity);

  void onPersonLoading(boolean loading);
}
