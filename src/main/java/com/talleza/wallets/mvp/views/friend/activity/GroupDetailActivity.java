/*
 * Shows one group's details: name, description, member count, the current user's nickname in the
 * group, a member grid, mute state and owner-only controls. The group code comes from the intent.
 * initData first fills the screen from the local GroupDao record, then asks memberPresenter for
 * the server detail and the first member page, whose results return through showGroupDetail and
 * showGroupMembers. Edits are made in other screens started for a result and sent on through
 * groupPresenter. RxBus member-edit events trigger a reload. Ownership is decided by comparing the
 * group's user_id with the current user's id.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.talleza.databaselibrary.dao.GroupDao;
import com.talleza.databaselibrary.dao.GroupUserRelationDao;
import com.talleza.databaselibrary.entity.GroupEntity;
import com.talleza.databaselibrary.entity.GroupUserRelation;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.GroupMemberAdapter;
import com.talleza.wallets.mvp.model.friend.GroupDetailBean;
import com.talleza.wallets.mvp.presenter.c.GroupPresenter;
import com.talleza.wallets.mvp.presenter.friend.GroupDetailPresenter;
import com.talleza.wallets.mvp.views.friend.FriendEmptyView;
import com.talleza.wallets.mvp.views.friend.FriendGroupView;
import com.talleza.wallets.util.friend.IMHelper;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.helpers.rxbus.RxClearMSGMessage;
import com.talleza.wallets.util.helpers.rxbus.RxMemberEditBean;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.hyphenate.chat.EMClient;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GroupDetailActivity extends BaseActivity implements FriendGroupView, FriendEmptyView {


    private TextView quitButton;
    private TextView descText, groupNameText, nickText;
    private Switch muteSwitch;
    private View showAllView, manageView;
    private RecyclerView memberList;
    private GroupMemberAdapter memberAdapter;
    /**
     * The list handed to the adapter; showGroupMembers clears and refills it in place and then
     * notifies the adapter.
     */
    private List<PersonEntity> members;
    /**
     * Size of one member page; the grid shows at most one fewer, or two fewer when the current
     * user owns the group.
     */
    private int pageSize = 20;
    private GroupEntity groupEntity;
    private TextView titleText;
    /**
     * Read from the intent in initViewsAndListener and used as the key for every lookup, load and
     * event filter below.
     */
    private String groupCode;
    /**
     * groupPresenter sends edits, settings changes and the exit action; memberPresenter loads
     * detail and members and exposes getGroup, which the manage action checks.
     */
    private GroupDetailPresenter groupPresenter;
    private GroupPresenter memberPresenter;

    /**
     * The list exists before any data arrives, so the adapter and the click handlers always have a
     * non-null list.
     */
    public GroupDetailActivity() {
        members = new ArrayList<>();
    }

    private void initAdapter() {
        // Add and remove both open MemberEditActivity with the current members and the group code,
        // differing only in the edit type.
        memberAdapter = new GroupMemberAdapter(groupEntity, members, this, new GroupMemberAdapter.OnMemberActionListener() {
            @Override
            public void onAddMember() {
                Intent intent = new Intent(GroupDetailActivity.this, MemberEditActivity.class);
                intent.putExtra(MemberEditActivity.EXTRA_EDIT_TYPE, MemberEditActivity.TYPE_ADD);
                // The cast needs members to be an ArrayList; the constructor creates one and the
                // field is never reassigned.
                intent.putParcelableArrayListExtra(MemberEditActivity.EXTRA_MEMBERS, (ArrayList<? extends Parcelable>) members);
                intent.putExtra(MemberEditActivity.EXTRA_GROUP_CODE, groupCode);
                startActivity(intent);
            }

            @Override
            public void onMemberClick(PersonEntity personEntity) {
                if (personEntity == null) {
                    return;
                }
                // Profiles are opened by the member's phone number.
                Intent intent = new Intent(GroupDetailActivity.this, ProfileActivity.class);
                intent.putExtra("extra_profile_tel", personEntity.getTel());
                startActivity(intent);
            }

            @Override
            public void onRemoveMember() {
                Intent intent = new Intent(GroupDetailActivity.this, MemberEditActivity.class);
                intent.putExtra(MemberEditActivity.EXTRA_EDIT_TYPE, MemberEditActivity.TYPE_REMOVE);
                intent.putParcelableArrayListExtra(MemberEditActivity.EXTRA_MEMBERS, (ArrayList<? extends Parcelable>) members);
                intent.putExtra(MemberEditActivity.EXTRA_GROUP_CODE, groupCode);
                startActivity(intent);
            }
        });
        memberList.setAdapter(memberAdapter);
    }

    private void bindViews() {
        titleText = findViewById(R.id.tv_top_title);
        memberList = findViewById(R.id.group_detail_member_listview);
        quitButton = findViewById(R.id.group_detail_quite);
        groupNameText = findViewById(R.id.group_detil_name);
        descText = findViewById(R.id.group_detil_desc);
        showAllView = findViewById(R.id.group_detail_show_all);
        muteSwitch = findViewById(R.id.switch_mute);
        manageView = findViewById(R.id.group_detil_ly_manage);
        nickText = findViewById(R.id.group_detil_nick);
    }


    /**
     * Shows the nickname stored for the current user's phone in this group, or the un-set text
     * when there is no relation or its nick is empty.
     */
    public void refreshNick() {
        GroupUserRelation groupUserRelation = GroupUserRelationDao.queryRelation(groupCode, UserInfoHelper.getCurrentUser().getTel());
        if (groupUserRelation != null && !TextUtils.isEmpty(groupUserRelation.getGroupNick())) {
            nickText.setText(groupUserRelation.getGroupNick());
        } else {
            nickText.setText(R.string.un_set);
        }
    }

    public void updateGroupInfo(GroupEntity entity) {
        // The passed entity replaces the field only when one is already held; otherwise the title
        // is reset and the group code is shown as the name. refreshNick runs in both cases.
        if (groupEntity != null) {
            groupEntity = entity;
            groupNameText.setText(groupEntity.getGroup_name());
            if (TextUtils.isEmpty(groupEntity.getGroup_desc())) {
                descText.setText(R.string.un_set);
            } else {
                descText.setText(groupEntity.getGroup_desc());
            }

            if (groupEntity.getAffiliations_count() <= 0) {
                titleText.setText(R.string.group_detail_info);
            } else {
                // A positive count is appended to the title; for example 12 members gives the
                // detail title followed by (12).
                titleText.setText(String.format(Locale.CANADA, getString(R.string.group_detail_info) + "(%d)", groupEntity.getAffiliations_count()));
            }
        } else {
            titleText.setText(R.string.group_detail_info);
            groupNameText.setText(groupCode);
        }

        refreshNick();
    }

    @Override
    public void showGroupDetail(GroupDetailBean group) {
        // Responses for another group, or any that arrive while groupCode is empty, are dropped.
        if (group == null || TextUtils.isEmpty(groupCode) || !groupCode.equals(group.getGroup_code())) {
            return;
        }
        // Hands the loaded group to groupPresenter, stores it and refreshes the views.
        groupPresenter.setGroup(groupCode, group.getGroupData());
        groupEntity = group.getGroupData();
        updateGroupInfo(groupEntity);
        SettingStore settingStore = new SettingStore(this);
        // The owner test here reads the id saved in SettingStore under the key id, defaulting to
        // empty, so without a stored id the dissolve controls stay hidden.
        String userId = settingStore.getString("id", "");
        if (TextUtils.equals(String.valueOf(groupEntity.getUser_id()), userId)) {
            showDissolveButton();
        }
        if (memberAdapter != null) {
            memberAdapter.setGroup(groupEntity);
        }
    }

    @Override
    public void showGroupStatus(String status, int giveUp) {
        // A giveUp of 2 selects the group-data failure text and any other value the message
        // failure text; status is not used.
        showToast(getString(giveUp == 2 ? R.string.pull_group_data_failed : R.string.pull_group_msg_failed));
    }

    @Override
    public void showGroupMembers(List<PersonEntity> personEntityList, int page, int totalSize) {
        // Only the first page is handled; other pages change nothing.
        if (page == 1) {
            members.clear();
            // With pageSize 20 the limit is 19, or 18 for the owner. For an owner, 25 members show
            // the first 18 and reveal show-all, while 10 members show all 10 and hide it.
            int displaySize = pageSize - 1;
            if (groupEntity != null && TextUtils.equals(UserInfoHelper.getCurrentUser().getId(), String.valueOf(groupEntity.getUser_id()))) {
                displaySize = pageSize - 2;
            }

            if (personEntityList.size() > displaySize) {
                members.addAll(personEntityList.subList(0, displaySize));
                setShowAllVisible(true);
            } else {
                setShowAllVisible(false);
                members.addAll(personEntityList);
            }
            if (memberAdapter != null) {
                memberAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setShowAllVisible(boolean b) {
        if (showAllView != null) {
            showAllView.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * quitButton is null-checked, but manageView must already be bound.
     */
    public void showDissolveButton() {
        if (quitButton != null) {
            quitButton.setText(R.string.dissolution_group);
        }
        manageView.setVisibility(View.VISIBLE);
    }

    public void setMuted(boolean isChecked) {
        muteSwitch.setChecked(isChecked);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_group_detail);
        // Both presenters are created and attached here; onDestroy releases them.
        groupPresenter = new GroupDetailPresenter(this);
        groupPresenter.setView(this);
        memberPresenter = new GroupPresenter();
        memberPresenter.attachView(this);
    }

    @Override
    protected void initData() {
        // Needs groupCode, which is assigned only in initViewsAndListener. The local record gives
        // the screen content while the server calls run, and a null record shows the code as the
        // name.
        groupEntity = GroupDao.queryGroup(groupCode);
        updateGroupInfo(groupEntity);
        //进入页面一开始就获取群信息和群成员信息
        showProgress("");
        memberPresenter.loadGroupDetail(this, groupCode);
        // Asks for page 1 with a size of 20, the same as pageSize.
        memberPresenter.loadGroupMembers(this, groupCode, 1, 20);

        // A member-edit event for this group, received while a group entity is held, reloads the
        // detail and the first member page; onDestroy unsubscribes.
        RxBusHelper.getInstance().subscribe(this, RxMemberEditBean.class, new Consumer<RxMemberEditBean>() {
            @Override
            public void accept(RxMemberEditBean rxMemberEditBean) throws Exception {
                if (groupEntity != null && rxMemberEditBean != null && groupCode.equals(rxMemberEditBean.getGroudCode())) {
                    memberPresenter.loadGroupDetail(GroupDetailActivity.this, groupCode);
                    memberPresenter.loadGroupMembers(GroupDetailActivity.this, groupCode, 1, 20);
                }
            }
        });

    }

    @Override
    public void initViewsAndListener() {
        bindViews();
        mImmersionBar
                .statusBarColor(R.color.bg_market)//通知栏颜色
                .statusBarDarkFont(true)//状态栏字体是深色
                .fitsSystemWindows(true)
                .init();
        groupCode = getIntent().getStringExtra("extra_groupcode");
        // An empty code shows an error toast and returns, leaving the grid without an adapter or
        // layout manager; the activity stays open.
        if (TextUtils.isEmpty(groupCode)) {
            showToast(getString(R.string.wrong_data));
            return;
        }
        // Members are laid out five per row, and nested scrolling is disabled so the grid scrolls
        // with its parent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        initAdapter();
        memberList.setLayoutManager(gridLayoutManager);
        memberList.setNestedScrollingEnabled(false);
        muteSwitch.setChecked(IMHelper.getInstance(this).isGroupMute(groupCode));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 19 is the name edit; a change is sent only when the new name is non-empty and
        // differs from the current one.
        if (requestCode == 19 && resultCode == RESULT_OK) {
            String newName = data.getStringExtra("new_name");
            if (!TextUtils.isEmpty(newName) && !TextUtils.equals(newName, groupEntity.getGroup_name())) {
                try {
                    // The edit goes onto a copy, so the held groupEntity is not changed here; if
                    // copying throws, the error is only printed.
                    GroupEntity tempEntity = groupEntity.getCopy();
                    tempEntity.setGroup_name(newName);
                    groupPresenter.updateGroupInfo(tempEntity);
                } catch (CloneNotSupportedException ex) {
                    ex.printStackTrace();
                }
            }
        } else if (requestCode == 21 && resultCode == RESULT_OK) {
            // 更新群昵称
            String newNick = data.getStringExtra("new_name");
            // Request 21 is the nickname edit; a missing result is sent as an empty nick together
            // with the inverted switch state.
            if (newNick == null) {
                newNick = "";
            }
            groupPresenter.updateGroupSetting(groupEntity.getId(), false, !muteSwitch.isChecked(), newNick);
        } else if (requestCode == 20 && resultCode == RESULT_OK) {
            String newDesc = data.getStringExtra("new_group_desc");
            // Request 20 is the description edit; an unchanged value, including both being null,
            // sends nothing.
            if (TextUtils.equals(newDesc, groupEntity.getGroup_desc())) return;
            try {
                GroupEntity tempEntity = groupEntity.getCopy();
                tempEntity.setGroup_desc(newDesc);
                groupPresenter.updateGroupInfo(tempEntity);
            } catch (CloneNotSupportedException ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == 22) {
            // Request 22 returns from GroupManageActivity and reloads the detail whatever the
            // result code.
            showProgress("更新设置");
            memberPresenter.loadGroupDetail(this, groupCode);
        }
    }

    /**
     * Each case either opens another screen, most of them for a result handled in
     * onActivityResult, or acts on the group directly.
     */
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.group_detail_show_all:
                intent = new Intent(this, MemberEditActivity.class);
                intent.putExtra(MemberEditActivity.EXTRA_EDIT_TYPE, MemberEditActivity.TYPE_VIEW);
                // The show-all screen gets members, which holds only the capped first page built
                // in showGroupMembers.
                intent.putParcelableArrayListExtra(MemberEditActivity.EXTRA_MEMBERS, (ArrayList<? extends Parcelable>) members);
                intent.putExtra(MemberEditActivity.EXTRA_GROUP_CODE, groupCode);
                startActivity(intent);
                break;
            case R.id.group_detil_ly_manage:
                // Managing needs the group loaded by memberPresenter, because its members_only
                // value is passed on.
                if (memberPresenter.getGroup() == null) {
                    showToast("正在获取群资料，请稍后");
                    return;
                }
                intent = new Intent(this, GroupManageActivity.class);
                intent.putExtra("group_code", groupCode);
                intent.putExtra("members_only", memberPresenter.getGroup().getMembers_only());
                startActivityForResult(intent, 22);
                break;
            case R.id.group_detil_layout_desc:
                intent = new Intent(this, ResetGroupInfoActivity.class);
                intent.putExtra("extra_default_desc", groupEntity.getGroup_desc());
                // The edit type is 2 for the owner and 3 for everyone else.
                intent.putExtra("extra_edit_type", TextUtils.equals(UserInfoHelper.getCurrentUser().getId(), String.valueOf(groupEntity.getUser_id()))
                        ? 2 : 3);
                startActivityForResult(intent, 20);
                break;
            case R.id.group_detil_layout_name:
                // Renaming is allowed only for the owner; anyone else gets a toast.
                if (TextUtils.equals(UserInfoHelper.getCurrentUser().getId(), String.valueOf(groupEntity.getUser_id()))) {
                    intent = new Intent(this, ResetGroupInfoActivity.class);
                    intent.putExtra("extra_default_name", groupEntity.getGroup_name());
                    intent.putExtra("extra_edit_type", 1);
                    startActivityForResult(intent, 19);
                } else {
                    showToast(getString(R.string.only_group_owner_can_edit_name));
                }
                break;
            case R.id.group_detil_layout_qrcode:
                intent = new Intent(this, GroupCodeActrivity.class);
                // GroupCodeActrivity finishes at once if this entity is null.
                intent.putExtra("extra_group_entity", groupEntity);
                startActivity(intent);
                break;
            case R.id.group_detil_layout_nick:
                intent = new Intent(this, ResetGroupInfoActivity.class);
                // The current nick, if there is one, prefills the editor.
                GroupUserRelation groupUserRelation = GroupUserRelationDao.queryRelation(groupCode, UserInfoHelper.getCurrentUser().getTel());
                if (groupUserRelation != null) {
                    intent.putExtra("extra_default_name", groupUserRelation.getGroupNick());
                }
                intent.putExtra("extra_edit_type", 5);
                startActivityForResult(intent, 21);
                break;
            // Sends the inverted switch state and leaves the switch itself unchanged here.
            case R.id.layout_mute:
                // 更新群设置
                groupPresenter.updateGroupSetting(groupEntity.getId(), true, !muteSwitch.isChecked(), null);
                break;
            case R.id.group_detail_clear_msg:
                // The confirm action is on the negative button and cancel on the positive one.
                new AlertDialog.Builder(this).setMessage(R.string.sel_message_history)
                        .setNegativeButton(getString(R.string.dialog_btn_sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, final int i) {
                                dialogInterface.dismiss();
                                // Deletes the chat conversation for this group code, tells
                                // subscribers through RxClearMSGMessage, and then closes the
                                // screen.
                                EMClient.getInstance().chatManager().deleteConversation(groupCode, true);
                                RxBusHelper.getInstance().send(new RxClearMSGMessage(groupCode));
                                GroupDetailActivity.this.finish();
                            }
                        }).setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.group_detail_quite:
                // Exit, or dissolve for the owner, is handled by groupPresenter.
                groupPresenter.onExitClick();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base teardown, both presenters are released and RxBus unSubcribe is called.
        groupPresenter.clearView();
        memberPresenter.detachView();
        RxBusHelper.getInstance().unSubcribe();
    }
}
