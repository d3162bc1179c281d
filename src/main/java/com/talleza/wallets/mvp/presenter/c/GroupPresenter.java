/*
 * Fetches a group's detail and its paged member list from the server, saves them through the DAOs
 * and reports to an attached view. The last loaded group entity is kept in a field that getGroup
 * returns. Both requests route onNext into a named helper; errors go to showGroupStatus with code
 * 1 for the detail and 2 for the members, so the view can tell which request failed.
 */
package com.talleza.wallets.mvp.presenter.c;

import android.content.Context;

import com.talleza.databaselibrary.dao.GroupDao;
import com.talleza.databaselibrary.dao.GroupUserRelationDao;
import com.talleza.databaselibrary.dao.PersonDao;
import com.talleza.databaselibrary.entity.GroupEntity;
import com.talleza.databaselibrary.entity.GroupUserRelation;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.LogUtils;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.friend.GroupDetailBean;
import com.talleza.wallets.mvp.model.friend.GroupMemberBean;
import com.talleza.wallets.mvp.views.friend.FriendGroupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupPresenter extends BaseRequestPresenter implements Presenter {
    private FriendGroupView view;
    /**
     * Set only by a non-null detail response that arrives while a view is attached; null until
     * then.
     */
    private GroupEntity group;

    public GroupEntity getGroup() {
        return group;
    }

    /**
     * tel is passed as the only argument to getGroupDetail.
     */
    public void loadGroupDetail(Context context, String tel) {
        convert(getServerApi(context).getGroupDetail(tel)
                , new SimpleObserver<GroupDetailBean>() {

                    public void onDetailLoaded(GroupDetailBean groupDetail) {
                        super.onNext(groupDetail);
                        // Unlike the member path, this returns before saving when no view is
                        // attached, so a detached presenter neither stores the group nor updates
                        // the field.
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        // A null detail is reported with status code 1, the same code a request
                        // error uses.
                        if (groupDetail == null) {
                            LogUtils.debug("GroupHelper", "onError: 获取群详情出错");
                            view.showGroupStatus("获取群详情出错", 1);
                        } else {
                            // The field is set before saving and showing, so getGroup returns this
                            // group from here on.
                            group = groupDetail.getGroupData();
                            GroupDao.save(groupDetail.getGroupData());
                            view.showGroupDetail(groupDetail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        view.showGroupStatus(e.getMessage(), 1);
                        LogUtils.debug("GroupHelper", "onError: 获取群详情出错");
                    }

                    @Override
                    public void onNext(GroupDetailBean groupDetail) {
                        onDetailLoaded(groupDetail);
                    }
                });
    }

    /**
     * groupCode, page and limit are sent to the server; page and limit are also passed back to the
     * view.
     */
    public void loadGroupMembers(Context context, final String groupCode, final int page, final int limit) {

        Map<String, String> params = new HashMap<>();
        params.put("group_code", groupCode);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        convert(new BaseRequestPresenter().getServerApi(context).getGroupMembers(params)
                , new SimpleObserver<List<GroupMemberBean>>() {


                    // Saves persons and group relations before checking the view, so member data
                    // is stored even when no view is attached.
                    public void onMembersLoaded(List<GroupMemberBean> groupMembers) {
                        super.onNext(groupMembers);
                        List<PersonEntity> personEntities = new ArrayList<>();
                        List<GroupUserRelation> relations = new ArrayList<>();
                        // Each member adds one person and one relation, in the same order as the
                        // response.
                        for (GroupMemberBean member : groupMembers) {
                            personEntities.add(member.getPerson());
                            GroupUserRelation relation = new GroupUserRelation();
                            relation.setGroupCode(groupCode);
                            relation.setTel(member.getTel());
                            // The relation id joins the group code and the phone, e.g. code G1 and
                            // tel 555 give G1555.
                            relation.setGroupRelationId(groupCode + member.getTel());
                            relation.setGroupNick(member.getGroup_nick());
                            relations.add(relation);
                        }
                        PersonDao.save(personEntities);
                        GroupUserRelationDao.save(relations);
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        // page and limit echo the request so the view can place this page, e.g.
                        // page 2 with limit 20.
                        view.showGroupMembers(personEntities, page, limit);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        // Code 2 marks a member-list failure, apart from code 1 for the detail.
                        view.showGroupStatus(e.getMessage(), 2);

                    }

                    @Override
                    public void onNext(List<GroupMemberBean> groupMembers) {
                        onMembersLoaded(groupMembers);
                    }
                });
    }

    public void attachView(BaseView view) {
        // The view must be a FriendGroupView, or the cast throws.
        this.view = (FriendGroupView) view;
    }

    @Override
    public void detachView() {
        // Later callbacks then skip the view; the group field keeps its value.
        view = null;
    }
}
