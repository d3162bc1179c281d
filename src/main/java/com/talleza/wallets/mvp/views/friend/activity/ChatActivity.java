/*
 * Runs a one-to-one or group chat screen on the Hyphenate EaseUI widgets. The activity wires up
 * widgets and SDK callbacks, and ChatPresenterImpl does the sending, history loading and menu
 * actions. initViewsAndListener reads the chat type and conversation id from the intent and
 * creates the three presenters. It then builds the extend menu, message list and input menu in
 * that order. initData hands the intent bundle and any shared goods to the chat presenter and
 * subscribes to RxBus events. Friend and group presenters report back through the view callbacks,
 * which set the presenter's chat target and refresh the title.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.databaselibrary.dao.FriendDao;
import com.talleza.databaselibrary.dao.GroupDao;
import com.talleza.databaselibrary.entity.FriendEntity;
import com.talleza.databaselibrary.entity.GroupEntity;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.friend.GroupDetailBean;
import com.talleza.wallets.mvp.model.store.GoodsDetailBean;
import com.talleza.wallets.mvp.presenter.c.FriendPresenter;
import com.talleza.wallets.mvp.presenter.c.GroupPresenter;
import com.talleza.wallets.mvp.presenter.friend.ChatPresenterImpl;
import com.talleza.wallets.mvp.views.friend.FriendBaseView;
import com.talleza.wallets.mvp.views.friend.FriendGroupView;
import com.talleza.wallets.mvp.views.friend.FriendPersonView;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.friend.CustomChatRowProvider;
import com.talleza.wallets.util.friend.IMHelper;
import com.talleza.wallets.util.friend.SimpleEMMessageListener;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.helpers.rxbus.RxClearMSGMessage;
import com.talleza.wallets.util.helpers.rxbus.RxGroupUpdateMessage;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ChatParams;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.custom.CustomContextMenuAdapter;
import com.hyphenate.easeui.widget.custom.PopupWindowUtil;
import com.hyphenate.util.EMLog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;
import java.util.Locale;

import io.reactivex.functions.Consumer;

/**
 * 聊天详情
 */

public class ChatActivity extends BaseActivity implements FriendBaseView, FriendGroupView, FriendPersonView {
    /**
     * Created in initViewsAndListener; initData, every list and menu listener, and onDestroy all
     * depend on it being non-null.
     */
    ChatPresenterImpl chatPresenter;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ClipboardManager clipboardManager;
    private GroupPresenter groupPresenter;
    private FriendPresenter friendPresenter;
    private String conversationId;
    /**
     * Read from the "extra_chat_type" extra, defaulting to 1. The code treats 1 as one-to-one chat
     * and 2 as group chat.
     */
    private int chatType;
    private TextView titleView;
    private EaseChatMessageList messageList;
    private EaseChatInputMenu inputMenu;
    private EaseVoiceRecorderView voiceRecorderView;
    private View notFriendHintLayout;
    private EaseImageView avatarView;
    /**
     * Set when the conversation id matches one of the two ChatParams service accounts. It must be
     * set before initExtendMenu runs, because it removes one more menu entry.
     */
    private boolean isSpecialConversation = false;
    /**
     * Only read from the intent for chat type 1. It changes the toast shown when looking up a
     * person fails.
     */
    private boolean isStore = false;//是否从店铺进入的聊天

    /**
     * These three arrays are parallel: index i of titles, icons and ids forms one extend-menu
     * entry. initExtendMenu registers only a prefix of them, so entries that can be hidden must
     * stay at the end.
     */
    protected int[] attachMenuTitles = new int[]{
            R.string.attach_picture, R.string.attach_take_pic, R.string.attach_location,
            R.string.red_envelopes};
    protected int[] attachMenuIcons = new int[]{
            R.mipmap.ic_chat_image, R.mipmap.ic_chat_camare, R.mipmap.ic_chat_location, R.mipmap.ic_chat_redenvelope};
    /**
     * Ids are the values the extend-menu switch dispatches on: 2 picks images, 1 takes a photo, 3
     * opens the map and 4 creates a red envelope. This is why the first two ids are swapped
     * relative to the title order.
     */
    protected int[] attachMenuIds = new int[]{
            2, 1,
            3, 4};


    /**
     * Last touch position reported by onMessageTouchCapture. The long-click popup is placed at
     * this point.
     */
    private int touchX = 0;
    private int touchY = 0;

