/*
 * Feeds the group list screen. Loading goes through IMHelper, and the listener registered in
 * setView delivers results to onGroupsLoaded. That method persists them and refills the groups
 * list the GroupAdapter was built on. setupList builds the adapter and subscribes to two RxBus
 * streams: group update messages replace a row in place, and code 4 messages carrying a
 * GroupEntity remove a row. detachView undoes the bus subscriptions and the listener registration.
 */
package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.talleza.databaselibrary.dao.GroupDao;
import com.talleza.databaselibrary.entity.GroupEntity;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.home.NewsBean;
import com.talleza.wallets.mvp.model.store.GoodsDetailBean;
import com.talleza.wallets.mvp.views.friend.FriendRefreshView;
import com.talleza.wallets.mvp.views.friend.activity.ChatActivity;
import com.talleza.wallets.mvp.views.friend.activity.FriendContactActivity;
import com.talleza.wallets.mvp.views.friend.activity.GroupsActivity;
import com.talleza.wallets.util.friend.IMHelper;
import com.talleza.wallets.util.helpers.rxbus.RxBusBaseMessage;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.helpers.rxbus.RxGroupUpdateMessage;
import com.hyphenate.easeui.adapter.GroupAdapter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class GroupListPresenter extends BaseRequestPresenter implements Presenter {
    private FriendRefreshView view;
    private final RxAppCompatActivity context;
    private IMHelper imHelper;
    /**
     * The adapter is constructed over this same instance. It is only mutated in place (clear,
     * addAll, remove, add) so the adapter keeps seeing the current rows.
     */
    private List<GroupEntity> groups = new ArrayList<>();
    private GroupAdapter adapter;

    public GroupListPresenter(Activity activity) {
        context = (RxAppCompatActivity) activity;
        this.imHelper = IMHelper.getInstance(activity);
    }

    /**
     * The non-empty branch uses adapter without a null check, so setupList must run before groups
     * arrive. A null or empty result still clears the list and refreshes the adapter if present,
     * then shows the no_group_yet toast.
     */
    private void onGroupsLoaded(List<GroupEntity> gs) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.onRefreshDone();
        GroupDao.saveGroups(gs);

        groups.clear();
        if (gs != null && gs.size() > 0) {
            groups.addAll(gs);
            adapter.notifyOriginDataChanged();
            adapter.notifyDataSetChanged();
        } else {
            if (adapter != null) {
                adapter.notifyOriginDataChanged();
                adapter.notifyDataSetChanged();
            }
            view.showToast(context.getString(R.string.no_group_yet));
        }

    }

    /**
     * Returns immediately. Results or errors arrive later through the listener, which exists only
     * once setView has run.
     */
    public void loadGroups() {
        imHelper.loadGroups();
    }

    /**
     * share and intent decide what a row click does: in share mode the click hands a payload to
     * the view, otherwise it opens a group chat.
     */
    public void setupList(RecyclerView listView, final boolean share, final Intent intent) {
        adapter = new GroupAdapter(context, groups, new GroupAdapter.GroupListListener() {
            @Override
            public void onGrouupClick(GroupEntity grp) {

                if (share) {
                    // Only the "good" and "news" share types pass a "data" extra to the view. Any
                    // other type does nothing but still returns, so no chat is opened.
                    String type = intent.getStringExtra(FriendContactActivity.extraTypeShareType);
                    if ("good".equals(type)) {
                        GoodsDetailBean goodsBean = (GoodsDetailBean) intent.getSerializableExtra("data");
                        view.showGoodsData(grp.getGroup_name(), grp.getGroup_code(), goodsBean);
                    } else if ("news".equals(type)) {
                        NewsBean newsBean = (NewsBean) intent.getSerializableExtra("data");
                        view.showNewsData(grp.getGroup_name(), grp.getGroup_code(), newsBean);
                    }

                    return;
                }
                Intent chat = new Intent(context, ChatActivity.class);
                // Chat type 2 with the group code as the conversation id opens the group
                // conversation.
                chat.putExtra("extra_chat_type", 2);
                chat.putExtra("extra_chat_convesation_id", grp.getGroup_code());
                context.startActivity(chat);
            }
        });
        listView.setAdapter(adapter);


        // 消息更新处理
        RxBusHelper.getInstance().subscribe(context, RxGroupUpdateMessage.class, new Consumer<RxGroupUpdateMessage>() {
            @Override
            public void accept(RxGroupUpdateMessage message) throws Exception {

                if (message == null) {
                    return;
                }
                String targetGroupCode = message.getGroudCode();

                if (groups == null || groups.size() <= 0) {
                    return;
                }

                // Finds the first row whose group code matches. indexOf then recovers its
                // position, and the entity at that position is swapped for the message's entity. A
                // code not in the list leaves groupPos at -1, and nothing changes.
                int groupPos = -1;
                for (GroupEntity entity : groups) {
                    if (entity.getGroup_code().equals(targetGroupCode)) {
                        groupPos = groups.indexOf(entity);
                        break;
                    }
                }

                if (groupPos != -1) {
                    groups.remove(groupPos);
                    groups.add(groupPos, message.getGroupEntity());
                    adapter.notifyItemChanged(groupPos);
                }
            }
        });

        // 退群
        RxBusHelper.getInstance().subscribe(context, 4, RxBusBaseMessage.class, new Consumer<RxBusBaseMessage>() {
            @Override
            public void accept(RxBusBaseMessage message) throws Exception {

                GroupEntity groupEntity = (GroupEntity) message.getObject();

                if(groupEntity==null){
                    return;
                }

                String targetGroupCode = groupEntity.getGroup_code();

                if (groups == null || groups.size() <= 0) {
                    return;
                }

                int groupPos = -1;
                for (GroupEntity entity : groups) {
                    if (entity.getGroup_code().equals(targetGroupCode)) {
                        groupPos = groups.indexOf(entity);
                        break;
                    }
                }

                // The row is removed and the adapter is notified with both the origin change and
                // the removed position.
                if (groupPos != -1) {
                    groups.remove(groupPos);
                    adapter.notifyOriginDataChanged();
                    adapter.notifyItemRemoved(groupPos);
                }

            }
        });
    }

    /**
     * The view must be a GroupsActivity. Registering the listener here is what lets loadGroups
     * results reach this presenter.
     */
    public void setView(BaseView pageView) {
        view = (GroupsActivity) pageView;
        imHelper.addListener(listener);
    }

    /**
     * Friend updates are ignored, and only errors with type 2 are handled. Those stop the progress
     * and refresh indicators and show the error message.
     */
    private IMHelper.IMHelperListener listener = new IMHelper.IMHelperListener() {
        @Override
        public void onFriends(List<PersonEntity> newList) {

        }

        @Override
        public void onGroups(List<GroupEntity> newList) {
            onGroupsLoaded(newList);
        }

        @Override
        public void onError(Throwable e, int type) {
            if (type == 2) {
                if (view == null) {
                    return;
                }
                view.hideProgress();
                view.onRefreshDone();
                view.showToast(e.getMessage());
            }
        }
    };


    /**
     * Does nothing until setupList has created the adapter.
     */
    public void filterGroups(String s) {
        if(adapter!=null){
            adapter.getFilter().filter(s);
        }
    }



    /**
     * Calls RxBusHelper's unSubcribe and removes the IM listener. The view reference is kept.
     */
    @Override
    public void detachView() {
        RxBusHelper.getInstance().unSubcribe();
        imHelper.removeListener(listener);
    }
}
