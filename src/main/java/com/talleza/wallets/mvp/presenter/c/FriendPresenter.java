/*
 * Looks up friend details by phone number, stores the returned people and friend relations
 * locally, then shows the people on an attached view. The response goes through onNext into
 * onFriendsLoaded, which saves before it checks the view, so saving happens even after detachView.
 * A failed request only reports to the view, and only if one is attached.
 */
package com.talleza.wallets.mvp.presenter.c;

import android.content.Context;
import android.util.Log;

import com.talleza.databaselibrary.dao.FriendDao;
import com.talleza.databaselibrary.dao.PersonDao;
import com.talleza.databaselibrary.entity.FriendEntity;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.friend.FriendDetailBean;
import com.talleza.wallets.mvp.views.friend.FriendPersonView;
import com.talleza.wallets.util.user.UserInfoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendPresenter extends BaseRequestPresenter implements Presenter {
    /**
     * Null until attachView and again after detachView; each callback checks it before use.
     */
    private FriendPersonView view;

    /**
     * tel is sent as friend_tel, and the result comes back through the observer below.
     */
    public void queryFriendByTel(Context context, String tel) {
        Log.e("===========", "查询好友信息 tel" + tel);
        Map<String, String> params = new HashMap<>();
        params.put("friend_tel", tel);
        convert(new BaseRequestPresenter().getServerApi(context).getFriendDetails(params), new SimpleObserver<List<FriendDetailBean>>() {

            // Not an override: onNext delegates here, and super.onNext keeps the base observer's
            // own handling.
            public void onFriendsLoaded(List<FriendDetailBean> friends) {
                super.onNext(friends);
                List<PersonEntity> personEntities = new ArrayList<>();
                // A null or empty response skips saving, and the view then receives an empty list.
                if (friends != null && friends.size() > 0) {
                    List<FriendEntity> friendRelations = new ArrayList<>();
                    for (FriendDetailBean friendDetailBean : friends) {
                        PersonEntity person = friendDetailBean.getPerson();
                        if (person != null) {
                            personEntities.add(person);
                        }
                        // Relations are collected only while a current user is known; people are
                        // collected either way.
                        if (UserInfoHelper.getCurrentUser() != null) {
                            FriendEntity friendRelation = friendDetailBean.getFriendRelation();
                            if (friendRelation != null) {
                                friendRelations.add(friendRelation);
                            }
                        }
                    }
                    // Both saves run even when one list is empty, e.g. two friends with no current
                    // user save two people and no relations.
                    PersonDao.save(personEntities);
                    FriendDao.save(friendRelations);
                }
                // The saves above run before this check, so data is stored even when no view is
                // attached.
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.showPerson(personEntities);
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view == null) {
                    return;
                }
                view.hideProgress();
                e.printStackTrace();
                view.showGetPresonFailed("查询好友信息失败");

            }

            @Override
            public void onNext(List<FriendDetailBean> friends) {
                onFriendsLoaded(friends);
            }
        });
    }

    public void attachView(BaseView view) {
        this.view = (FriendPersonView) view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
