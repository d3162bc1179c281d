/*
 * View contract for a page that either reports an error message or signals that it has loaded.
 */
package com.talleza.wallets.mvp.views.friend;

import com.talleza.utilslibrary.mvp.view.BaseView;

public interface FriendPageView extends BaseView {
  void showPageError(String error);

  void onPageLoaded();
}
