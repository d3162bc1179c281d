/*
 * Paged view contract for friend settings; it adds no methods of its own.
 */
package com.talleza.wallets.mvp.views.friend;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface FriendSettingView extends PagingView {
}
