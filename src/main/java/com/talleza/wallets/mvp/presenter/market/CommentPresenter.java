/*
 * Loads the market comments for a trading pair and passes them to the attached CommentView.
 * attachView must be called before loadComments, because both callbacks use commentView.
 */
package com.talleza.wallets.mvp.presenter.market;

import android.app.Activity;

import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.market.CommentBean;
import com.talleza.wallets.mvp.presenter.market2.CommentContract;
import com.talleza.wallets.mvp.views.market.CommentView;

public class CommentPresenter extends BaseRequestPresenter implements CommentContract {
    private CommentView commentView;
    private final Activity activity;

    public CommentPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void detachView() {

    }



    /**
     * Results that arrive while the activity is finishing are dropped. Errors are still shown as a
     * toast with the throwable's message.
     */
    public void loadComments(String pairCode) {
        convert(getServerApi(activity).getMarketComment(pairCode), new SimpleObserver<CommentBean>() {
            @Override
            public void onNext(CommentBean commentBean) {
                if (!activity.isFinishing())
                    commentView.showComment(commentBean);
            }

            @Override
            public void onError(Throwable throwable) {
                commentView.showToast(throwable.getMessage());
            }
        });
    }

    public void attachView(BaseView baseView) {
        commentView = (CommentView) baseView;
    }
}
