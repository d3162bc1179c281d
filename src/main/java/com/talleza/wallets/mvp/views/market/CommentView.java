/*
 * Declares a screen contract that receives and shows a single comment.
 */
package com.talleza.wallets.mvp.views.market;

import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.wallets.mvp.model.market.CommentBean;

public interface CommentView extends BaseView {
    void showComment(CommentBean bean);
}
