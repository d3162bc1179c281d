/*
 * Sends the current user's id and phone number, with a group code, to the server's addGroupMember
 * endpoint. It passes the raw response string to a FriendSearchResultView. An error whose message
 * equals the base_text_data1 string is shown as an empty result. Other errors go to
 * showSearchEmpty with their message. After detachView, callbacks drop their results.
 */
package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;

import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.presenter.c.ChatPresenter;
import com.talleza.wallets.mvp.views.friend.FriendSearchResultView;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class GroupMemberPresenter extends BaseRequestPresenter implements ChatPresenter {

    private final RxAppCompatActivity context;
    private FriendSearchResultView view;

    public GroupMemberPresenter(Activity context) {
        this.context = (RxAppCompatActivity) context;
    }

    /**
     * The view must be a FriendSearchResultView, otherwise the cast throws.
     */
    public void setView(BaseView pageView) {
        view = (FriendSearchResultView) pageView;
    }

    public void loadMembers(String groupCode) {

        String userId = UserInfoHelper.getCurrentUser().getId();
        String tel = UserInfoHelper.getCurrentUser().getTel();

        // group_member is the caller's own phone number, not a value chosen by the caller.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("group_code", groupCode);
        params.put("group_member", tel);

        convert(getServerApi(context).addGroupMember(params), new SimpleObserver<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (view == null) {
                    return;
                }
                view.showSearchResult(s);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view == null) {
                    return;
                }
                if (context.getString(R.string.base_text_data1).equals(e.getMessage())) {
                    // The base_text_data1 message is treated as a success that carries no data.
                    view.showSearchResult("");
                } else {
                    view.showSearchEmpty(e.getMessage());
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void detachView() {
        view = null;
    }
}
