/*
 * Marker view for login screens that adds nothing to PagingView.
 */
package com.talleza.wallets.mvp.views.login;

import com.talleza.utilslibrary.mvp.view.PagingView;

public interface BaseLoginView extends PagingView {
}
