/*
 * Loads the signed-in user's friends from the server page by page, caches them locally, and shows
 * them as a sorted contact list. Taps on the list can toggle a selection, open a profile, return a
 * picked person, or pass a shared good or news item to the view. refresh() resets paging and calls
 * loadFriends(), which keeps requesting through loadNextPage() while each page comes back full.
 * onLoadComplete() then stores the accumulated friendEntities and rebuilds easeUsers and the
 * adapter. attachView() must come before refresh(), since loadFriends() stops when no view is
 * attached, and the adapter is only refreshed once setupContactList() has run. createGroup() sends
 * the selected users plus the current user to the server as a new group.
 */
package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talleza.databaselibrary.dao.PersonDao;
import com.talleza.databaselibrary.dao.FriendDao;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.LogUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.friend.AddGroupBean;
import com.talleza.wallets.mvp.model.home.NewsBean;
import com.talleza.wallets.mvp.model.store.GoodsDetailBean;
import com.talleza.wallets.mvp.views.friend.FriendSearchView;
import com.talleza.wallets.mvp.views.friend.activity.FriendContactActivity;
import com.talleza.wallets.mvp.views.friend.activity.ProfileActivity;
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

public class ContactListPresenter extends BaseRequestPresenter implements Presenter {
    private final RxAppCompatActivity activity;
    private FriendSearchView mView;
    /**
     * The same list instance is handed to contactList.init(). loadEaseUsers() clears and refills
     * it in place rather than replacing it.
     */
    private List<EaseUser> easeUsers = new ArrayList<>();
    /**
     * Users toggled on while selectable is true. contains() and remove() rely on EaseUser
     * equality, and createGroup() needs at least two entries here.
     */
    private List<EaseUser> selectedUsers = new ArrayList<>();
    private EaseContactAdapter adapter;

    /**
     * Holds every page of the current load. Only refresh() clears it, so each page that
     * loadNextPage() fetches is appended to the earlier ones.
     */
    private List<PersonEntity> friendEntities = new ArrayList<>();
    private boolean selectable = false;
    private boolean pickMode = false;
    private boolean loaded = false;
    /**
     * page is 1-based. A page holding exactly pageSize entries is taken to mean another page may
     * follow, so 250 friends arrive as pages 1, 2 and 3 with 100, 100 and 50 entries.
     */
    private int page = 1;
    private int pageSize = 100;

    public ContactListPresenter(Activity activity) {
        // The caller must pass an RxAppCompatActivity, because the cast throws ClassCastException
        // for any other Activity.
        this.activity = (RxAppCompatActivity) activity;
    }


