/*
 * Drives a group's detail screen by sending group edits, member setting changes and leave or
 * disband requests to the server, then reflecting each result in the attached GroupDetailActivity,
 * the local group database and an RxBus message. setView and setGroup must run before any action.
 * Every request path calls detailView without a null check, and the exit paths read group. Each
 * request shows a progress indicator first. Its callbacks return early if clearView has already
 * dropped the view. In exitGroup and updateGroupInfo, an error whose message equals the
 * base_text_data1 string is handled as a success.
 */
package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.talleza.databaselibrary.dao.GroupDao;
import com.talleza.databaselibrary.dao.GroupUserRelationDao;
import com.talleza.databaselibrary.entity.GroupEntity;
import com.talleza.databaselibrary.entity.GroupUserRelation;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.friend.GroupUpdateUserBean;
import com.talleza.wallets.mvp.views.friend.activity.GroupDetailActivity;
import com.talleza.wallets.util.friend.IMHelper;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.helpers.rxbus.RxGroupUpdateMessage;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class GroupDetailPresenter extends BaseRequestPresenter {


    private final RxAppCompatActivity context;
    private GroupDetailActivity detailView;
    /**
     * Current group entity, read for owner checks and replaced by updateGroup after an accepted
     * edit.
     */
    private GroupEntity group;
    /**
     * Set separately from group in setGroup. It keys the RxBus update message, the IMHelper mute
     * calls and the local nickname relation, rather than group.getGroup_code().
     */
    private String groupCode;


    public GroupDetailPresenter(Activity ctx) {
        this.context = (RxAppCompatActivity) ctx;
    }

    /**
     * Applies an accepted edit. It makes the entity current, toasts, refreshes the view and
     * persists it, then broadcasts an RxGroupUpdateMessage so that subscribers such as
     * GroupListPresenter can replace that group's row.
     */
    private void updateGroup(GroupEntity grpEntity) {
        group = grpEntity;
        detailView.showToast(context.getString(R.string.reset_login_pwd_toast5));
        detailView.updateGroupInfo(group);
        GroupDao.saveGroup(group);

        RxBusHelper.getInstance().send(new RxGroupUpdateMessage(groupCode, group));
    }

    /**
     * Reached only from the confirm button of the dialog in onExitClick. The owner test compares
     * the current user id with the group's user_id turned into a string. A match disbands the
     * group with deleteGroup; anyone else is removed by removeGroupMember, passing their own phone
     * number as the member.
     */
    private void exitGroup() {
        if (group == null) {
            return;
        }
        String userId = UserInfoHelper.getCurrentUser().getId();

        io.reactivex.Observable subObservable;
        // 判断是否群主
        if (userId.equals(String.valueOf(group.getUser_id()))) {
            // 群主,解散群
            subObservable = getServerApi(context).deleteGroup(userId, group.getGroup_code());
        } else {
            String member = UserInfoHelper.getCurrentUser().getTel();
            subObservable = getServerApi(context).removeGroupMember(userId, group.getGroup_code(), member);
        }
        // Shown before subscribing. finishQuit hides it on success, and the error branch hides it
        // otherwise.
        detailView.showProgress(detailView.getString(R.string.conversation_logouting));
        convert(subObservable, new SimpleObserver<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (detailView == null) {
                    return;
                }

                finishQuit();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (detailView == null) {
                    return;
                }

                // A server error carrying exactly the base_text_data1 text counts as a successful
                // exit, so the group is still deleted locally and the screen closes.
                if (context.getString(R.string.base_text_data1).equals(e.getMessage())) {
                    finishQuit();
                } else {
                    e.printStackTrace();
                    detailView.hideProgress();
                    String mess = e.getMessage();
                    // The server's refusal to remove the group owner is replaced with the
                    // localized unable_logout text. Any other message is shown as received, and
                    // may be null.
                    if(mess!=null && mess.contains("forbidden operation on group owner")){
                        mess = detailView.getString(R.string.unable_logout);
                    }
                    detailView.showToast(mess);
                }

            }
        });
    }

    /**
     * Deletes the local group row by its code and hides progress before finishing the current
     * activity through ActivityStack. It sets RESULT_OK so the screen that opened this one can
     * tell the user left.
     */
    private void finishQuit() {
        GroupDao.deleteGroup(group.getGroup_code());
        detailView.hideProgress();
        detailView.showToast(context.getString(R.string.toast_quite_group));
        context.setResult(Activity.RESULT_OK);
        ActivityStack.getInstance().finishCurrentActivity();
    }

    /**
     * After this, pending callbacks drop their results. No new request may be started, because
     * each request method calls detailView before subscribing.
     */
    public void clearView() {
        detailView = null;
    }

    /**
     * Each call updates either the remind flag or the group nickname, never both, depending on
     * isRemindUpdate. The remind value is the inverse of noDisturb: noDisturb true sends remind 0,
     * and false sends remind 1.
     */
    public void updateGroupSetting(int groupId, final boolean isRemindUpdate, final boolean noDisturb, final String text) {
        GroupUpdateUserBean bean = new GroupUpdateUserBean();
        bean.setGroup_id(groupId);
        if (isRemindUpdate) {
            bean.setRemind(noDisturb ? 0 : 1);
        } else {
            bean.setGroup_nick(text);
        }
        io.reactivex.Observable updateObervable = getServerApi(context).updateGroupUser(bean);
        detailView.showProgress("");
        convert(updateObervable, new SimpleObserver<String>() {
            @Override
            public void onNext(String o) {
                super.onNext(o);
                if (detailView == null) {
                    return;
                }

                detailView.hideProgress();

                // The server state is mirrored into IMHelper only after success, using groupCode,
                // so local muting follows the confirmed setting.
                if (isRemindUpdate) {
                    detailView.setMuted(noDisturb);

                    if (noDisturb) {
                        IMHelper.getInstance(mContext).addGroupMute(groupCode);
                    } else {
                        IMHelper.getInstance(mContext).removeMuteGroup(groupCode);
                    }

                } else {
                    // Progress is already hidden here. With no current user, the nickname is
                    // accepted on the server but not stored locally, and refreshNick is not
                    // called.
                    if (UserInfoHelper.getCurrentUser() == null) {
                        return;
                    }

                    // The relation is looked up by group code and phone and created if absent. Its
                    // id is their plain concatenation: group code "g1" with phone "123" gives
                    // "g1123".
                    GroupUserRelation info = GroupUserRelationDao.findRelation(groupCode, UserInfoHelper.getCurrentUser().getTel());
                    if (info == null) {
                        info = new GroupUserRelation();
                    }
                    info.setGroupRelationId(groupCode + UserInfoHelper.getCurrentUser().getTel());
                    info.setGroupNick(text);
                    info.setTel(UserInfoHelper.getCurrentUser().getTel());
                    info.setGroupCode(groupCode);
                    GroupUserRelationDao.saveRelation(info);
                    detailView.refreshNick();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (detailView == null) {
                    return;
                }

                // 失败
                detailView.hideProgress();
                // Both kinds of setting failure show the same generic member_edit_failed toast.
                detailView.showToast(context.getString(R.string.member_edit_failed));
            }
        });
    }


    /**
     * Sends the owner id, code, name and description from the passed entity. That parameter, not
     * the group field, is what updateGroup stores and broadcasts on success.
     */
    public void updateGroupInfo(final GroupEntity group) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(group.getUser_id()));
        params.put("group_code", group.getGroup_code());
        params.put("group_name", group.getGroup_name());
        params.put("group_desc", group.getGroup_desc());

        io.reactivex.Observable subObservable = getServerApi(context).updateGroup(params);
        detailView.showProgress("");
        convert(subObservable, new SimpleObserver<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (detailView == null) {
                    return;
                }
                detailView.hideProgress();
                updateGroup(group);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (detailView == null) {
                    return;
                }
                detailView.hideProgress();
                // Same convention as exitGroup: a base_text_data1 error message is treated as an
                // accepted update.
                if (context.getString(R.string.base_text_data1).equals(e.getMessage())) {
                    updateGroup(group);
                    return;
                }

                e.printStackTrace();
                detailView.showToast(context.getString(R.string.member_edit_failed));
            }
        });

    }

    /**
     * The view must be a GroupDetailActivity, otherwise the cast throws ClassCastException.
     */
    public void setView(BaseView view) {
        detailView = (GroupDetailActivity) view;
    }

    public void setGroup(String groupCode, GroupEntity group) {
        this.groupCode = groupCode;
        this.group = group;
    }

    /**
     * Validates that group data and a user id exist before asking for confirmation. For the owner,
     * the dialog text becomes the disband wording instead of the exit wording.
     */
    public void onExitClick() {
        if (group == null) {
            detailView.showToast(detailView.getString(R.string.empty_group_data));
            return;
        }
        String currentUserId = UserInfoHelper.getCurrentUser().getId();
        if (TextUtils.isEmpty(currentUserId)) {
            detailView.showToast(detailView.getString(R.string.text_conversation_nodata));
            return;
        }
        String exitText = detailView.getString(R.string.text_conversation_exit);
        // 群主解除显示为解散群聊
        if (currentUserId.equals(String.valueOf(group.getUser_id()))) {
            exitText = detailView.getString(R.string.text_conversation_diss);
        }

        // The positive button is labelled cancel and only dismisses the dialog. The negative
        // button is labelled with the confirm text and calls exitGroup.
        new AlertDialog.Builder(context)
                .setMessage(exitText)
                .setPositiveButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(context.getString(R.string.dialog_btn_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitGroup();
                    }
                }).create().show();
    }
}
