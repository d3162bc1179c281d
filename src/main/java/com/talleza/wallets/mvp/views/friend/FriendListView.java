/*
 * Paged view contract for a friend list; it adds no methods of its own.
 */
package com.talleza.wallets.mvp.views.friend;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface FriendListView extends PagingView {
}
