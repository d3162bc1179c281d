/*
 * Switches a group's members_only join limit on the server and reports the outcome to a
 * FriendPageView. Both success and an error equal to base_text_data1 end in onPageLoaded. Other
 * errors show a page error built from a fixed prefix and the error message.
 */
package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;

import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseOperationPresenter;
import com.talleza.wallets.mvp.views.friend.FriendPageView;

import java.util.HashMap;
import java.util.Map;

public class GroupPermissionPresenter extends BaseOperationPresenter implements Presenter {

    private FriendPageView view;
    private Activity activity;


    public GroupPermissionPresenter(Activity context) {
        this.activity = context;
    }

    public void setView(BaseView pageView) {
        view = (FriendPageView) pageView;
    }

    /**
     * b selects the status: true sends "1" and false sends "0". The limit_type is always
     * members_only.
     */
    public void setJoinPermission(String groupCode, boolean b) {

        Map<String, String> params = new HashMap<>();
        params.put("group_code", groupCode);
        params.put("limit_type", "members_only");
        params.put("status", String.valueOf(b ? 1 : 0));

        convert(getServerApi(activity).updateGroupStatus(params), new SimpleObserver<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (view == null) {
                    return;
                }
                view.onPageLoaded();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view == null) {
                    return;
                }
                if (activity.getString(R.string.base_text_data1).equals(e.getMessage())) {
                    view.onPageLoaded();
                } else {
                    // A null error message still yields the prefix followed by "null".
                    view.showPageError("设置失败：" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void detachView() {
        view = null;
    }
}
