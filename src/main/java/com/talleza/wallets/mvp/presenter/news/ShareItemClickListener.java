/*
 * Runs the share action for the tapped button's index on the presenter, then dismisses the dialog.
 */
package com.talleza.wallets.mvp.presenter.news;

import android.view.View;

import com.talleza.utilslibrary.mvp.view.PagingView;

class ShareItemClickListener implements View.OnClickListener {

    final ShareDialogBodyListener bodyListener;
    final int index;

    ShareItemClickListener(ShareDialogBodyListener that, int index) {
        this.bodyListener = that;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        PagingView pagingView = (PagingView) bodyListener.activity;

        // 0 链接分享
        // 1 好友
        // 2 微信好友
        // 3 微信朋友圈
        // 4 QQ

        bodyListener.presenter.performShareAction(index, bodyListener.bean);
        // The dialog closes right after the action starts, while the WeChat and QQ work goes on in
        // background threads.
        bodyListener.presenter.shareDialog.dismiss();
    }
}
