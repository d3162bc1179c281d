/*
 * Shows the profile of the user whose tel arrives in the "extra_profile_tel" intent extra, and
 * lets the current user act on that person. initViewsAndListener creates both presenters, reads
 * the tel and checks it against fixed special accounts. initData then shows the locally stored
 * person at once and asks FriendPresenter to fetch it by tel, with results coming back through
 * showPerson and showPersonDetail. The shared person field is set by showPersonDetail and re-read
 * on every onResume, and the click handler, the remark result and the presenters all act on it.
 * Own profile and special accounts hide the friend controls.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.databaselibrary.dao.FriendDao;
import com.talleza.databaselibrary.dao.PersonDao;
import com.talleza.databaselibrary.entity.FriendEntity;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.c.FriendPresenter;
import com.talleza.wallets.mvp.presenter.friend.FriendDetailPresenter;
import com.talleza.wallets.mvp.views.friend.FriendPersonDetailView;
import com.talleza.wallets.mvp.views.friend.FriendPersonView;
import com.talleza.wallets.mvp.views.wallet.activitys.WalletLogsActivity;
import com.talleza.wallets.util.MeasureUtils;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.helpers.rxbus.RxClearMSGMessage;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

/**
 * 用户主页详情
 *
 */
public class ProfileActivity extends BaseAppActivity implements FriendPersonView, FriendPersonDetailView {

    @BindView(R.id.profile_btn_apply)
    TextView profileBtnApply;
    @BindView(R.id.profile_btn_chat)
    TextView profileBtnChat;
    @BindView(R.id.profile_avatar)
    EaseImageView profileAvatar;
    @BindView(R.id.profile_nick)
    TextView porfileNick;
    @BindView(R.id.profile_tel)
    TextView porfileTel;
    @BindView(R.id.tv_top_title)
    TextView topNormalName;
    @BindView(R.id.layout_intro)
    LinearLayout layoutIntro;
    @BindView(R.id.divide)
    View topDivide;
    @BindView(R.id.img_user_info)
    ImageView ivUserInfoBg;
    @BindView(R.id.layout_mute)
    LinearLayout layoutMute;
    @BindView(R.id.layout_clear_history_msg)
    LinearLayout layoutClearHistoryMsg;
    @BindView(R.id.user_info)
    View layoutUserInfo;
    @BindView(R.id.remark_name)
    TextView remarkName;
    @BindView(R.id.layout_set_remark_name)
    LinearLayout layoutSetRemarkName;
    @BindView(R.id.layout_red_envelope_history)
    LinearLayout layoutRedEnvelopeHistory;
    @BindView(R.id.layout_profile_friend_funcs)
    LinearLayout layoutProfileFriendFuncs;
    @BindView(R.id.switch_mute)
    Switch switchMute;
    @BindView(R.id.text_function_intro)
    TextView tvFunctionIntro;
    @BindView(R.id.profile_friend_remark)
    TextView profileFriendRemark;
    @BindView(R.id.profile_apply_view)
    View profileViewApply;
    @BindView(R.id.profile_chat_delete_view)
    View profileViewChatDelete;

    /**
     * Tel of the profiled user; every lookup, avatar load and conversation operation is keyed by
     * it.
     */
    private String peerTel;
    /**
     * Last person loaded; it stays null until a lookup finds one, and the mute and remark actions
     * return early while it is null.
     */
    private PersonEntity person;
    FriendPresenter personPresenter;
    FriendDetailPresenter friendPresenter;
    /**
     * True when the profiled tel equals the logged-in user's tel; it suppresses bindFriend, and
     * initData hides the chat, apply and friend panels.
     */
    private boolean isSelf = false;
    /**
     * Copied from the person's id in showPersonDetail and passed to the wallet log screen; it is
     * null until a person has been shown.
     */
    private String friendId;

    /**
     * Set when peerTel matches one of the fixed tels in applySpecialAccount; initData then skips
     * all loading, and onPersonLoading leaves the layout alone.
     */
    private boolean isSpecialAccount = false;