    /**
     * Needs messageList, chatPresenter, chatType and conversationId to be set beforehand, which
     * initViewsAndListener does before calling it.
     */
    private void initMessageList() {
        // Sender nicknames are hidden only in chat type 1.
        messageList.setShowUserNick(chatType != 1);
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showHideImm(getCurrentFocus());
                if (inputMenu != null)
                    inputMenu.hideExtendMenuContainer();
                return false;
            }
        });
        chatPresenter.setListView(messageList.getListView());
        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeResources(
                R.color.bg_main,
                R.color.bg_main,
                R.color.holo_orange_light,
                R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down asks the presenter to load older history. The refresh spinner is
                // cleared separately through stopRefreshing.
                chatPresenter.loadHistoryDelayed();
            }
        });
        // Registered here and removed in onDestroy. Without the removal the listener would keep a
        // reference to this destroyed activity.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        messageList.init(conversationId, chatType, new CustomChatRowProvider());
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatPresenter.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(final EMMessage message) {
                String[] items;
                if (message.getType() == EMMessage.Type.TXT && !message.getBooleanAttribute("em_is_goods", false)
                        && !message.getBooleanAttribute("em_is_news", false)
                        && message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, 0) != 100009
                        && message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, 0) != 100010
                        && message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, 0) != 100011
                        && message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, 0) != ChatParams.MESSAGE_TRANS_SEND
                        && message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, 0) != ChatParams.MESSAGE_TRANS_RECEIVE
                        ){
                    items = new String[]{getString(R.string.btn_delete),getString(R.string.user_my_address_bnt)};

                }else {
                    items = new String[] { getString(R.string.btn_delete)};

                }
                PopupWindowUtil.showPopupWindow(messageList, items, touchX, touchY, new CustomContextMenuAdapter.MenuItemSelectedListener() {
                    @Override
                    public void onSelected(int position, String title) {
                        // The popup position is passed through unchanged. Position 0 is always
                        // delete, and position 1 exists only for the two-item case.
                        chatPresenter.handleMenuAction(message,position);
                    }
                });
            }

            @Override
            public void onMessageInProgress(EMMessage message) {
                // Messages still in progress get the presenter's status callback, so later status
                // changes reach the presenter.
                message.setMessageStatusCallback( chatPresenter.getMessageCallback());
            }

            @Override
            public void onMessageTouchCapture(int x, int y) {
                touchX = x;
                touchY = y;
            }

            @Override
            public boolean onResendClick(final EMMessage message) {
                EMLog.i("Chat", "onResendClick");
                new EaseAlertDialog(ChatActivity.this, R.string.resend, R.string.confirm_resend, null,
                        new EaseAlertDialog.AlertDialogUser() {

                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {
                                if (!confirmed) {
                                    return;
                                }
                                // The status goes back to CREATE before sendMessage2 sends it
                                // again. Cancelling the dialog leaves the message untouched.
                                message.setStatus(EMMessage.Status.CREATE);
                                chatPresenter.sendMessage2(message);
                            }
                        }, true).show();
                return true;
            }

            @Override
            public void onUserAvatarClick(String username) {
                chatPresenter.openProfile(username);
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                chatPresenter.insertAtUser(username,true);
            }
        });
    }

    /**
     * Sets up voice-mode permission handling and forwards text, big-emoji and voice input to the
     * presenter.
     */
    private void initInputMenu() {
        inputMenu.init(null);
        // 聊天输入状态变化
        inputMenu.setInputModelChangeListener(new EaseChatInputMenu.ChatInputModelChangeListener(){
            @Override
            public void onToggleInputModle(boolean isVoice) {
                // Only switching into voice mode asks for RECORD_AUDIO. If it is granted nothing
                // more is done. If it is denied, the menu switches back to text input and a toast
                // explains why.
                if (isVoice){
                    AndPermission
                            .with(ChatActivity.this)
                            .onGranted(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                }
                            })
                            .onDenied(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    inputMenu.taggleInportType(false);
                                    showToast(getString(R.string.toast_micro_permission));
                                }
                            })
                            .permission(android.Manifest.permission.RECORD_AUDIO)
                            .start();
                }

            }
        });
        // 聊天信息点击事件
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                chatPresenter.sendTextMessage(content);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                chatPresenter.sendExpressionMessage(emojicon.getName(), emojicon.getIdentityCode());
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // Any exception from the recorder is printed and reported as an unhandled touch
                // (false) rather than crashing the input menu.
                try {
                    return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                        @Override
                        public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                            // The recorder calls back with the file path and duration once
                            // recording ends, and the presenter sends that as a voice message.
                            chatPresenter.sendVoiceMessage(voiceFilePath, voiceTimeLength);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Registers the first appSize entries of the attach arrays. Each hidden feature removes one
     * entry from the end. For example, four entries with no wallet in a service-account chat gives
     * 4 - 1 - 1 = 2, so only picture and take-photo are shown.
     */
    protected void initExtendMenu() {
        int appSize = attachMenuTitles.length;
        //没有钱包，隐藏红包
        if (!AccountUtils.isWalletCreated(this)){
            appSize = appSize -1;
        }
        //官方账号会话再隐藏一项
        if (isSpecialConversation) {
            appSize = appSize -1;
        }

        EaseChatExtendMenu.EaseChatExtendMenuItemClickListener itemClickListener = new EaseChatExtendMenu.EaseChatExtendMenuItemClickListener() {
            @Override
            public void onClick(int itemId, View view) {
                // The presenter gets first chance at every item. Only when it returns false does
                // the switch below handle the item.
                if (chatPresenter.onMenuItemClick(itemId, view))
                    return;
                switch (itemId) {
                    case 1:
                        // Taking a photo needs camera plus both storage permissions. The presenter
                        // call runs only from the success callback.
                        applyPermission(getString(R.string.kyc_cert_photo_hint_title), getString(R.string.apply_permission_camera), new PermissionCallback() {
                                    @Override
                                    public void onAnalyzeSuccess() {
                                        chatPresenter.takePhoto();
                                    }
                                }, Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                        break;
                    case 2:
                        applyPermission(getString(R.string.kyc_cert_photo_hint_title), getString(R.string.apply_permission_storage_chat), new PermissionCallback() {
                            @Override
                            public void onAnalyzeSuccess() {
                                chatPresenter.pickImages();
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                        break;
                    case 3:
                        applyPermission(getString(R.string.kyc_cert_photo_hint_title), getString(R.string.apply_permission_location_chat), new PermissionCallback() {
                            @Override
                            public void onAnalyzeSuccess() {
                                // The map screen is started with request code 1. Its result comes
                                // back through onActivityResult, which forwards to the presenter.
                                startActivityForResult(new Intent(ChatActivity.this, EaseBaiduMapActivity.class), 1);
                            }
                        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                        break;

                    case 4:
                        chatPresenter.openRedEnvelopeCreate();
                        break;
                    default:
                        break;
                }
            }
        };
        for (int size = 0; size < appSize; size++) {
            inputMenu.registerExtendMenuItem(attachMenuTitles[size], attachMenuIcons[size]
                    , attachMenuIds[size], itemClickListener);
        }
    }

    public void seekTo(int position) {
        if (messageList!=null){
            messageList.refreshSeekTo(position);
        }
    }

    /**
     * The presenter's chat target is updated first, even with null, and only then do the early
     * returns apply. Official accounts and a missing current user skip the friend check entirely.
     */
    public void showPersonInfo(PersonEntity person) {
        chatPresenter.setChatTargets(null, person);
        if (person == null)
            return;

        //此处判断是否是官方账户
        if (EaseUserUtils.isOfficeAccount(person.getTel()))
            return;

        if (UserInfoHelper.getCurrentUser()==null){
            return;
        }
        //判断是否是好友
        FriendEntity friend = FriendDao.queryFriend(UserInfoHelper.getCurrentUser().getId(), person.getId());
        // With no local friend record the hint layout keeps whatever visibility it already had. A
        // record that is not a friend shows the hint and loads the avatar.
        if (friend != null) {
            notFriendHintLayout.setVisibility(friend.getIs_friend() ? View.GONE : View.VISIBLE);
            if (!friend.getIs_friend()) {
                //如果不是好友的话，显示头像
                EaseUserUtils.setUserAvatar(this, person.getTel(), avatarView);
            }
        }
    }

    @Override
    public void showGroupDetail(GroupDetailBean group) {
        // A null group is reported as a load error through showGroupStatus, which also hides the
        // progress dialog.
        if (group != null) {
            chatPresenter.setChatTargets(group.getGroupData(), null);
            refreshTitle();
        } else {
            showGroupStatus(getString(R.string.toast_get_data_error), 1);
        }
    }

    /**
     * Called for each incoming message that matches this conversation. It scrolls the list to the
     * newest entry and marks that message read by its id.
     */
    public void handleNewMessage(final EMMessage message) {
        messageList.refreshSelectLast();
        chatPresenter.markMessageRead(message.getMsgId());
    }

    @Override
    public void showGroupStatus(String status, int isInGroup) {
        hideProgress();
        showToast(status);
    }

    @Override
    public void showGroupMembers(List<PersonEntity> groupMembers, int pageNo, int pageSize) {
    }

    /**
     * 把文本添加到编辑框
     *
     * @param insertText
     */
    public void insertText(String insertText) {
        inputMenu.insertText(insertText);
    }

    /**
     * Single chat shows the nickname of the conversation id. Group chat shows the stored group
     * name plus its member count, for example a name "Team" with count 5 becomes "Team(5)". A
     * count of 0 shows the name alone, and a missing group shows the raw conversation id. Other
     * chat types leave the title unchanged.
     */
    public void refreshTitle() {
        String titleStr = conversationId;
        if (chatType == 1) {
            EaseUserUtils.setUserNick(titleStr, titleView);//设置昵称
        } else if (chatType == 2) {
            //group chat
            GroupEntity group = GroupDao.queryGroup(titleStr);
            if (group != null) {
                titleStr = group.getGroup_name();
                if (group.getAffiliations_count() > 0) {
                    // A fixed locale keeps the digit formatting stable whatever the device locale
                    // is.
                    titleStr = String.format(Locale.CANADA, "%s(%d)", titleStr, group.getAffiliations_count());
                }
            }
            titleView.setText(titleStr);//设置昵称
        }
    }
    /**
     * Shows progress before the lookup. The result comes back through showPerson or
     * showGetPresonFailed.
     */
    public void queryFriendByTel(String tel) {
        showProgress("");
        friendPresenter.queryFriendByTel(this, tel);
    }

    public void refreshMessageList() {
        if (messageList!=null){
            messageList.refresh();
        }
    }

    public void refreshSelectLast() {
        if (messageList!=null){
            messageList.refreshSelectLast();
        }
    }

    /**
     * The result arrives in showGroupDetail, and errors arrive in showGroupStatus.
     */
    public void loadGroupDetail(String conversationId) {
        showProgress("");
        groupPresenter.loadGroupDetail(this, conversationId);
    }

    /**
     * Assumes initMessageList has already stored the swipe layout.
     */
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void clearMessages() {
        if (messageList.getMessageAdapter() != null)
            messageList.getMessageAdapter().clearMessags();
    }

    public void refreshOnResume() {
        messageList.refresh();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_chat);
    }

    /**
     * Uses chatPresenter, so it relies on initViewsAndListener having already created it.
     */
    @Override
    protected void initData() {
        chatPresenter.initFromBundle(getIntent().getExtras());
        // A goods object passed as the "data" extra is shared into the chat as soon as the screen
        // opens.
        GoodsDetailBean detail = (GoodsDetailBean) getIntent().getSerializableExtra("data");
        if (detail != null) {
            chatPresenter.shareGoods(detail);
        }

        RxBusHelper.getInstance().subscribe(this, RxGroupUpdateMessage.class, new Consumer<RxGroupUpdateMessage>() {
            @Override
            public void accept(RxGroupUpdateMessage message) throws Exception {
                // Only updates for this conversation's group code refresh the title.
                if (message == null) {
                    return;
                }
                if (message.getGroudCode().equals(conversationId)) {
                    refreshTitle();
                }
            }
        });

        RxBusHelper.getInstance().subscribe(this, RxClearMSGMessage.class, new Consumer<RxClearMSGMessage>() {
            @Override
            public void accept(RxClearMSGMessage message) throws Exception {
                // Clear requests for other conversations are ignored. Unlike the group-update
                // handler, this one has no null check on the message.
                if (message.getConversationId().equals(conversationId)) {
                    clearMessages();
                }
            }
        });
    }

    @Override
    public void initViewsAndListener() {
        // Presenters are created and attached before any widget setup, because the list and menu
        // listeners call them.
        chatPresenter = new ChatPresenterImpl(new SettingStore(this),this);
        chatPresenter.attachView(this);
        friendPresenter = new FriendPresenter();
        friendPresenter.attachView(this);
        groupPresenter = new GroupPresenter();
        groupPresenter.attachView(this);

        titleView = (TextView) findViewById(R.id.tv_top_title);
        ImageView rightIv = (ImageView) findViewById(R.id.iv_top_right_scan);
        messageList = (EaseChatMessageList) findViewById(R.id.message_list);
        inputMenu = (EaseChatInputMenu) findViewById(R.id.input_menu);
        voiceRecorderView = (EaseVoiceRecorderView) findViewById(R.id.voice_recorder);
        notFriendHintLayout = findViewById(R.id.layout_not_friend_hint);
        avatarView = (EaseImageView) findViewById(R.id.avatar);
        findViewById(R.id.iv_top_right_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatPresenter.openChatDetail();
            }
        });
        mImmersionBar.statusBarColor(R.color.bg_market).statusBarDarkFont(true).fitsSystemWindows(true).init();
        //聊天类型，单聊、群聊
        chatType = getIntent().getIntExtra("extra_chat_type", 1);
        //会话id
        conversationId = getIntent().getStringExtra("extra_chat_convesation_id");

        if (conversationId.equals(ChatParams.IM_KEFU_ACCOUNT) || conversationId.equals(ChatParams.IM_HELPER_ACCOUNT)){
            isSpecialConversation = true;
        }
        // Group chats clear any pending @-mentions for this conversation. Single chats set the
        // title from the nickname and read the store flag.
        if (chatType == 2) {
            //删除@信息
            EaseAtMessageHelper.get().removeAtMeGroup(conversationId);
        } else if (chatType == 1) {
            EaseUserUtils.setUserNick(conversationId, titleView);
            isStore = getIntent().getBooleanExtra("is_store", false);
        }

        rightIv.setImageResource(R.drawable.ic_more_horiz_black_24dp);
        rightIv.setVisibility(View.VISIBLE);

        // Must come after isSpecialConversation is set, because that flag shortens the menu.
        initExtendMenu();

        initMessageList();

        initInputMenu();

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //键盘不自动弹出
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the map result with request code 1, is passed on to the
        // presenter.
        chatPresenter.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // Closing goes through the app's activity stack instead of the default back handling.
        ActivityStack.getInstance().finishCurrentActivity();
    }

    /**
     * Filters SDK callbacks down to this conversation. For group and chat-room messages the
     * conversation is the recipient; otherwise it is the sender.
     */
    SimpleEMMessageListener messageListener = new SimpleEMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                String fromIdOrGroupCode = (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) ?
                        message.getTo() : message.getFrom();
                // Any of three ids matching counts. For one-to-one chat the sender is used; for
                // group or chat-room messages the recipient is used. Either can also be matched by
                // the recipient or by the message's own conversation id.
                if (fromIdOrGroupCode.equals(conversationId) ||
                        message.getTo().equals(conversationId) || message.conversationId().equals(conversationId)) {
                    handleNewMessage(message);
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            // Read, delivered, recalled and changed events all just redraw the list. No
            // per-message work is done here.
            refreshMessageList();
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            refreshMessageList();
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            refreshMessageList();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            refreshMessageList();
        }
    };

    /**
     * The kicked-off alert starts a new login to the IM server. The add-friend button hands off to
     * the presenter.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_friend:
                chatPresenter.addFriend();
                break;
            case R.id.layout_alert_kicked_off:
                IMHelper.getInstance(this).loginServer(this);
        }
    }

    /**
     * Undoes the setup: it detaches all three presenters, drops the RxBus subscriptions, and
     * removes the SDK listener added in initMessageList.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        chatPresenter.detachView();
        friendPresenter.detachView();
        groupPresenter.detachView();
        RxBusHelper.getInstance().unSubcribe();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // For the same conversation, any goods in the intent are shared and then this activity
        // finishes. For a different conversation, this activity finishes and a new one starts with
        // the incoming intent.
        String id = intent.getStringExtra("extra_chat_convesation_id");
        if (!TextUtils.isEmpty(conversationId) && conversationId.equals(id)) {
            super.onNewIntent(intent);
            GoodsDetailBean detail = (GoodsDetailBean) intent.getSerializableExtra("data");
            if (detail != null) {
                chatPresenter.shareGoods(detail);
                finish();
            }
        } else {
            ActivityStack.getInstance().finishCurrentActivity();
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the list each time the screen returns, so messages that arrived while it was
        // hidden appear.
        refreshOnResume();
    }

    @Override
    public void showGetPresonFailed(String tel) {
        // Chats opened from a store show a fixed message; other chats show the phone number
        // itself.
        showToast(isStore ? "卖家联系方式有误" : tel);
    }

    @Override
    public void showPerson(List<PersonEntity> person) {
        // Only the first person in the list is used. An empty or null list is reported as a data
        // error.
        if (person != null && person.size() > 0) {
            showPersonInfo(person.get(0));
            refreshTitle();
        } else {
            showToast(getString(R.string.toast_get_data_error));
        }

    }
}
