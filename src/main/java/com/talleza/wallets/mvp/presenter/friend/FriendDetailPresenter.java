/*
 * Drives a friend's detail screen. bindFriend stores the friend and reports whether a stored row
 * marks them as a friend; the other actions then act on that friend. Deleting, setting a remark,
 * toggling reminders and sending a friend request each call the server through convert with a
 * SimpleObserver. They then mirror the change in the local FriendDao store and refresh the
 * attached view. In the delete, remark and remind paths, an error whose message equals the
 * base_text_data1 string is handled as success. attachView must run before bindFriend, and
 * bindFriend before any action that reads friend.
 */
package com.talleza.wallets.mvp.presenter.friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.talleza.databaselibrary.dao.FriendDao;
import com.talleza.databaselibrary.entity.FriendEntity;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.views.friend.FriendPersonDetailView;
import com.talleza.wallets.mvp.views.friend.activity.ChatActivity;
import com.talleza.wallets.util.ToastUtil;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.helpers.rxbus.RxClearMSGMessage;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.hyphenate.chat.EMClient;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class FriendDetailPresenter extends BaseRequestPresenter {

    /**
     * Settings store whose "id" entry, or "-1" when unset, is the current user id used by the
     * delete, bind and friend-request calls.
     */
    private final SettingStore business;
    /**
     * Cast in the constructor, so the Activity passed in must be an RxAppCompatActivity or
     * construction throws ClassCastException.
     */
    private final RxAppCompatActivity activity;
    private FriendPersonDetailView view;
    /**
     * Set only by bindFriend; showDeleteDialog, deleteFriendLocally, sendFriendRequest and
     * openChat read its tel or id.
     */
    private PersonEntity friend;

    public FriendDetailPresenter(SettingStore business, Activity activity){
        this.business = business;
        this.activity = (RxAppCompatActivity) activity;
    }

    /**
     * Asks for confirmation before deleting the bound friend. The button built with
     * setPositiveButton carries the cancel text and only dismisses. The one built with
     * setNegativeButton carries the confirm text and runs the deletion.
     */
    public void showDeleteDialog(){
        new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_msg_delete_friend)
                .setPositiveButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(activity.getString(R.string.dialog_btn_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The user id is read once at click time, so the server call and the local
                        // removal use the same value.
                        final String userId = business.getString("id", "-1");
                        convert(getServerApi(activity).deleteFriend(userId, friend.getTel()), new SimpleObserver<Integer>() {
                            public void handleSuccess(Integer integer) {
                                // handleSuccess forwards to the base onNext, which onNext here
                                // overrides to reach handleSuccess, so the base handling still
                                // runs once.
                                super.onNext(integer);
                                deleteFriendLocally(userId);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // This one error message counts as a completed deletion. Any other
                                // error shows the failure text followed by the error message and
                                // leaves local data untouched.
                                if(activity.getString(R.string.base_text_data1).equals(e.getMessage())){
                                    deleteFriendLocally(userId);
                                }else {
                                    ToastUtil.showShort(activity,activity.getString(R.string.toast_delete_friend_failed)+e.getMessage());
                                }
                            }

                            @Override
                            public void onNext(Integer integer) {
                                handleSuccess(integer);
                            }
                        });
                    }
                })
                .create().show();
    }

    /**
     * Clears every local trace of the bound friend, then closes the screen with RESULT_OK. A
     * failure while removing the database row is only printed. The chat conversation is still
     * deleted, the bus still hears of it and the screen still finishes.
     */
    private void deleteFriendLocally(String userId) {
        view.showToast(activity.getString(R.string.toast_delete_friend_succed));
        view.onPersonLoading(false);
        try {
            FriendDao.removeFriend(userId, friend.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The conversation is keyed by the friend's tel, the same id openChat passes to
        // ChatActivity.
        EMClient.getInstance().chatManager().deleteConversation(friend.getTel(), true);
        // Two bus events follow: first one carrying the tel so message views can drop it, then the
        // PersonEntity itself.
        RxBusHelper.getInstance().send(new RxClearMSGMessage(friend.getTel()));
        // The result is set before finish so the caller receives it.
        activity.setResult(Activity.RESULT_OK);
        RxBusHelper.getInstance().send(friend);
        activity.finish();
    }

    public void bindFriend(PersonEntity friend){
        this.friend = friend;
        // The view gets true only when a stored row exists for this user and friend id and its
        // is_friend flag is set; a missing row gives false.
        FriendEntity friendEntity = FriendDao.getFriend(business.getString("id", "-1"), friend.getId());
        view.onPersonLoading(friendEntity != null && friendEntity.getIs_friend());
    }

    /**
     * Sends the new remark. On success or the base_text_data1 error, the local row, if any, takes
     * the remark and the person is redrawn. Unlike bind and delete, the user id here comes from
     * UserInfoHelper's current user rather than the settings store.
     */
    public void updateRemark(final PersonEntity person, final String remark) {
        Map<String, String> args = new HashMap<>();
        args.put("user_id", UserInfoHelper.getCurrentUser().getId());
        args.put("friend_id", person.getId());
        args.put("friend_remark", remark);
        // The progress shown here is hidden in both callbacks.
        view.showProgress("");
        convert(getServerApi(activity).remarkFriend(args), new SimpleObserver<String>() {
            public void handleSuccess(String s) {
                super.onNext(s);
                view.hideProgress();
                FriendEntity friendEntity = FriendDao.getFriend(UserInfoHelper.getCurrentUser().getId(), person.getId());
                // With no local row nothing is written, but the detail view is still refreshed
                // from the person passed in.
                if (friendEntity != null){
                    friendEntity.setRemark(remark);
                    FriendDao.updateFriend(friendEntity);
                }
                view.showPersonDetail(person);
                view.showToast(activity.getString(R.string.reset_login_pwd_toast5));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideProgress();
                if (activity.getString(R.string.base_text_data1).equals(e.getMessage())){
                    FriendEntity friendEntity = FriendDao.getFriend(UserInfoHelper.getCurrentUser().getId(), person.getId());
                    if (friendEntity != null){
                        friendEntity.setRemark(remark);
                        FriendDao.updateFriend(friendEntity);
                    }
                    view.showPersonDetail(person);
                    view.showToast(activity.getString(R.string.reset_login_pwd_toast5));
                }else {
                    e.printStackTrace();
                    view.showToast(activity.getString(R.string.member_edit_failed));
                }
            }

            @Override
            public void onNext(String s) {
                handleSuccess(s);
            }
        });
    }

    /**
     * A null person returns before any request. The flag is sent and stored as 1 for true and 0
     * for false, and no progress is shown for this call.
     */
    public void updateRemind(final PersonEntity person, final boolean remind){
        if (person == null){
            return;
        }
        Map<String, String> args = new HashMap<>();
        args.put("user_id", UserInfoHelper.getCurrentUser().getId());
        args.put("friend_id", person.getId());
        args.put("remind", String.valueOf(remind?1:0));
        convert(getServerApi(activity).remindFriend(args), new SimpleObserver<String>() {
            public void handleSuccess(String s) {
                super.onNext(s);
                FriendEntity friendEntity = FriendDao.getFriend(UserInfoHelper.getCurrentUser().getId(), person.getId());
                if (friendEntity != null){
                    friendEntity.setRemind(remind ? 1 : 0);
                    FriendDao.updateFriend(friendEntity);
                }
                view.showPersonDetail(person);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (activity.getString(R.string.base_text_data1).equals(e.getMessage())){
                    FriendEntity friendEntity = FriendDao.getFriend(UserInfoHelper.getCurrentUser().getId(), person.getId());
                    if (friendEntity != null){
                        friendEntity.setRemind(remind ? 1 : 0);
                        FriendDao.updateFriend(friendEntity);
                    }
                    view.showPersonDetail(person);
                }else {
                    e.printStackTrace();
                    view.showToast(activity.getString(R.string.member_edit_failed));
                }
            }

            @Override
            public void onNext(String s) {
                handleSuccess(s);
            }
        });
    }

    public void attachView(BaseView baseView) {
        this.view = (FriendPersonDetailView) baseView;
    }

    public void detachView() {
        view = null;
    }

    /**
     * Non-empty messages are converted with StringUtils.toUnicodeEscape before sending; null or
     * empty ones go into the map unchanged.
     */
    public void sendFriendRequest(String message){
        if (!TextUtils.isEmpty(message)) {
            message = StringUtils.toUnicodeEscape(message);
        }
        Map<String,String> args = new HashMap<>();
        String userId = business.getString("id", "-1");
        // Compares the signed-in user's tel with the friend's tel and, when they match, stops with
        // a toast before any request.
        if(UserInfoHelper.getInstance(activity).getUserData().getTel().equals(friend.getTel())){
            view.showToast(activity.getString(R.string.unable_add_self));
            return;
        }
        args.put("user_id", userId);
        args.put("friend_tel", friend.getTel());
        args.put("message", message);
        convert(getServerApi(activity).applyFriend(args), new SimpleObserver<Integer>() {
            public void handleSuccess(Integer data) {
                super.onNext(data);
                ToastUtil.showShort(activity, R.string.toast_applied);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showShort(activity,activity.getString(R.string.toast_apply_failed)+e.getMessage());
            }

            @Override
            public void onNext(Integer data) {
                handleSuccess(data);
            }
        });
    }

    /**
     * Opens ChatActivity with the friend's tel as the conversation id and chat type 1.
     */
    public void openChat() {
        Intent intent = new Intent(activity,ChatActivity.class);
        intent.putExtra("extra_chat_convesation_id",friend.getTel());
        intent.putExtra("extra_chat_type",1);
        activity.startActivity(intent);
    }
}