    /**
     * Depends on peerTel and personPresenter from initViewsAndListener, so it must run after that
     * method. A progress indicator is shown only when no local copy exists, so a cached profile
     * appears without waiting for the remote query that always follows.
     */
    @Override
    protected void initData() {
        if (isSpecialAccount) {
            return;
        }
        PersonEntity peer = null;
        String currAccountTel = UserInfoHelper.getCurrentUser().getTel();
        // The emptiness check keeps a user with no stored tel from matching anyone, and equals
        // returns false for a null peerTel.
        if (!TextUtils.isEmpty(currAccountTel) && currAccountTel.equals(peerTel)) {
            isSelf = true;
            peer = UserInfoHelper.getCurrentUser();
            profileViewChatDelete.setVisibility(View.GONE);
            profileViewApply.setVisibility(View.GONE);
            layoutProfileFriendFuncs.setVisibility(View.GONE);
        } else {
            peer = PersonDao.queryByTel(peerTel);
        }
        showPersonDetail(peer);
        if (peer == null) {
            showProgress("");
        }
        personPresenter.queryFriendByTel(this, peerTel);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_profile);
    }

    @Override
    public void initDagger() {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViewsAndListener() {
        // Presenters are built here rather than in initPresenter; initData, onResume and the click
        // handler assume both exist.
        friendPresenter = new FriendDetailPresenter(new SettingStore(this), this);
        friendPresenter.attachView(this);
        personPresenter = new FriendPresenter();
        personPresenter.attachView(this);

        mImmersionBar.statusBarColor(R.color.transparent).statusBarDarkFont(true).fitsSystemWindows(false).init();
        MeasureUtils.setLayoutPadding(this, layoutUserInfo);

        topNormalName.setVisibility(View.INVISIBLE);
        topDivide.setVisibility(View.INVISIBLE);

        peerTel = getIntent().getStringExtra("extra_profile_tel");
        // With no tel nothing can be looked up, so a toast is shown and the screen finishes before
        // the avatars load or the special-account check runs.
        if (TextUtils.isEmpty(peerTel)) {
            showToast(getString(R.string.toast_get_data_error));
            ActivityStack.getInstance().finishCurrentActivity();
            return;
        }
        EaseUserUtils.setUserAvatar(this, peerTel, profileAvatar);
        EaseUserUtils.setUserAvatar(this, peerTel, ivUserInfoBg);
        // Must run after peerTel is read; for a matching tel it also switches the header to the
        // intro layout.
        isSpecialAccount = applySpecialAccount();
    }

    @Override
    public void loadData(int pageIndex, Object datas) {
    }

    @Override
    public void loadMoreData(int pageIndex, Object datas) {
    }

    @Override
    public void loadNoData(int pageIndex) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 19: request code of the remark editor
        if (requestCode == 19 && resultCode == RESULT_OK) {
            // The edited name comes back under "new_name" and is applied to the current person
            // through the detail presenter.
            String newName = data.getStringExtra("new_name");
            friendPresenter.updateRemark(person, newName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        personPresenter.detachView();
        friendPresenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Assigns the field directly, so a missing record sets person to null, while
        // showPersonDetail ignores null and keeps the old display.
        person = PersonDao.queryByTel(peerTel);
        showPersonDetail(person);
    }

    /**
     * Single handler for nine views. The friend record is looked up first so the mute and remark
     * cases can use it; any exception there is printed and friend stays null.
     */
    @OnClick({R.id.profile_btn_apply, R.id.iv_top_back, R.id.profile_btn_chat, R.id.layout_set_remark_name, R.id.layout_mute, R.id.layout_red_envelope_history, R.id.layout_clear_history_msg, R.id.layout_complaints, R.id.profile_btn_delete})
    public void onViewClicked(final View view) {
        Class nextClazz;
        FriendEntity friend = null;
        try {
            if (person != null) {
                friend = FriendDao.queryFriend(UserInfoHelper.getCurrentUser().getId(), person.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (view.getId()) {
            case R.id.profile_btn_apply:
                friendPresenter.sendFriendRequest("");
                return;
            case R.id.profile_btn_delete:
                friendPresenter.showDeleteDialog();
                return;
            case R.id.profile_btn_chat:
                friendPresenter.openChat();
                return;
            case R.id.iv_top_back:
                finish();
                return;
            case R.id.layout_mute:
                // Mute needs a friend record. The switch shows the inverse of remindMsg, so when
                // remindMsg is true the switch is unchecked and a tap sends false.
                if (person == null || friend == null) {
                    return;
                }
                friendPresenter.updateRemind(person, !friend.remindMsg());
                return;
            case R.id.layout_set_remark_name:
                if (person == null) {
                    return;
                }
                nextClazz = ResetGroupInfoActivity.class;
                Intent intent = new Intent(this, nextClazz);
                // With no friend record the editor starts from an empty name; the result returns
                // to onActivityResult under request code 19.
                intent.putExtra("extra_default_name", friend == null ? "" : friend.getRemark());
                intent.putExtra("extra_edit_type", 4);
                startActivityForResult(intent, 19);
                return;
            case R.id.layout_clear_history_msg:
                // The confirming action sits on the negative button and the cancel label on the
                // positive one. Confirming removes the conversation keyed by peerTel, posts
                // RxClearMSGMessage on the bus for other subscribers, then closes this screen.
                new AlertDialog.Builder(this).setMessage(R.string.sel_message_history).setNegativeButton(getString(R.string.dialog_btn_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        EMClient.getInstance().chatManager().deleteConversation(peerTel, true);
                        RxBusHelper.getInstance().send(new RxClearMSGMessage(peerTel));
                        finish();
                    }
                }).setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                return;
            case R.id.layout_complaints:
                // Only the complaints case falls through to the shared startActivity below, which
                // passes no extras.
                nextClazz = ComplainActivity.class;
                break;
            case R.id.layout_red_envelope_history:
                nextClazz = WalletLogsActivity.class;
                Intent walletLogsIntent = new Intent(this, nextClazz);
                walletLogsIntent.putExtra("trades_type", "friend_record");
                // friendId is the id of the shown person and is null if none has loaded yet.
                walletLogsIntent.putExtra("friend_id", friendId);
                startActivity(walletLogsIntent);
                return;
            default:
                return;
        }
        startActivity(new Intent(this, nextClazz));
    }

    /**
     * Replaces the normal header with a fixed name and intro text, and hides the tel, the apply
     * view and the friend panel.
     */
    private void showIntro(String name, String intro) {
        porfileNick.setText(name);
        tvFunctionIntro.setText(intro);
        layoutIntro.setVisibility(View.VISIBLE);
        porfileTel.setVisibility(View.GONE);
        profileViewApply.setVisibility(View.GONE);
        layoutProfileFriendFuncs.setVisibility(View.GONE);
    }

    /**
     * Compares peerTel with three fixed tels, each tied to its own title and intro resources; any
     * other tel returns false and leaves the layout unchanged.
     */
    private boolean applySpecialAccount() {
        if (peerTel.equals("008600000000002")) {
            showIntro(getString(R.string.wallet_helper), getString(R.string.intro_helper));
            return true;
        }
        if (peerTel.equals("008600000000001")) {
            showIntro(getString(R.string.store_services), getString(R.string.intro_online_service));
            return true;
        }
        if (peerTel.equals("008600000000003")) {
            showIntro(getString(R.string.store_helper), getString(R.string.intro_store_helper));
            return true;
        }
        return false;
    }

    @Override
    public void showGetPresonFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void showPerson(List<PersonEntity> datas) {
        // Only the first entry is used; a null or empty list, or a null first entry, ends in the
        // data-error toast.
        if (datas != null && datas.size() > 0) {
            PersonEntity person = datas.get(0);
            if (person != null) {
                showPersonDetail(person);
                return;
            }
        }
        showToast(getString(R.string.toast_get_data_error));
    }

    @Override
    public void showPersonDetail(PersonEntity person) {
        // The nick view is nulled on unbind, so a callback that arrives after the views are
        // released returns here without touching them.
        if (porfileNick == null) {
            return;
        }

        if (person != null) {
            this.person = person;
            this.friendId = person.getId();
            // The nick and tel labels keep their previous text when the value is empty.
            if (!TextUtils.isEmpty(person.getNick())) {
                porfileNick.setText(getString(R.string.user_center_nick_name) + "： " + person.getNick());
            }
            // The friend record decides the remark shown: its remark when set, otherwise the nick.
            // With no friend record, remarkName keeps its previous text.
            FriendEntity friendEntity = FriendDao.queryFriend(UserInfoHelper.getCurrentUser().getId(), this.person.getId());
            if (friendEntity != null) {
                if (!TextUtils.isEmpty(friendEntity.getRemark())) {
                    remarkName.setText(friendEntity.getRemark());
                    profileFriendRemark.setText(friendEntity.getRemark());
                } else {
                    remarkName.setText("");
                    profileFriendRemark.setText(person.getNick());
                }
            } else {
                profileFriendRemark.setText(person.getNick());
            }
            if (!TextUtils.isEmpty(person.getTel())) {
                porfileTel.setText(getString(R.string.register_docs2) + "： " + person.getTel());
            }
            // bindFriend is skipped on one's own profile.
            if (!isSelf) {
                friendPresenter.bindFriend(person);
            }
            // Unchecked when there is no friend record.
            switchMute.setChecked(friendEntity != null ? !friendEntity.remindMsg() : false);
            EaseUserUtils.setUserAvatar(this, peerTel, profileAvatar);

        }
    }

    @Override
    public void onPersonLoading(boolean loading) {
        // Special accounts keep the intro layout. Otherwise, while loading is true the chat and
        // delete view, the friend panel and the tel are visible and the apply view is gone; false
        // reverses all four.
        if (!isSpecialAccount) {
            profileViewChatDelete.setVisibility(loading ? View.VISIBLE : View.GONE);
            profileViewApply.setVisibility(!loading ? View.VISIBLE : View.GONE);
            layoutProfileFriendFuncs.setVisibility(loading ? View.VISIBLE : View.GONE);
            porfileTel.setVisibility(!loading ? View.GONE : View.VISIBLE);
        }
    }
}
