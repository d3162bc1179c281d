/*
 * Marker view contract for friend screens; it adds nothing to the base view.
 */
package com.talleza.wallets.mvp.views.friend;

import com.talleza.utilslibrary.mvp.view.BaseView;

public interface FriendBaseView extends BaseView {
}
