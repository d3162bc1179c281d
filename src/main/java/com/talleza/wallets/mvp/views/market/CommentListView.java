/*
 * Declares the comment-list screen contract, adding nothing to the base view.
 */
package com.talleza.wallets.mvp.views.market;

import com.talleza.utilslibrary.mvp.view.BaseView;

public interface CommentListView extends BaseView {
}