    /**
     * Asks for confirmation before returning the tapped contact to the caller. On confirm, the
     * cached person is looked up by the contact's username, which loadEaseUsers() sets to the
     * phone number. Its id is then returned as the "pick_person" extra with RESULT_OK, and the
     * activity is finished.
     */
    private void showPickDialog(EaseUser easeUser) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.ensure_exchange_to_person)
                .setPositiveButton(activity.getString(R.string.dialog_btn_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        PersonEntity personEntity = PersonDao.queryByTel(easeUser.getUsername());
                        // When no cached person matches the phone number, the dialog just closes
                        // and the activity stays open with no result set.
                        if (personEntity != null) {

                            intent.putExtra("pick_person", personEntity.getId());
                            activity.setResult(Activity.RESULT_OK, intent);
                            ActivityStack.getInstance().finishActivity(activity);

                        }
                    }
                })
                .setNegativeButton(activity.getString(R.string.dialog_btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Rebuilds easeUsers from person entities and uses the phone number as each EaseUser's
     * username. Selection, the pick dialog and createGroup() all read that username back as the
     * phone number.
     */
    private void loadEaseUsers(List<PersonEntity> all) {
        easeUsers.clear();
        for (PersonEntity entity : all) {
            EaseUser easeUser = new EaseUser(entity.getTel());
            easeUser.setNickname(entity.getNick());
            easeUser.setAvatar(entity.getHead_img());
            easeUser.setId(entity.getId());
            easeUser.setTel(entity.getTel());
            easeUsers.add(easeUser);
        }

        // Contacts are ordered by initial letter, with the "#" group placed last and ties broken
        // by nickname. For example, initials B, #, A sort as A, B, #.
        if (easeUsers.size() > 0) {
            // sort
            Collections.sort(easeUsers, new Comparator<EaseUser>() {

                @Override
                public int compare(EaseUser lhs, EaseUser rhs) {
                    if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                        // Equal initials, including two "#" entries, fall back to a plain String
                        // comparison of the nicknames.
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
     * Requests one page for the current user. Each non-empty page is appended and saved through
     * PersonDao, and further pages are requested only while pages come back full.
     */
    private void loadFriends() {
        int id = Integer.valueOf(UserInfoHelper.getCurrentUser().getId());
        if (mView == null) return;
        mView.showProgress(activity.getString(R.string.data_loading));
        io.reactivex.Observable serverObservable = getServerApi(activity)
                .getMyFriends(id, page, pageSize);
        convert(serverObservable, new SimpleObserver<List<PersonEntity>>() {
            @Override
            public void onNext(List<PersonEntity> entities) {
                super.onNext(entities);
                // If the view was detached while the request was in flight, the page is dropped,
                // and neither the next page nor completion runs.
                if (mView == null) return;
                if (entities != null) {
                    if (entities.size() > 0) {
                        friendEntities.addAll(entities);
                        PersonDao.saveAll(entities);
                        // A full page means more may exist, while a short or empty page ends the
                        // load. With exactly 200 friends, a third request returns an empty list
                        // before completion runs.
                        if (entities.size() == pageSize) {// 说明还有数据

                            loadNextPage();
                        } else {
                            onLoadComplete();
                        }
                    } else {
                        onLoadComplete();

                    }

                } else {
                    onLoadComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.error("friends", "onError: 获取好友数据:" + e.getMessage());
                if (mView == null) return;
                onLoadComplete();
            }
        });
    }

    /**
     * Runs at the end of a load, after the last page or an error. It hides progress, notifies the
     * view, writes the friend list to FriendDao under the current user's id, and then rebuilds the
     * visible list.
     */
    private void onLoadComplete() {
        if (mView == null) return;

        mView.hideProgress();
        mView.onSearchDone();
        saveFriendsToDb();
        updateListView();

    }

    private void saveFriendsToDb() {
        if (friendEntities.size() > 0) {
            FriendDao.saveFriends(String.valueOf(UserInfoHelper.getInstance(activity).getUserData().getId()), friendEntities);

        }
    }

    /**
     * Only a non-empty friend list rebuilds easeUsers. The view learns through onSearchLoading
     * whether the result was empty, and showSearchError receives the count, zero included.
     */
    private void updateListView() {
        if (friendEntities != null && friendEntities.size() > 0) {
            mView.onSearchLoading(false);
            loadEaseUsers(friendEntities);
        } else {
            mView.onSearchLoading(true);
        }
        mView.showSearchError(friendEntities.size());
        // The adapter is null until setupContactList() has run, and in that case only easeUsers is
        // updated.
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(new ArrayList<>(easeUsers));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts a fresh load from page 1 with an empty accumulator.
     */
    public void refresh() {
        page = 1;
        friendEntities.clear();
        loadFriends();
    }

    public void attachView(BaseView view) {
        this.mView = (FriendSearchView) view;
    }

    /**
     * Checks the input, then posts a new group whose member_tel lists the selected users' phone
     * numbers followed by the current user's, comma-separated. Selecting A and B gives
     * "telA,telB,myTel". On success the activity finishes with RESULT_OK.
     */
    public void createGroup(String nickname, String introduction) {
        if (TextUtils.isEmpty(nickname)) {
            mView.showToast(activity.getString(R.string.input_group_name));
            return;
        }
        // At least two other members are required, so the request always carries three or more
        // phone numbers, the creator's included.
        if (selectedUsers.size() < 2) {
            mView.showToast(activity.getString(R.string.member_not_enough));
            return;
        }
        UserInfoHelper instance = UserInfoHelper.getInstance(activity);

        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(instance.getUserData().getId()));
        map.put("group_name", nickname);
        map.put("group_desc", introduction);
        StringBuilder groupIdsBuilder = new StringBuilder();
        for (EaseUser selectedUser : selectedUsers) {
            groupIdsBuilder.append(selectedUser.getUsername()).append(",");
        }
        groupIdsBuilder.append(instance.getUserData().getTel());
        map.put("member_tel", groupIdsBuilder.toString());

        io.reactivex.Observable serverObservable = getServerApi(activity).addGroup(map);
        mView.showProgress(activity.getString(R.string.group_creating));
        convert(serverObservable, new SimpleObserver<AddGroupBean>() {
            @Override
            public void onNext(AddGroupBean groupCreated) {
                super.onNext(groupCreated);
                if (mView == null) return;
                mView.hideProgress();
                mView.showToast(activity.getString(R.string.create_successed));
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                if (mView == null) return;
                mView.hideProgress();
                mView.showToast(activity.getString(R.string.create_failed) + e.getMessage());
            }
        });
    }

    /**
     * Binds the widget to easeUsers and installs the click handling. selectable and
     * pickConversation are kept in fields because the listeners read them at click time.
     * forwardEnable only matters when selectable is false.
     */
    public void setupContactList(final boolean selectable, boolean pickConversation, boolean forwardEnable, EaseContactList contactList,
                                 final Intent forwardIntent) {
        this.selectable = selectable;
        this.pickMode = pickConversation;
        contactList.setShowSiderBar(false);
        final ListView listView = contactList.getListView();
        contactList.init(easeUsers);
        // The adapter is taken from the widget after init(), which is why updateListView() can
        // only refresh it once this method has run.
        adapter = contactList.getAdapter();
        adapter.setShowSelectAbleListener(new EaseContactAdapter.ShowSelectedAbleListener() {
            @Override
            public boolean showSelectAble(EaseUser easeUser, int position) {
                return ContactListPresenter.this.selectable;
            }

            @Override
            public boolean showSelected(EaseUser easeUser, int position) {
                // Selection marks appear only in selectable mode, even if selectedUsers still
                // holds entries.
                if (ContactListPresenter.this.selectable) {
                    return selectedUsers.contains(easeUser);
                }
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EaseUser easeUser = (EaseUser) listView.getItemAtPosition(position);
                if (easeUser == null) {
                    return;
                }
                // In selectable mode a tap toggles membership and updates the shown count, and no
                // navigation happens.
                if (ContactListPresenter.this.selectable) {
                    if (selectedUsers.contains(easeUser)) {
                        selectedUsers.remove(easeUser);
                    } else {
                        selectedUsers.add(easeUser);
                    }
                    adapter.notifyViewsBySelectChange();
                    mView.showSearchCount(selectedUsers.size());
                } else {
                    // Without forwarding, pick mode returns the contact through showPickDialog().
                    // Otherwise the profile screen opens for the contact's phone number.
                    if (!forwardEnable) {
                        if (pickMode) {
                            showPickDialog(easeUser);
                        } else {
                            Intent intent = new Intent(activity, ProfileActivity.class);
                            intent.putExtra("extra_profile_tel", easeUser.getUsername());
                            activity.startActivityForResult(intent, FriendContactActivity.shareRequestCode);
                        }

                    } else {
                        // The share type in the forward intent decides how the serialized "data"
                        // extra is cast. Any value other than "good" or "news" does nothing.
                        String operation = forwardIntent.getStringExtra(FriendContactActivity.extraTypeShareType);
                        if ("good".equals(operation)) {
                            GoodsDetailBean good = (GoodsDetailBean) forwardIntent.getSerializableExtra("data");
                            mView.showGoodsData(easeUser.getNickname(), easeUser.getTel(), good);
                        } else if ("news".equals(operation)) {
                            NewsBean news = (NewsBean) forwardIntent.getSerializableExtra("data");
                            mView.showNewsData(easeUser.getNickname(), easeUser.getTel(), news);
                        }
                    }
                }
            }
        });

    }

    /**
     * Advances the page and requests it. The earlier results in friendEntities are kept, so this
     * page adds to them.
     */
    public void loadNextPage() {
        page++;
        loadFriends();
    }

    @Override
    public void detachView() {
        // Every callback checks mView for null, so responses that arrive after this are ignored.
        mView = null;
    }
}
