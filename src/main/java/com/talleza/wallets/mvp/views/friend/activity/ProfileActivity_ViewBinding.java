/*
 * Connects ProfileActivity's view fields and its click handler to the inflated layout. The
 * constructor finds each view by id in a source view, which is the activity's decor view by
 * default, and stores it in the matching field. For the nine clickable ids it installs a listener
 * that forwards to onViewClicked and keeps each clicked view in a field of its own. unbind
 * reverses this: it clears every bound field on the activity and removes every listener, and it
 * may be called only once.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.hyphenate.easeui.widget.EaseImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private ProfileActivity target;

    /**
     * Views that received click listeners, kept so unbind can detach them; three of them (back,
     * delete and complaints) have no field on the activity.
     */
    private View viewProfileBtnChat;
    private View viewProfileBtnApply;
    private View viewLayoutMute;
    private View viewLayoutClearHistoryMsg;
    private View viewLayoutSetRemarkName;
    private View viewLayoutRedEnvelopeHistory;
    private View viewIvTopBack;
    private View viewProfileBtnDelete;
    private View viewLayoutComplaints;

    public ProfileActivity_ViewBinding(ProfileActivity target) {
        // Binding against the decor view means every id is searched in the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once, cast into the activity field where one
        // exists, then given a listener.
        View view;
        // findRequiredView throws an exception that names the described field when the id is
        // absent from the layout, so a missing id fails at bind time rather than as a later null.
        target.topDivide = Utils.findRequiredView(source, R.id.divide, "field 'topDivide'");
        target.porfileNick = Utils.findRequiredViewAsType(source, R.id.profile_nick, "field 'porfileNick'", TextView.class);
        target.porfileTel = Utils.findRequiredViewAsType(source, R.id.profile_tel, "field 'porfileTel'", TextView.class);
        target.topNormalName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalName'", TextView.class);
        // Clickable views are looked up untyped first so the same reference can take the listener;
        // castView then checks the type required by the field.
        view = Utils.findRequiredView(source, R.id.profile_btn_chat, "field 'profileBtnChat' and method 'onViewClicked'");
        target.profileBtnChat = Utils.castView(view, R.id.profile_btn_chat, "field 'profileBtnChat'", TextView.class);
        viewProfileBtnChat = view;
        // DebouncingOnClickListener drops further taps until it re-enables after the first one, so
        // a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_btn_apply, "field 'profileBtnApply' and method 'onViewClicked'");
        target.profileBtnApply = Utils.castView(view, R.id.profile_btn_apply, "field 'profileBtnApply'", TextView.class);
        viewProfileBtnApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two are plain View fields, so no cast is needed.
        target.profileViewApply = Utils.findRequiredView(source, R.id.profile_apply_view, "field 'profileViewApply'");
        target.profileViewChatDelete = Utils.findRequiredView(source, R.id.profile_chat_delete_view, "field 'profileViewChatDelete'");
        target.layoutIntro = Utils.findRequiredViewAsType(source, R.id.layout_intro, "field 'layoutIntro'", LinearLayout.class);
        target.tvFunctionIntro = Utils.findRequiredViewAsType(source, R.id.text_function_intro, "field 'tvFunctionIntro'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_mute, "field 'layoutMute' and method 'onViewClicked'");
        target.layoutMute = Utils.castView(view, R.id.layout_mute, "field 'layoutMute'", LinearLayout.class);
        viewLayoutMute = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_clear_history_msg, "field 'layoutClearHistoryMsg' and method 'onViewClicked'");
        target.layoutClearHistoryMsg = Utils.castView(view, R.id.layout_clear_history_msg, "field 'layoutClearHistoryMsg'", LinearLayout.class);
        viewLayoutClearHistoryMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The activity fills both the avatar and the background image from peerTel.
        target.profileAvatar = Utils.findRequiredViewAsType(source, R.id.profile_avatar, "field 'profileAvatar'", EaseImageView.class);
        target.ivUserInfoBg = Utils.findRequiredViewAsType(source, R.id.img_user_info, "field 'ivUserInfoBg'", ImageView.class);
        target.layoutUserInfo = Utils.findRequiredView(source, R.id.user_info, "field 'layoutUserInfo'");
        target.remarkName = Utils.findRequiredViewAsType(source, R.id.remark_name, "field 'remarkName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_set_remark_name, "field 'layoutSetRemarkName' and method 'onViewClicked'");
        target.layoutSetRemarkName = Utils.castView(view, R.id.layout_set_remark_name, "field 'layoutSetRemarkName'", LinearLayout.class);
        viewLayoutSetRemarkName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_red_envelope_history, "field 'layoutRedEnvelopeHistory' and method 'onViewClicked'");
        target.layoutRedEnvelopeHistory = Utils.castView(view, R.id.layout_red_envelope_history, "field 'layoutRedEnvelopeHistory'", LinearLayout.class);
        viewLayoutRedEnvelopeHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // switchMute gets no listener here; the mute action is bound to the enclosing layoutMute
        // row.
        target.layoutProfileFriendFuncs = Utils.findRequiredViewAsType(source, R.id.layout_profile_friend_funcs, "field 'layoutProfileFriendFuncs'", LinearLayout.class);
        target.switchMute = Utils.findRequiredViewAsType(source, R.id.switch_mute, "field 'switchMute'", Switch.class);
        target.profileFriendRemark = Utils.findRequiredViewAsType(source, R.id.profile_friend_remark, "field 'profileFriendRemark'", TextView.class);
        // These three ids bind only the click handler, since the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
        viewIvTopBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_btn_delete, "method 'onViewClicked'");
        viewProfileBtnDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_complaints, "method 'onViewClicked'");
        viewLayoutComplaints = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }


    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind throw
        // instead of working on cleared state.
        ProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, which is why showPersonDetail checks
        // porfileNick before touching any view.
        target.topDivide = null;
        target.porfileNick = null;
        target.porfileTel = null;
        target.topNormalName = null;
        target.profileBtnChat = null;
        target.profileBtnApply = null;
        target.profileViewApply = null;
        target.profileViewChatDelete = null;
        target.layoutIntro = null;
        target.tvFunctionIntro = null;
        target.layoutMute = null;
        target.layoutClearHistoryMsg = null;
        target.profileAvatar = null;
        target.ivUserInfoBg = null;
        target.layoutUserInfo = null;
        target.remarkName = null;
        target.layoutSetRemarkName = null;
        target.layoutRedEnvelopeHistory = null;
        target.layoutProfileFriendFuncs = null;
        target.switchMute = null;
        target.profileFriendRemark = null;

        // Listeners are removed through the stored references rather than looked up again, since
        // the activity no longer holds three of these views.
        viewProfileBtnChat.setOnClickListener(null);
        viewProfileBtnChat = null;
        viewProfileBtnApply.setOnClickListener(null);
        viewProfileBtnApply = null;
        viewLayoutMute.setOnClickListener(null);
        viewLayoutMute = null;
        viewLayoutClearHistoryMsg.setOnClickListener(null);
        viewLayoutClearHistoryMsg = null;
        viewLayoutSetRemarkName.setOnClickListener(null);
        viewLayoutSetRemarkName = null;
        viewLayoutRedEnvelopeHistory.setOnClickListener(null);
        viewLayoutRedEnvelopeHistory = null;
        viewIvTopBack.setOnClickListener(null);
        viewIvTopBack = null;
        viewProfileBtnDelete.setOnClickListener(null);
        viewProfileBtnDelete = null;
        viewLayoutComplaints.setOnClickListener(null);
        viewLayoutComplaints = null;
    }
}
