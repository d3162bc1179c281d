/*
 * Drives a group-member picker whose behaviour depends on the mode: viewing members, adding
 * friends to a group, or picking from the group's own members to remove them. In add mode the list
 * is filled from the user's friends, fetched page by page in loadFriends, while the group's
 * current members come through the shared GroupHelper listener only to mark them as already
 * present; in other modes those members fill the list themselves. Taps toggle entries in
 * selectedUsers, and addSelectedMembers or deleteSelectedMembers send their phone numbers to the
 * server and publish an RxMemberEditBean on the RxBus. attachView must run before init, because
 * init in add mode already calls the view through refreshList, and detachView unregisters the
 * GroupHelper listener.
 */
package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.talleza.databaselibrary.dao.FriendDao;
import com.talleza.databaselibrary.dao.GroupUserRelationDao;
import com.talleza.databaselibrary.dao.PersonDao;
import com.talleza.databaselibrary.entity.GroupUserRelation;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.util.LogUtils;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.friend.GroupDetailBean;
import com.talleza.wallets.mvp.presenter.c.SettingsPresenter;
import com.talleza.wallets.mvp.views.friend.FriendSearchListView;
import com.talleza.wallets.mvp.views.friend.activity.MemberEditActivity;
import com.talleza.wallets.mvp.views.friend.activity.ProfileActivity;
import com.talleza.wallets.util.friend.GroupHelper;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.helpers.rxbus.RxMemberEditBean;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseContactList;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMemberPresenter2 extends BaseRequestPresenter implements SettingsPresenter {

    private final SettingStore business;
    private final RxAppCompatActivity activity;
    private FriendSearchListView view;

    /**
     * Steers every listener below: TYPE_VIEW makes rows open a profile, TYPE_ADD picks from
     * friends, and any other mode picks from the group's members; it stays TYPE_ADD until init
     * sets it.
     */
    private int memberEditMode = MemberEditActivity.TYPE_ADD;
    private String groupCode;
    private EaseContactAdapter contactAdapter;
    /**
     * init hands this list to EaseContactList, while later refills give the adapter a copy, so
     * changes here show only after the next refill.
     */
    private List<EaseUser> contactUsers = new ArrayList<>();
    /**
     * Friends accumulated across server pages in add mode; only reload clears it.
     */
    private List<PersonEntity> personEntities = new ArrayList<>();

    /**
     * Rows the user has ticked; add mode matches them by username, the other modes by EaseUser
     * equality.
     */
    private List<EaseUser> selectedUsers = new ArrayList<>();
    /**
     * Filled only in add mode from the member pages, so those rows show ticked but cannot be
     * toggled.
     */
    private List<String> existingMemberTels = new ArrayList<>(); // 不可添加或删除的成员

    /**
     * Page number for whatever loadNextPage requests: friends in add mode, group members
     * otherwise; reload resets it to 1.
     */
    private int friendPage = 1;
    private int pageSize = 100;

    private GroupHelper groupHelper;
    /**
     * Separate counter for the add-mode member sweep in groupHelperListener, which keeps
     * requesting while pages come back full.
     */
    private int groupMemberPage = 1;

    public GroupMemberPresenter2(SettingStore business, Activity activity) {
        this.business = business;
        this.activity = (RxAppCompatActivity) activity;
    }

    /**
     * Shows the given members first; in add mode they stay until loaded friends replace them in
     * refreshList. The listeners set up here read memberEditMode, existingMemberTels and
     * selectedUsers on each redraw and tap.
     */
    public void init(int mode, String groupCode, List<PersonEntity> members, EaseContactList contactList, EditText keywordView) {
        this.memberEditMode = mode;
        this.groupCode = groupCode;
        addUsersFrom(members);

        contactList.init(contactUsers);
        contactList.setShowCharBar(this.memberEditMode == MemberEditActivity.TYPE_ADD);

        contactAdapter = contactList.getAdapter();

        contactAdapter.setExtraGroupNickListener(new EaseContactAdapter.ExtraGroupNickListener() {
            @Override
            public String getGroupNick(String userId) {
                // Looks the nickname up per row in the local relation table for this group; a
                // missing relation shows an empty nick.
                GroupUserRelation groupUserRelation = GroupUserRelationDao.getRelation(GroupMemberPresenter2.this.groupCode, userId);
                return groupUserRelation != null ? groupUserRelation.getGroupNick() : "";
            }
        });

        contactAdapter.setShowSelectAbleListener(new EaseContactAdapter.ShowSelectedAbleListener() {
            @Override
            public boolean showSelectAble(EaseUser user, int position) {
                // View mode shows no checkboxes, add mode hides them for people already in the
                // group so they cannot be picked twice, and the other modes let every row be
                // ticked.
                if (memberEditMode == MemberEditActivity.TYPE_VIEW) {
                    return false;
                }
                if (memberEditMode == MemberEditActivity.TYPE_ADD) {
                    return !containsTel(user.getUsername(), existingMemberTels);
                }
                return true;
            }

            @Override
            public boolean showSelected(EaseUser user, int position) {
                // In add mode existing members appear ticked alongside the user's picks; in other
                // modes existingMemberTels stays empty, so only picks show.
                return containsTel(user.getUsername(), existingMemberTels) || selectedUsers.contains(user);
            }
        });

        keywordView.setInputType(InputType.TYPE_CLASS_TEXT);
        contactList.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The row's username, built from the person's tel, is what ProfileActivity
                // receives.
                if (memberEditMode == MemberEditActivity.TYPE_VIEW) {
                    Intent intent = new Intent(activity, ProfileActivity.class);
                    intent.putExtra("extra_profile_tel", contactAdapter.getUserList().get(position).getUsername());
                    activity.startActivity(intent);
                } else {
                    EaseUser user = (EaseUser) contactList.getListView().getItemAtPosition(position);
                    // A null row item ends the tap without touching the selection or the count.
                    if (user == null) {
                        return;
                    }
                    if (memberEditMode == MemberEditActivity.TYPE_ADD) {
                        // 添加成员，排除已有成员
                        if (!containsTel(user.getUsername(), existingMemberTels)) {
                            // Searches by username rather than with contains, so another EaseUser
                            // instance for the same number still toggles off; tapping one friend
                            // twice adds and then removes them.
                            int userIndex = -1;
                            for (EaseUser tmpUser : selectedUsers) {
                                if (tmpUser.getUsername().equals(user.getUsername())) {
                                    userIndex = selectedUsers.indexOf(tmpUser);
                                    break;
                                }
                            }
                            if (userIndex == -1) {
                                selectedUsers.add(user);
                            } else {
                                selectedUsers.remove(userIndex);
                            }
                            contactAdapter.notifyViewsBySelectChange();
                        }
                    } else {
                        // 编辑成员
                        if (selectedUsers.contains(user)) {
                            if (memberEditMode == MemberEditActivity.TYPE_REMOVE) {
                                selectedUsers.remove(user);
                                contactAdapter.notifyViewsBySelectChange();
                            }
                        } else {
                            selectedUsers.add(user);
                            contactAdapter.notifyViewsBySelectChange();
                        }
                    }
                    // Runs after every editing-mode tap, including ignored taps on existing
                    // members, so the shown count tracks selectedUsers.size().
                    view.showListCount(selectedUsers.size());
                }
            }
        });

        keywordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter's filter runs asynchronously; the list is enabled only while a
                // keyword is present.
                contactAdapter.getFilter().filter(s);
                view.setListEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Needs the view attached already, since refreshList calls it; with no friends loaded yet
        // it shows the loading state and the passed-in members, and the server requests start from
        // reload.
        if (memberEditMode == MemberEditActivity.TYPE_ADD) {
            refreshList();
        }
    }

    /**
     * Shows the message, publishes the edit on the RxBus, then closes whatever activity is on top
     * of ActivityStack, so it must run while this screen is the current one.
     */
    private void sendMemberEditResult(String tips, boolean isAdd, List<EaseUser> users) {
        view.showToast(tips);
        RxMemberEditBean eventBean = new RxMemberEditBean(isAdd, groupCode, users);
        RxBusHelper.getInstance().send(eventBean);

        ActivityStack.getInstance().finishCurrentActivity();
    }

    /**
     * Appends and never clears, so callers that rebuild the list clear contactUsers first. In
     * remove mode the current user's own number is skipped so they are never offered for removal.
     */
    private void addUsersFrom(List<PersonEntity> members) {
        String myTel = UserInfoHelper.getCurrentUser().getTel();
        for (PersonEntity person : members) {
            if (memberEditMode == MemberEditActivity.TYPE_REMOVE && TextUtils.equals(person.getTel(), myTel)) {
                continue;
            }
            EaseUser user = new EaseUser(person.getTel());
            user.setNickname(person.getNick());
            user.setAvatar(person.getHead_img());
            contactUsers.add(user);
        }
    }

    private boolean containsTel(String tel, List<String> existMembers) {
        // A null list counts as containing nothing.
        return existMembers != null && existMembers.contains(tel);
    }

    /**
     * Unlike addUsersFrom, this clears first and keeps the current user, then sorts the rebuilt
     * list.
     */
    private void replaceUsers(List<PersonEntity> members) {
        contactUsers.clear();
        for (PersonEntity person : members) {
            EaseUser user = new EaseUser(person.getTel());
            user.setNickname(person.getNick());
            user.setAvatar(person.getHead_img());
            contactUsers.add(user);
        }
        if (contactUsers.size() > 0) {
            Collections.sort(contactUsers, new Comparator<EaseUser>() {

                @Override
                public int compare(EaseUser lhs, EaseUser rhs) {
                    // Equal initials order by nickname and "#" goes after every other initial;
                    // initials "#", "B", "A" sort to A, B, #.
                    if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                        return lhs.getNickname().compareTo(rhs.getNickname());
                    } else {
                        if ("#".equals(lhs.getInitialLetter())) {
                            return 1;
                        } else if ("#".equals(rhs.getInitialLetter())) {
                            return -1;
                        }
                        return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                    }

                }
            });
        }
    }

    /**
     * Requests page friendPage of the current user's friends; a full page calls loadNextPage,
     * which in add mode bumps friendPage and calls back here. With pageSize 100, 250 friends take
     * pages 1, 2 and 3 before finishFriendLoad; exactly 200 need a third, empty page.
     */
    private void loadFriends() {
        // getId() must parse as an integer, or Integer.valueOf throws NumberFormatException before
        // any request is made.
        int userId = Integer.valueOf(UserInfoHelper.getCurrentUser().getId());
        view.showProgress("正在获取数据");
        convert(getServerApi(activity).getMyFriends(userId, friendPage, pageSize), new SimpleObserver<List<PersonEntity>>() {
            @Override
            public void onNext(List<PersonEntity> persons) {
                super.onNext(persons);
                // Answers that arrive after detachView are dropped.
                if (view == null) {
                    return;
                }
                if (persons != null && persons.size() > 0) {
                    // Each page is kept in memory and cached in the person table at once; the
                    // friend list itself is saved only after the last page.
                    personEntities.addAll(persons);
                    PersonDao.savePersons(persons);

                    if (persons.size() == pageSize) {
                        // 还有下一页
                        loadNextPage();
                        return;
                    }
                }

                // Reached on a short page, an empty page or a null body.
                finishFriendLoad();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (view == null) {
                    return;
                }
                view.hideProgress();
                // Friends loaded before the failure stay in personEntities but are neither shown
                // nor saved.
                view.onListEmpty();
                view.showToast(throwable.getMessage());
                LogUtils.error("friends", "onError: 获取好友数据:" + throwable.getMessage());
            }
        });
    }

    /**
     * Ends the paging: clears progress and refresh states, writes all accumulated friends to the
     * friend table under the current user's id, then rebuilds the shown list from them.
     */
    private void finishFriendLoad() {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onListRefreshed();
        view.onListEmpty();
        saveFriends();
        refreshList();
    }

    private void saveFriends() {
        if (personEntities.size() > 0) {
            FriendDao.saveFriends(String.valueOf(UserInfoHelper.getInstance(activity).getUserData().getId()), personEntities);
        }
    }

    /**
     * With loaded friends it rebuilds contactUsers from personEntities, discarding any members
     * init placed there; with none it flags the loading state and shows contactUsers unchanged.
     */
    private void refreshList() {
        if (personEntities != null && personEntities.size() > 0) {
            view.onListLoading(false);
            replaceUsers(personEntities);
        } else {
            view.onListLoading(true);
        }
        if (contactAdapter != null) {
            contactAdapter.clear();
            contactAdapter.addAll(new ArrayList<EaseUser>(contactUsers));
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * GroupHelper is a singleton shared with other screens, so onGetMembers filters answers by
     * groupCode; detachView must undo this registration.
     */
    public void attachView(BaseView v) {
        view = (FriendSearchListView) v;
        groupHelper = GroupHelper.getInstance();
        groupHelper.addListener(groupHelperListener);
    }

    /**
     * In add mode this continues the friend list; otherwise it asks GroupHelper for the next
     * member page, whose answer arrives in onGetMembers.
     */
    public void loadNextPage() {
        friendPage++;
        if (memberEditMode == MemberEditActivity.TYPE_ADD) {
            loadFriends();
        } else {
            groupHelper.getGroupMember(activity, groupCode, friendPage, pageSize);
        }
    }

    /**
     * Always requests member page 1: in add mode that runs beside the friend load and only fills
     * existingMemberTels, while in other modes it is the sole load and fills the list.
     */
    public void reload() {
        personEntities.clear();
        friendPage = 1;
        if (memberEditMode == MemberEditActivity.TYPE_ADD) {
            loadFriends();
        }
        groupHelper.getGroupMember(activity, groupCode, friendPage, pageSize);
    }

    /**
     * Joins the picked usernames with commas and drops the trailing one, so picks a and b give
     * "a,b". Unlike deleteSelectedMembers, success leaves the screen open and shows the server's
     * reply string.
     */
    public void addSelectedMembers() {
        String userId = UserInfoHelper.getCurrentUser().getId();
        StringBuilder builder = new StringBuilder();
        if (selectedUsers != null && selectedUsers.size() > 0) {
            for (EaseUser user : selectedUsers) {
                builder.append(user.getUsername()).append(",");
            }
            String members = builder.toString();
            members = members.substring(0, members.length() - 1);

            Map<String, String> params = new HashMap<>();
            params.put("user_id", userId);
            params.put("group_code", groupCode);
            params.put("group_member", members);
            convert(getServerApi(activity).addGroupMember(params), new SimpleObserver<String>() {
                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    if (view == null) {
                        return;
                    }
                    view.showSearchResult(s);

                    RxBusHelper.getInstance().send(new RxMemberEditBean(true, groupCode, selectedUsers));
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    if (view == null) {
                        return;
                    }
                    String message = throwable.getMessage();
                    // The match is on the exact message text, so it depends on the server's error
                    // text equalling that resource string; the view then gets an empty result and
                    // the same add event is sent.
                    if (activity.getString(R.string.base_text_data1).equals(message)) {
                        // 按成功处理
                        view.showSearchResult("");

                        RxBusHelper.getInstance().send(new RxMemberEditBean(true, groupCode, selectedUsers));
                    } else {
                        view.showSearchEmpty(throwable.getMessage());
                        throwable.printStackTrace();
                    }
                }
            });

        } else {
            // An empty selection sends nothing.
            view.showToast(activity.getString(R.string.least_add_one));
        }
    }

    /**
     * Sends the same comma-joined number list as addSelectedMembers, as separate arguments instead
     * of a map; on success, or on the base_text_data1 error, sendMemberEditResult shows the
     * removal message, posts an event with isAdd false and closes the current activity.
     */
    public void deleteSelectedMembers() {
        String userId = UserInfoHelper.getCurrentUser().getId();
        StringBuilder builder = new StringBuilder();
        if (selectedUsers != null && selectedUsers.size() > 0) {
            for (EaseUser user : selectedUsers) {
                builder.append(user.getUsername()).append(",");
            }
            String members = builder.toString();
            members = members.substring(0, members.length() - 1);

            convert(getServerApi(activity).removeGroupMember(userId, groupCode, members), new SimpleObserver<String>() {
                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    if (view == null) {
                        return;
                    }
                    sendMemberEditResult(activity.getString(R.string.edit_member_del_success), false, selectedUsers);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    if (view == null) {
                        return;
                    }
                    String message = throwable.getMessage();
                    if (activity.getString(R.string.base_text_data1).equals(message)) {
                        // 按成功处理
                        sendMemberEditResult(activity.getString(R.string.edit_member_del_success), false, selectedUsers);
                    } else {
                        view.showToast(throwable.getMessage());
                        throwable.printStackTrace();
                    }
                }
            });

        } else {
            view.showToast(activity.getString(R.string.least_add_one));
        }
    }

    /**
     * Only onGetMembers does anything; GroupHelper errors and group details are ignored here, so a
     * failed member request leaves progress and the list as they were.
     */
    private GroupHelper.GroupHelperListener groupHelperListener = new GroupHelper.GroupHelperListener() {
        @Override
        public void onError(Throwable throwable, int function) {

        }

        @Override
        public void onGetGroupDetail(GroupDetailBean groupDetailBean) {

        }

        @Override
        public void onGetMembers(String groupCode, List<PersonEntity> members, int currentPage, int pageSize) {
            if (view == null) {
                return;
            }
            // Answers for other groups are skipped.
            if (!TextUtils.equals(groupCode, GroupMemberPresenter2.this.groupCode)) {
                return;
            }

            // In add mode the members only build existingMemberTels, paging on groupMemberPage
            // until a short page, then redrawing once so existing members appear ticked and
            // locked. With pageSize 100 and 150 members, the first page adds 100 and requests the
            // next, which adds 50 and triggers the redraw.
            if (memberEditMode == MemberEditActivity.TYPE_ADD) {
                if (currentPage == 1) {
                    existingMemberTels.clear();
                }
                for (PersonEntity person : members) {
                    existingMemberTels.add(person.getTel());
                }

                if (members.size() == pageSize) {
                    // 还有下一页
                    groupMemberPage++;
                    groupHelper.getGroupMember(activity, GroupMemberPresenter2.this.groupCode, groupMemberPage, GroupMemberPresenter2.this.pageSize);
                } else {
                    contactAdapter.notifyDataSetChanged();
                }
            } else {
                // Other modes show the members themselves: page 1 clears the list, and every page
                // is appended through addUsersFrom, which in remove mode drops the current user.
                if (currentPage == 1) {
                    contactUsers.clear();
                }
                PersonDao.savePersons(members);

                if(view == null){
                    return;
                }
                view.hideProgress();
                view.onListRefreshed();
                view.onListEmpty();
                // Passes whether this page was full, that is, whether another page may follow.
                view.setListVisible(members.size() == pageSize);
                addUsersFrom(members);
                if (contactAdapter != null) {
                    contactAdapter.clear();
                    contactAdapter.addAll(new ArrayList<EaseUser>(contactUsers));
                    contactAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void detachView() {
        // Clearing view makes pending callbacks above return early; removing the listener stops
        // the GroupHelper singleton calling into this presenter.
        view = null;
        groupHelper.removeListener(groupHelperListener);
    }

}
