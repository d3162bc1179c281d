/*
 * Fetches a group's details and a page of its members from the server, stores them through the
 * database DAOs, and reports results to registered listeners. A single shared instance holds the
 * listener list, the last fetched member page and a busy flag that blocks overlapping member
 * requests. getGroupDetail saves the group before calling onGetGroupDetail. getGroupMember saves
 * persons and group-user relations, replaces the member list and calls onGetMembers. Failures
 * reach onError with code 1 for details and 2 for members.
 */
package com.talleza.wallets.util.friend;

import android.content.Context;

import com.talleza.databaselibrary.dao.GroupDao;
import com.talleza.databaselibrary.dao.GroupUserRelationDao;
import com.talleza.databaselibrary.dao.PersonDao;
import com.talleza.databaselibrary.entity.GroupUserRelation;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.LogUtils;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.friend.GroupDetailBean;
import com.talleza.wallets.mvp.model.friend.GroupMemberBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupHelper {
    /**
     * Created lazily by getInstance.
     */
    private static GroupHelper instance = null;
    private List<GroupHelperListener> mListeners;
    /**
     * Holds only the latest page, and listeners receive this same list object, so its contents
     * change under them on the next successful fetch.
     */
    private List<PersonEntity> members = new ArrayList<>();

    /**
     * 正在获取群成员信息
     */
    boolean isQueryingMember = false;

    /**
     * Creates the instance on first call, checking again inside the class lock before creating it.
     */
    public static GroupHelper getInstance() {
        if (instance == null) {
            synchronized (GroupHelper.class) {
                if (instance == null) {
                    instance = new GroupHelper();
                }
            }
        }
        return instance;
    }

    public void init() {
    }


    /**
     * The list is created on first add; duplicates are kept, so a listener added twice is notified
     * twice per event.
     */
    public void addListener(GroupHelperListener listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(listener);
    }

    /**
     * Removes one occurrence, so a listener added twice stays registered once.
     */
    public void removeListener(GroupHelperListener listener) {
        if (mListeners != null && mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    /**
     * Unlike getGroupMember, this has no in-flight guard; each call starts its own request.
     */
    public void getGroupDetail(Context context, String groupFlag) {
        BaseRequestPresenter.convert(new BaseRequestPresenter().getServerApi(context).getGroupDetail(groupFlag), new SimpleObserver<GroupDetailBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                LogUtils.debug("GroupHelper", "onError: 获取群详情出错");
                if (mListeners != null && mListeners.size() > 0) {
                    for (GroupHelperListener listener : mListeners) {
                        listener.onError(e, 1);
                    }
                }
            }

            @Override
            public void onNext(GroupDetailBean data) {
                super.onNext(data);
                // A null body reaches onError with code 1, the same code as a failed request, and
                // nothing is saved.
                if (data == null) {
                    LogUtils.debug("GroupHelper", "onError: 获取群详情出错");
                    if (mListeners != null && mListeners.size() > 0) {
                        for (GroupHelperListener listener : mListeners) {
                            listener.onError(new Throwable("enpty group data"), 1);
                        }
                    }
                    return;
                } else {
                    //获取群详情成功,开始保存Group
                    GroupDao.saveGroup(data.getGroupData());
                }

                // Listeners are notified only after saveGroup returns.
                if (mListeners != null && mListeners.size() > 0) {
                    for (GroupHelperListener listener : mListeners) {
                        listener.onGetGroupDetail(data);
                    }
                }
            }
        });
    }

    /**
     * 获取群成员信息
     */
    public void getGroupMember(Context context, String groupFlag, int mPage, int mLimit) {
        Map<String, String> data = new HashMap<>();
        data.put("group_code", groupFlag);
        data.put("page", String.valueOf(mPage));
        data.put("limit", String.valueOf(mLimit));

        // While a member request is in flight, another call returns with no request and no
        // callback, even for a different group or page; onNext and onError both clear the flag.
        if (isQueryingMember) {
            //正在获取群成员信息
            return;
        }
        isQueryingMember = true;

        // The group code, page and limit above are sent; page and limit also come back to
        // listeners unchanged.
        BaseRequestPresenter.convert(new BaseRequestPresenter().getServerApi(context).getGroupMembers(data), new SimpleObserver<List<GroupMemberBean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isQueryingMember = false;
                e.printStackTrace();
                if (mListeners != null && mListeners.size() > 0) {
                    for (GroupHelperListener listener : mListeners) {
                        listener.onError(e, 2);
                    }
                }
            }

            @Override
            public void onNext(List<GroupMemberBean> data) {
                super.onNext(data);
                //缓存$group_person,$group_user_relations 数据
                //保存数据到group_user_relation
                List<PersonEntity> person = new ArrayList<>();
                List<GroupUserRelation> relations = new ArrayList<>();
                // Each member yields one person and one relation, whose id is the group code
                // joined directly to the phone: group "g7" with phone "123" gives "g7123".
                for (GroupMemberBean bean : data) {
                    person.add(bean.getPerson());
                    GroupUserRelation relation = new GroupUserRelation();
                    relation.setGroupCode(groupFlag);
                    relation.setTel(bean.getTel());
                    relation.setGroupRelationId(groupFlag + bean.getTel());
                    relation.setGroupNick(bean.getGroup_nick());
                    relations.add(relation);
                }
                // Both saves run before the flag is cleared, so a new member request can start
                // only after they return.
                PersonDao.savePersons(person);
                GroupUserRelationDao.saveRelations(relations);
                isQueryingMember = false;
                // The fetched page replaces any earlier members rather than adding to them.
                members.clear();
                members.addAll(person);
                if (mListeners != null && mListeners.size() > 0) {
                    for (GroupHelperListener listener : mListeners) {
                        listener.onGetMembers(groupFlag, members, mPage, mLimit);
                    }
                }
            }
        });
    }

    public interface GroupHelperListener {

        void onGetGroupDetail(GroupDetailBean detailBean);

        void onGetMembers(String groupFlag, List<PersonEntity> members, int mPage, int mLimit);

        void onError(Throwable e, int msg);
    }
}
