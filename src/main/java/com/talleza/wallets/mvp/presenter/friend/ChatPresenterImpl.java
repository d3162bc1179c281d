/*
 * Backs the chat screen for one single or group conversation. It loads the conversation, sends
 * every kind of outgoing message, handles the results of activities it starts, and runs the
 * red-envelope open and claim flow. attachView must run before initFromBundle, because
 * initFromBundle calls the view at once; initFromBundle reads the conversation id and type, then
 * loads messages through loadConversation. Each outgoing message passes through sendMessage2,
 * which decorates it, attaches messageCallback and hands it to the Hyphenate chat manager. Server
 * calls go through getServerApi and convert, and their callbacks check chatActivity for null
 * because detachView clears it while requests may still be running.
 */
package com.talleza.wallets.mvp.presenter.friend;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.os.EnvironmentCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.imageselector.entry.MediaImage;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.talleza.databaselibrary.dao.GroupDao;
import com.talleza.databaselibrary.dao.GroupUserRelationDao;
import com.talleza.databaselibrary.dao.PersonDao;
import com.talleza.databaselibrary.entity.GroupEntity;
import com.talleza.databaselibrary.entity.GroupUserRelation;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.mvp.presenter.Presenter;
import com.talleza.utilslibrary.mvp.view.BaseView;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.util.LogUtils;
import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.friend.ReceiveLog;
import com.talleza.wallets.mvp.model.friend.RedEnvelopeInfo;
import com.talleza.wallets.mvp.model.friend.RedEnvelopeReceivedResponse;
import com.talleza.wallets.mvp.model.store.GoodsDetailBean;
import com.talleza.wallets.mvp.model.store.PriceBean;
import com.talleza.wallets.mvp.views.friend.activity.ChatActivity;
import com.talleza.wallets.mvp.views.friend.activity.GroupDetailActivity;
import com.talleza.wallets.mvp.views.friend.activity.ProfileActivity;
import com.talleza.wallets.mvp.views.friend.activity.RedEnvelopeCreateActivity;
import com.talleza.wallets.mvp.views.friend.activity.RedEnvelopeInfoActivity;
import com.talleza.wallets.mvp.views.megastore.ui.GoodsDetailActivity;
import com.talleza.wallets.mvp.views.news.views.NewsDetailActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.HelpActivateActivity;
import com.talleza.wallets.mvp.views.wallet.activitys.TransDetailActivity;
import com.talleza.wallets.util.AccountUtils;
import com.talleza.wallets.util.assest.WalletHelper;
import com.talleza.wallets.util.friend.IMHelper;
import com.talleza.wallets.util.helpers.rxbus.RxBusBaseMessage;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ChatParams;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Inherits getServerApi, convert and mContext from BaseRequestPresenter. Each instance serves one
 * conversation, chosen by conversationId and chatType in initFromBundle.
 */
public class ChatPresenterImpl extends BaseRequestPresenter implements Presenter {
    /**
     * Request codes passed to startActivityForResult; onActivityResult matches on them, and any
     * code it does not list falls through to a plain return.
     */
    private static final int REQUEST_CODE_MAP = 1;
    private static final int REQUEST_TAKE_PICTURE = 2;
    private static final int REQUEST_CODE_SEND_DING_MSG = 4;
    private static final int REQUEST_RED_ENVELOPE = 5;
    private static final int REQUEST_PICK_PICTURE = 10;
    private static final int REQUEST_SELECT_FILE = 12;
    private static final int REQUEST_GROUP_DETAIL = 13;
    private static final int REQUEST_PROFILE_DETAIL = 21;

    /**
     * Menu item ids that onMenuItemClick switches on. They share numeric values with some request
     * codes above, but the two sets are never compared with each other.
     */
    private static final int MINEINFO_START_CHAT = 11;
    private static final int CHAT_MENU_FILE = 12;
    private static final int CHAT_MENU_HISEAL = 13;
    private static final int CHAT_MENU_CLEARHIS = 14;
    private static final int MINEINFO_CUSTOM_SERVENT = 15;
    private static final int MINEINFO_CONVENTION_CENTER = 16;

    /**
     * Set by loadConversation. Until then it is null, so markMessageRead, handleMenuAction and the
     * history loaders must only run after initFromBundle.
     */
    private EMConversation conversation;
    private ListView listView;
    /**
     * While true, initFromBundle creates the executor and loadConversation fetches the first page
     * from the server. When false, loadConversation filters and tops up the messages already held
     * in memory.
     */
    private boolean firstLoad = true;
    private String conversationId;
    /**
     * Taken from the bundle and compared against EaseConstant.CHATTYPE_SINGLE and CHATTYPE_GROUP;
     * it decides how messages are typed, decorated and routed.
     */
    private int chatType;
    final RxAppCompatActivity activity;
    /**
     * Guard read by loadMoreFromDb so that a page load is skipped while another one is marked as
     * running.
     */
    private boolean loading;
    /**
     * Page size for both the server history fetch and local database paging. A page that comes
     * back shorter than this tells loadMoreFromDb that the history is exhausted.
     */
    private int pageSize = 20;
    /**
     * Cleared by loadMoreFromDb once a short or empty page is seen; after that,
     * loadHistoryMessages only shows the no-more-messages toast.
     */
    private boolean hasMore = true;
    private PersonEntity friend;
    private GroupEntity group;
    /**
     * The attached view. attachView sets it and detachView sets it back to null, so asynchronous
     * callbacks check it before they touch the UI.
     */
    private ChatActivity chatActivity;
    /**
     * Single-thread executor, so server history fetches run one at a time in the order they are
     * submitted.
     */
    private ExecutorService executor;
    /**
     * Absolute path of the camera output file. takePhoto sets it before launching the camera, and
     * onActivityResult reads it back for REQUEST_TAKE_PICTURE.
     */
    private String imagePath;
    private IMHelper imHelper;

    /**
     * The activity is cast to RxAppCompatActivity, so any other Activity type throws
     * ClassCastException here.
     */
    public ChatPresenterImpl(SettingStore businessService, Activity activity) {
        this.businessService = businessService;
        this.activity = (RxAppCompatActivity) activity;
        imHelper = IMHelper.getInstance(activity);

    }

    private boolean pendingSend = false;

    private final SettingStore businessService;
    /**
     * Holds the red-envelope dialog built most recently. Each show method replaces it, and the
     * success path of receiveRedEnvelope dismisses it.
     */
    AlertDialog dialog;


    /**
     * Attached to every message in sendMessage2. Error, each progress tick and success all redraw
     * the list and jump to the last item; after detachView this does nothing, because
     * refreshMessages checks the view.
     */
    private EMCallBack messageCallback = new EMCallBack() {

        @Override
        public void onError(int code, String error) {
            LogUtils.info("FriendChatRowPresenter", "onError: " + code + ", error: " + error);
            refreshMessages();
        }

        @Override
        public void onProgress(int progress, String status) {
            LogUtils.info("ChatActivity", "onProgress: " + progress);
            refreshMessages();
        }

        @Override
        public void onSuccess() {
            refreshMessages();
        }
    };

    /**
     * Reached only from a REQUEST_CODE_MAP result whose address is non-empty.
     */
    private void sendLocationMessage(double latitude, double longitude, String locationAddress) {
        EMMessage locationMessage = EMMessage.createLocationSendMessage(latitude,
                longitude, locationAddress, conversationId);
        sendMessage2(locationMessage);
    }

    /**
     * A null envelope shows a failure toast instead of opening the detail screen. The boolean
     * extra is true only in single chats.
     */
    private void showRedEnvelopeInfo(RedEnvelopeInfo redEnvelope) {
        if (redEnvelope == null) {
            chatActivity.showToast(chatActivity.getString(R.string.red_packet_failed));
        } else {
            LogUtils.error("wallet", "showRedEnvelopeInfo: " + redEnvelope.toString());
            Intent intent = new Intent(activity, RedEnvelopeInfoActivity.class);
            intent.putExtra("extra_red_envelope_message", redEnvelope);
            intent.putExtra("extra_red_envelope_from", chatType == EaseConstant.CHATTYPE_SINGLE);
            activity.startActivity(intent);
        }
    }

    /**
     * Does nothing unless the message is flagged with em_is_red_envelope. Otherwise it builds the
     * claim dialog, whose open button checks account authorization before receiveRedEnvelope posts
     * the claim.
     */
    private void showOpenRedEnvelopeDialog(final EMMessage message, final RedEnvelopeInfo redEnvelope) {
        if (!message.getBooleanAttribute("em_is_red_envelope", false)) {
            return;
        }
        String rpFrom = message.getFrom();
        PersonEntity friendInfo = PersonDao.getPerson(rpFrom);
        // Stored in the field rather than a local so the click listeners and receiveRedEnvelope
        // can dismiss this same dialog later.
        dialog = new AlertDialog.Builder(activity).create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_open_red_envelope);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_red_envelope, null, false);

        EaseImageView rpAvatar = (EaseImageView) view.findViewById(R.id.red_envelope_from_avatar);
        TextView rpFromView = (TextView) view.findViewById(R.id.red_envelope_group_desc);
        TextView rpMsg = (TextView) view.findViewById(R.id.red_envelope_from_msg);
        view.findViewById(R.id.dialog_red_envelope_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountUtils.isUserAuthorized(activity, true)) {
                    receiveRedEnvelope(message);
                }
            }
        });
        view.findViewById(R.id.dialog_red_envelope_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final TextView showInfoView = (TextView) view.findViewById(R.id.dialog_red_envelope_show_info);
        // Sender ids are compared with the current user's phone number, so only the sender of the
        // envelope sees the link to its details.
        if (rpFrom.equals(UserInfoHelper.getCurrentUser().getTel())) {
            showInfoView.setVisibility(View.VISIBLE);
            showInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showRedEnvelopeInfo(redEnvelope);
                }
            });
        }
        EaseUserUtils.setUserAvatar(activity, rpFrom, rpAvatar);
        // The description is set only when the sender is in the local person table. The format
        // takes the nickname, the asset code, and a random or fixed label, chosen by whether
        // getType() equals 2.
        if (friendInfo != null) {
            rpFromView.setText(String.format(chatActivity.getString(R.string.send_def_red)
                    , friendInfo.getNick()
                    , redEnvelope.getAsset_code()
                    , redEnvelope.getType() == 2 ? chatActivity.getString(R.string.red_random) : chatActivity.getString(R.string.red_fixed)));
        }
        // The greeting comes from the message attribute, or the default string when the attribute
        // is absent, and is unicode-unescaped before display.
        rpMsg.setText(StringUtils.fromUnicodeEscape(message.getStringAttribute("em_red_envelope_msg",
                activity.getString(R.string.default_red_envelope_msg))));

        dialog.setView(view);
        dialog.show();

    }

    /**
     * Builds the dialog for an envelope the user can no longer claim. isRpLoot is true for server
     * status 2 and keeps the layout's own text. When false, the text is chosen by whether the
     * current user sent the envelope.
     */
    private void showExpiredRedEnvelopeDialog(final EMMessage message, final RedEnvelopeInfo redEnvelope, boolean isRpLoot) {
        if (!message.getBooleanAttribute("em_is_red_envelope", false)) {
            return;
        }
        String rpFrom = message.getFrom();
        PersonEntity friendInfo = PersonDao.getPerson(rpFrom);
        dialog = new AlertDialog.Builder(activity).create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_open_red_envelope);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_exoired_red_envelope, null, false);

        EaseImageView rpAvatar = (EaseImageView) view.findViewById(R.id.red_envelope_from_avatar);
        TextView rpFromView = (TextView) view.findViewById(R.id.red_envelope_group_desc);
        TextView rpMsg = (TextView) view.findViewById(R.id.red_envelope_from_msg);

        final TextView showInfoView = (TextView) view.findViewById(R.id.dialog_red_envelope_show_info);

        // Decides both which text is shown and whether the details link is visible; in this dialog
        // only the sender gets the link.
        boolean isRpSender = message.getFrom().equals(UserInfoHelper.getCurrentUser().getTel());

        if (!isRpLoot) {
            rpMsg.setText(isRpSender ? chatActivity.getString(R.string.red_packet_finish) : chatActivity.getString(R.string.red_picked_up));
        }

        if (isRpSender) {
            showInfoView.setVisibility(View.VISIBLE);
            showInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showRedEnvelopeInfo(redEnvelope);
                }
            });
        } else {
            showInfoView.setVisibility(View.GONE);
        }

        view.findViewById(R.id.dialog_red_envelope_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        EaseUserUtils.setUserAvatar(activity, rpFrom, rpAvatar);
        if (friendInfo != null) {
            rpFromView.setText(friendInfo.getNick() + chatActivity.getString(R.string.send_small_red));
        }

        dialog.setView(view);
        dialog.show();
    }

    /**
     * Walks the envelope's receive logs and returns true on the first log whose user id, turned
     * into a string, equals userId. For example, userId "42" matches a log with user_id 42. A null
     * envelope, null logs or empty logs give false.
     */
    private boolean isRedEnvelopeReceivedBy(String userId, RedEnvelopeInfo redEnvelopeInfo) {
        LogUtils.error("wallet_red", userId + "" + (redEnvelopeInfo != null ? redEnvelopeInfo.toString() : " is null"));
        if (redEnvelopeInfo != null) {
            List<ReceiveLog> receiveLogs = redEnvelopeInfo.getLogs();
            if (receiveLogs != null && receiveLogs.size() > 0) {
                for (ReceiveLog receiveLog : receiveLogs) {
                    if (String.valueOf(receiveLog.getUser_id()).equals(userId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Writes the status only when the stored value differs from it; a missing attribute reads as
     * -1. A repeat call with the same status therefore skips both the database update and the list
     * refresh.
     */
    private void updateRedEnvelopeStatus(EMMessage message, int status) {
        if (!message.getBooleanAttribute("em_is_red_envelope", false)) {
            return;
        }

        if (message.getIntAttribute("em_red_envelope_status", -1) != status) {
            message.setAttribute("em_red_envelope_status", status);
            conversation.updateMessage(message);
            // The refresh is posted with runOnUiThread so it reaches the list on the main thread
            // whichever thread makes the call.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chatActivity.refreshMessageList();
                }
            });
        }
    }

    /**
     * The false argument is the SDK's send-original-image option, so the image is not marked to be
     * sent as the original.
     */
    private void sendImageMessage(String imagePath) {
        EMMessage imageMessage = EMMessage.createImageSendMessage(
                imagePath, false, conversationId);
        sendMessage2(imageMessage);
    }

    /**
     * Claims an envelope on the server. A missing id attribute becomes -1 and is still sent, as
     * "-1". On success it hides the progress, dismisses the claim dialog, reloads the user's
     * assets, sets the local status to 1, queries the envelope again to show its details, and
     * sends a received notice when the sender is known locally.
     */
    private void receiveRedEnvelope(final EMMessage message) {
        final int redEnvelopeId = message.getIntAttribute("em_red_envelope_id", -1);

        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserInfoHelper.getCurrentUser().getId());
        params.put("red_packet_id", String.valueOf(redEnvelopeId));
        chatActivity.showProgress("");
        convert(getServerApi(activity).openRedEnvelope(params), new
                SimpleObserver<RedEnvelopeReceivedResponse>() {
                    @Override
                    public void onNext(RedEnvelopeReceivedResponse value) {
                        super.onNext(value);
                        // The screen may have been detached while the request was running; without
                        // this check the calls below would hit a null view.
                        if (chatActivity == null) {
                            return;
                        }
                        chatActivity.hideProgress();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        WalletHelper.getInstance(activity).queryAllUserAssets();
                        updateRedEnvelopeStatus(message, 1);
                        // queryRedEnvelope and the notice message are wrapped so that a failure in
                        // either is only printed and does not reach the observer's error path.
                        try {
                            queryRedEnvelope(message);
                            PersonEntity redEnvelopeSender = PersonDao.getPerson(message.getFrom());
                            if (redEnvelopeSender != null) {
                                EMMessage receiveMessage = EaseCommonUtils.createRedEnvelopeReceivedMessage(activity, conversationId
                                        , redEnvelopeId, redEnvelopeSender.getNick(), redEnvelopeSender.getTel(),
                                        UserInfoHelper.getCurrentUser().getNick());
                                sendMessage2(receiveMessage);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (chatActivity == null) {
                            return;
                        }
                        chatActivity.hideProgress();
                        chatActivity.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Outside a group chat it logs and returns without sending anything.
     */
    private void sendGroupTextMessage(String content) {
        if (chatType != EaseConstant.CHATTYPE_GROUP) {
            LogUtils.error(ChatPresenterImpl.class.getSimpleName(), "only support group chat message");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, conversationId);
        GroupEntity groupInfo = GroupDao.getGroup(conversationId);
        // The mention list is set to "ALL" only when the group's user_id equals the current user's
        // id and the text contains the mention-all token. In every other case it holds the JSON
        // array of usernames mentioned in the text.
        if (groupInfo != null && String.valueOf(groupInfo.getUser_id()).equals(UserInfoHelper.getCurrentUser().getId()) && EaseAtMessageHelper.get().containsAtAll(content)) {
            message.setAttribute("em_at_list", "ALL");
        } else {
            message.setAttribute("em_at_list", EaseAtMessageHelper.get().atListToJsonArray(EaseAtMessageHelper.get().getAtMessageUsernames(content)));
        }
        sendMessage2(message);
    }


    /**
     * Changes the message in place and returns the same object. It adds the sender's nickname and
     * avatar when a current user exists. In group chats it also adds the group nickname, using an
     * empty string when the stored nickname is null, and adds nothing when no group membership row
     * is found.
     */
    private EMMessage decorateMessage(EMMessage message) {
        if (message != null) {
            PersonEntity userInfo = UserInfoHelper.getCurrentUser();
            if (userInfo != null) {
                message.setAttribute("em_nickname", userInfo.getNick());
                message.setAttribute("em_avatar_url", userInfo.getHead_img());
            }

            if (chatType == EaseConstant.CHATTYPE_GROUP) {
                GroupUserRelation groupUsers = GroupUserRelationDao.getRelation(conversationId, UserInfoHelper.getCurrentUser().getTel());
                if (groupUsers != null) {
                    if (groupUsers.getGroupNick() == null) {
                        message.setAttribute("em_group_nick", "");
                    } else {
                        message.setAttribute("em_group_nick", groupUsers.getGroupNick());
                    }
                }
            }
        }
        return message;
    }

    /**
     * Redraws the list and scrolls to the newest message; does nothing once the view is detached.
     */
    private void refreshMessages() {
        if (chatActivity == null) {
            return;
        }
        chatActivity.refreshSelectLast();
    }

    /**
     * Returns the target file for a camera shot, or null when external storage is not mounted, in
     * which case takePhoto does not launch the camera. An IOException is declared for callers to
     * handle.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The name is JPEG_ plus a timestamp in the pattern yyyyMMdd_HHmmss, so two shots within
        // the same second get the same name.
        String imageFileName = String.format("JPEG_%s.jpg", timeStamp);
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            // mkdir creates only the last directory level; its result is not checked.
            storageDir.mkdir();
        }
        File image = new File(storageDir, imageFileName);
        String state = EnvironmentCompat.getStorageState(image);
        if (!TextUtils.equals(state, Environment.MEDIA_MOUNTED)) {
            return null;
        }
        return image;
    }

    /**
     * Loads one more page from the local database, and only when the list is scrolled to its very
     * top, no load is marked as running, and more history is expected. In every other case it
     * shows the no-more-messages toast instead. The refresh indicator is stopped on each path.
     */
    private void loadMoreFromDb() {
        if (listView != null && listView.getFirstVisiblePosition() == 0 && !loading && hasMore) {
            // get message from database
            List<EMMessage> messages;
            try {
                // Pages backwards from the oldest message held in memory, or from an empty id when
                // nothing is loaded yet.
                messages = conversation.loadMoreMsgFromDB(conversation.getAllMessages().size() == 0 ? "" : conversation.getAllMessages().get(0).getMsgId(), pageSize);
            } catch (Exception e1) {
                chatActivity.stopRefreshing();
                return;
            }
            if (messages.size() > 0) {
                // Positions the list on the last of the newly loaded older messages. A page of 20
                // keeps hasMore true, while a page of 7 out of 20 sets it false.
                chatActivity.seekTo(messages.size() - 1);
                if (messages.size() != pageSize) {
                    hasMore = false;
                }
            } else {
                hasMore = false;
            }
            loading = false;
        } else {
            chatActivity.showToast(activity.getResources().getString(
                    R.string.no_more_messages));
        }
        chatActivity.stopRefreshing();
    }

    /**
     * load more history messages from the server in the background
     */
    private void loadHistoryMessages() {
        // A server fetch is not started once history is known to be exhausted.
        if (!hasMore) {
            chatActivity.showToast(activity.getResources().getString(R.string.no_more_messages));
            chatActivity.stopRefreshing();
            return;
        }
        // The executor exists only when initFromBundle ran with firstLoad true; without it the
        // refresh indicator is stopped and nothing is fetched.
        if (executor == null) {
            chatActivity.stopRefreshing();
            return;
        }
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    List<EMMessage> messages = conversation.getAllMessages();
                    // The oldest message id in memory, or an empty string when the conversation is
                    // empty, is used as the fetch starting point.
                    String msgId = (messages != null && messages.size() > 0) ? messages.get(0).getMsgId() : "";
                    // To get the chat history from the server and save it to the local.
                    EMClient.getInstance().chatManager().fetchHistoryMessages(
                            conversationId, EaseCommonUtils.getConversationType(chatType), pageSize, msgId);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                } finally {
                    // Posted from finally, so loadMoreFromDb runs on the main thread whether the
                    // fetch succeeded or threw. That keeps the refresh indicator from staying on.
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            loadMoreFromDb();
                        }
                    });
                }
            }
        });
    }

    /**
     * load friend or group messages from db, if needed load more when opening ChatActivity
     */

    private void loadConversation() {
        // The true argument asks the SDK to create the conversation when it does not exist yet; a
        // null result still shows an error toast.
        conversation = EMClient.getInstance().chatManager().getConversation(conversationId, EaseCommonUtils.getConversationType(chatType), true);
        if (conversation == null) {
            chatActivity.showToast(chatActivity.getString(R.string.get_data_failed));
            return;
        }
        // unread
        conversation.markAllMessagesAsRead();
        // The global unread count is updated one second after marking the messages read, using a
        // Handler on the calling thread's looper.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                IMHelper.updateIMUnRead();
            }
        }, 1000);
        // load message from db
        if (!firstLoad) {
            // On reloads, text messages are filtered before the top-up below. A received-envelope
            // notice stays visible only to the envelope's sender and to the user who sent the
            // notice; every other viewer loses it from memory and from the conversation.
            List<EMMessage> allMessages = conversation.getAllMessages();
            final PersonEntity currentFriend = UserInfoHelper.getCurrentUser();
            if (currentFriend != null) {
                for (EMMessage message : allMessages) {
                    if (message.getType() == EMMessage.Type.TXT) {
                        //判断是否为接收方 过滤已领取红包通知msg
                        if (message.getBooleanAttribute("em_is_received_red_envelope", false)
                                && !message.getStringAttribute("em_red_envelope_sender", "").equals(currentFriend.getTel())
                                && !message.getFrom().equals(currentFriend.getTel())) {
                            allMessages.remove(message);
                            conversation.removeMessage(message.getMsgId());
                        }
                        // Messages whose ARRT_MESSAGE_ID attribute equals 100011 are likewise
                        // dropped from memory and from the conversation.
                        if (message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == 100011) {
                            allMessages.remove(message);
                            conversation.removeMessage(message.getMsgId());
                        }

                    }
                }
            }
            // Tops the memory up to one page. For example, with 5 messages loaded, 50 stored and a
            // page size of 20, it loads 15 more that are older than the oldest loaded one.
            final int braveAmount = allMessages != null ? allMessages.size() : 0;
            if (braveAmount < conversation.getAllMsgCount() && braveAmount < pageSize) {
                String msgId = null;
                if (allMessages != null && allMessages.size() > 0) {
                    msgId = allMessages.get(0).getMsgId();
                }
                conversation.loadMoreMsgFromDB(msgId, pageSize - braveAmount);
            }

        } else {
            if (executor == null) {
                return;
            }
            // The first load runs off the main thread. It fetches the newest page from the server,
            // starting from an empty id, then applies the same top-up and asks the view to
            // refresh. A HyphenateException is only printed.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        EMClient.getInstance().chatManager().fetchHistoryMessages(
                                conversationId, EaseCommonUtils.getConversationType(chatType), pageSize, "");
                        List<EMMessage> allMessages = conversation.getAllMessages();
                        final int braveAmount = allMessages != null ? allMessages.size() : 0;
                        if (braveAmount < conversation.getAllMsgCount() && braveAmount < pageSize) {
                            String msgId = null;
                            if (allMessages != null && allMessages.size() > 0) {
                                msgId = allMessages.get(0).getMsgId();
                            }
                            conversation.loadMoreMsgFromDB(msgId, pageSize - braveAmount);
                        }
                        if (chatActivity == null) return;
                        chatActivity.refreshMessageList();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Shows the be_updating toast; showUpdatingTip below shows the same string.
     */
    private void showUpdatingToast() {
        chatActivity.showToast(chatActivity.getString(R.string.be_updating));
    }

    private void showUpdatingTip() {
        chatActivity.showToast(chatActivity.getString(R.string.be_updating));
    }

    /**
     * Asks for external storage write permission through AndPermission. Once granted, it opens the
     * system picker for any openable content under REQUEST_SELECT_FILE; if denied, it shows a
     * toast.
     */
    private void pickFileWithPermission() {
        AndPermission.with(activity)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        activity.startActivityForResult(intent, REQUEST_SELECT_FILE);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        chatActivity.showToast(chatActivity
                                .getString(R.string.no_permission));
                    }
                })
                .start();
    }

    /**
     * Waits 600 ms and then starts a history load. new Handler() binds to the caller's looper, so
     * this must be called from a thread that has one, such as the main thread.
     */
    public void loadHistoryDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadHistoryMessages();//refresh
            }
        }, 600);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_TAKE_PICTURE) {
                // The path was saved by takePhoto; the existence check skips sending when the
                // camera wrote no file.
                File file = new File(imagePath);
                if (file.exists()) {
                    sendImageMessage(file.getAbsolutePath());
                }
            } else if (requestCode == REQUEST_PICK_PICTURE) {
                // The image selector returns its picks under "select_result". Images are resolved
                // through sendFileUri, while videos need a thumbnail written to disk first.
                ArrayList<MediaImage> results = data.getParcelableArrayListExtra("select_result");
                if (results != null && results.size() > 0) {
                    for (MediaImage image : results) {
                        boolean isImage = image.isImage();
                        if (isImage) {
                            Uri filePath = Uri.fromFile(new File(image.getPath()));
                            if (filePath != null) {
                                sendFileUri(filePath);
                            }
                        } else {
                            int duration = image.getDuration();
                            String filePath = image.getPath();
                            // The thumbnail goes into the SDK's image directory, named "thvideo"
                            // plus the current time in milliseconds.
                            File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                            try {
                                FileOutputStream fos = new FileOutputStream(file);

                                Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(filePath, 3);
                                ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.close();

                                sendVideoMessage(filePath, file.getAbsolutePath(), duration);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                if (requestCode == REQUEST_CODE_MAP) { // location
                    // Missing coordinates default to 0, but the message is sent only when a
                    // non-empty address came back.
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);
                    String locationAddress = data.getStringExtra("address");
                    if (locationAddress != null && !locationAddress.equals("")) {
                        sendLocationMessage(latitude, longitude, locationAddress);
                    } else {
                        Toast.makeText(activity, R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Every branch below either assigns a message or returns, and sendMessage2
                    // ignores a null message in any case.
                    EMMessage message = null;
                    if (requestCode == REQUEST_CODE_SEND_DING_MSG) {
                        String ding = data.getStringExtra("msg");
                        EMLog.i("ChatPresenter", "To send the ding-type msg, content: " + ding);
                        message = EaseDingMessageHelper.get().createDingMessage(conversationId, ding);
                    } else if (requestCode == REQUEST_GROUP_DETAIL) {
                        // Posts a nested RxBus message carrying the current group, then closes the
                        // chat screen.
                        RxBusHelper.getInstance().send(new RxBusBaseMessage(4, 0, new RxBusBaseMessage(4, 0, group)));
                        activity.finish();
                        return;
                    } else if (requestCode == REQUEST_PROFILE_DETAIL) {
                        activity.finish();
                        return;
                    } else if (requestCode == REQUEST_RED_ENVELOPE) {
                        int redEnvelopeId = data.getIntExtra("extra_red_envelope_id", -1);
                        String redEnvelopeMsg = data.getStringExtra("extra_red_envelope_msg");
                        redEnvelopeMsg = StringUtils.fromUnicodeEscape(redEnvelopeMsg);
                        // An id of -1 means no envelope id came back, so no envelope message is
                        // sent.
                        if (redEnvelopeId == -1) {
                            return;
                        } else {
                            message = EaseCommonUtils.createRedEnvelopeSendMessage(conversationId, redEnvelopeMsg, redEnvelopeId);
                        }
                    } else {
                        return;
                    }
                    sendMessage2(message);
                }
            }
        }
    }

    /**
     * Resolves a uri to a file path and sends it as an image. It first asks the content resolver
     * for the media data column. When no cursor comes back, the uri's path is used directly,
     * provided the file exists. An empty column or the literal string "null" counts as not found.
     */
    protected void sendFileUri(Uri filePath) {
        String filePathCalculated;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(filePath, proj, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(proj[0]);
            filePathCalculated = cursor.getString(column_index);
            cursor.close();
            if (filePathCalculated == null || filePathCalculated.equals("null")) {
                chatActivity.showToast(activity.getString(R.string.cant_find_pictures));
                return;
            }
        } else {
            File file = new File(filePath.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(activity, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            filePathCalculated = file.getAbsolutePath();
        }
        sendImageMessage(filePathCalculated);
    }

    public void initFromBundle(Bundle extras) {
        // The executor is created only on the first load; loadHistoryMessages and the first-load
        // branch of loadConversation depend on it.
        if (firstLoad) {
            executor = Executors.newSingleThreadExecutor();
        }
        this.conversationId = extras.getString("extra_chat_convesation_id");
        this.chatType = extras.getInt("extra_chat_type");
        // The conversation is registered as current in IMHelper here, and detachView clears it
        // again. An empty id closes the screen with an error toast.
        if (!TextUtils.isEmpty(conversationId)) {
            imHelper.setCurrConversationId(conversationId);
            if (chatType == EaseConstant.CHATTYPE_SINGLE) { // single chat
                // The local copy of the friend or group is read first, then the view is asked to
                // load fresh data. The view can hand that data back through setChatTargets.
                friend = PersonDao.getPerson(conversationId);
                chatActivity.queryFriendByTel(conversationId);
            } else if (chatType == EaseConstant.CHATTYPE_GROUP) {// group chat
                group = GroupDao.getGroup(conversationId);
                chatActivity.loadGroupDetail(conversationId);
            }

            chatActivity.refreshTitle();

            loadConversation();

        } else {
            chatActivity.showToast(chatActivity.getString(R.string.wrong_data));
            activity.finish();
        }
    }

    public void setListView(ListView lv) {
        this.listView = lv;
    }

    /**
     * Null arguments leave the current friend or group as it is, so a partial update keeps the
     * other value.
     */
    public void setChatTargets(GroupEntity group, PersonEntity friend) {
        if (null != group) {
            this.group = group;
        }
        if (null != friend) {
            this.friend = friend;
        }
    }

    /**
     * The view must be a ChatActivity; any other BaseView throws ClassCastException.
     */
    public void attachView(BaseView baseView) {
        chatActivity = (ChatActivity) baseView;
    }

    public void shareGoods(GoodsDetailBean bean) {
        // Postage text is filled only when is_free_shipping is not 1 and a freight fee exists, and
        // the unit is given a leading space. Otherwise it stays empty.
        String postage = "";

        PriceBean freightFee = bean.getFreight_fee();
        if (bean.getIs_free_shipping() != 1
                && freightFee != null) {
            String unit = freightFee.getUnit();
            String price = freightFee.getPrice();
            postage = activity.getResources().getString(R.string.store_postage, " " + unit, price);
        }

        String payCount = mContext.getResources().getString(R.string.store_pay, bean.getSales_sum());
        PriceBean goodsPrice = bean.getGoods_price();
        String price = "";
        if (goodsPrice != null) {
            // The price is the price string followed directly by its unit, so a price of "9.90"
            // with unit "X" becomes "9.90X".
            price = goodsPrice.getPrice() + goodsPrice.getUnit();
        }
        EMMessage msg = EaseCommonUtils.createShareGoodsMessage(activity, conversationId
                , bean.getGoods_id(), bean.getOriginal_img(), bean.getGoods_name(), postage, price, payCount);
        sendMessage2(msg);
    }

    /**
     * The one sending path for this screen. The order is: a null check, the prepareMessage hook,
     * group chat type (single chat keeps the SDK default), the status callback, then decoration.
     * The callback is set before sending so no status event is missed, and the list scrolls to the
     * end right after sending.
     */
    public void sendMessage2(EMMessage message) {
        Log.e("============","send -msg");
        if (message == null) {
            return;
        }
        prepareMessage(message);
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.setMessageStatusCallback(messageCallback);
        Log.e("============","send -msg:"+messageCallback);

        EMMessage decoratedMessage = decorateMessage(message);

        Log.e("============","send -msg:"+decoratedMessage);


        EMClient.getInstance().chatManager().sendMessage(decoratedMessage);
        chatActivity.refreshSelectLast();

    }

    /**
     * Menu id 0 deletes the message from the local conversation only; id 1 copies its text. Any
     * other id does nothing.
     */
    public void handleMenuAction(EMMessage message, int menuId) {
        if (menuId == 0) { // delete
            conversation.removeMessage(message.getMsgId());
            chatActivity.refreshSelectLast();
        } else if (menuId == 1) { // copy
            try {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The cast to a text body throws for non-text messages; the catch turns that into
                // the copy-failed toast.
                cm.setPrimaryClip(ClipData.newPlainText("text", ((EMTextMessageBody) message.getBody()).getMessage()));
                chatActivity.showToast(activity.getString(R.string.copy_success));
            } catch (Exception e) {
                e.printStackTrace();
                chatActivity.showToast(activity.getString(R.string.copy_failed));
            }
        }
    }

    public void markMessageRead(String msgId) {
        conversation.markMessageAsRead(msgId);
    }

    public void sendVoiceMessage(String voiceFilePath, int length) {
        EMMessage message = EMMessage.createVoiceSendMessage(voiceFilePath, length, conversationId);
        sendMessage2(message);
    }

    public void sendExpressionMessage(String expressionUrl, String emojiconIdentityCode) {
        EMMessage message = EaseCommonUtils.createExpressionMessage(conversationId, expressionUrl, emojiconIdentityCode);
        sendMessage2(message);
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, conversationId);
        sendMessage2(message);
    }

    public void insertAtUser(String username, boolean longClick) {
        if (UserInfoHelper.getCurrentUser() != null && UserInfoHelper.getCurrentUser().getTel().equals(username)) {
            return;
        }
        if (chatType != EaseConstant.CHATTYPE_GROUP) {
            return;
        }
        GroupUserRelation groupUsers = GroupUserRelationDao.getRelation(conversationId, username);
        EaseAtMessageHelper.get().addAtUser(username);
        String updateName = "";
        if (groupUsers != null && !TextUtils.isEmpty(groupUsers.getGroupNick())) {
            updateName = groupUsers.getGroupNick();
        } else {
            PersonEntity showLstUserInfo = PersonDao.getPerson(username);
            if (showLstUserInfo != null) {
                updateName = showLstUserInfo.getNick();
            } else {
                updateName = username;
            }
        }
        if (longClick) {
            chatActivity.insertText("@" + updateName + " ");
        } else {
            chatActivity.insertText(updateName + " ");
        }
    }

    /**
     * Only the file item does real work; the other listed items show the updating toast. It
     * returns false for every item.
     */
    public boolean onMenuItemClick(int item, View action) {
        switch (item) {
            case MINEINFO_START_CHAT:
            case MINEINFO_CUSTOM_SERVENT:
            case MINEINFO_CONVENTION_CENTER:
                showUpdatingToast();
                break;
            case CHAT_MENU_FILE:
                pickFileWithPermission();
                break;
            case CHAT_MENU_HISEAL:
                showUpdatingTip();
                break;
            case CHAT_MENU_CLEARHIS:
                showUpdatingToast();
                break;

        }
        return false;
    }

    public void openChatDetail() {
        // Group details need the local group record. Both screens are started for a result, so an
        // OK result from either of them closes this chat screen in onActivityResult.
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            if (group == null) {
                chatActivity.showToast(activity.getString(R.string.gorup_not_found));
                return;
            }
            activity.startActivityForResult(new Intent(activity, GroupDetailActivity.class)
                    .putExtra("extra_groupcode", conversationId), REQUEST_GROUP_DETAIL);
        } else if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            activity.startActivityForResult(
                    new Intent(activity, ProfileActivity.class)
                            .putExtra("extra_profile_tel", conversationId)
                    , REQUEST_PROFILE_DETAIL);
        }
    }

    /**
     * Has an empty body here; sendMessage2 calls it before chat type, callback and decoration are
     * applied.
     */
    public void prepareMessage(EMMessage message) {
    }

    public void openProfile(String username) {
        // Uses REQUEST_PROFILE_DETAIL, so an OK result from the profile screen also closes the
        // chat.
        if (TextUtils.isEmpty(username)) return;
        activity.startActivityForResult(new Intent(activity, ProfileActivity.class)
                .putExtra("extra_profile_tel", username), REQUEST_PROFILE_DETAIL);
    }

    /**
     * Launches the camera only when an app can handle the capture intent and a file could be
     * created. The file is shared through a FileProvider with the package name plus
     * ".fileprovider" as authority, with write permission granted. imagePath is stored before
     * launch so onActivityResult can find the photo.
     */
    public void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (photoFile != null) {
                imagePath = photoFile.getAbsolutePath();
                // Continue only if the File was successfully created
                Uri photoURI = FileProvider.getUriForFile(activity,
                        activity.getPackageName() + ".fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(takePictureIntent,
                        REQUEST_TAKE_PICTURE);
            }
        }

    }

    public void sendTextMessage(String content) {
        // Text containing a mention goes through sendGroupTextMessage, which attaches the mention
        // list; all other text is sent plain.
        if (EaseAtMessageHelper.get().containsAtUsername(content)) {
            sendGroupTextMessage(content);
        } else {
            EMMessage message = EMMessage.createTxtSendMessage(content, conversationId);
            sendMessage2(message);
        }
    }


    /**
     * Opens the screen that matches a special text message. It returns true only when the
     * create-wallet dialog is shown for an envelope, and false in every other case. Envelopes,
     * goods and news are checked first, then the ARRT_MESSAGE_ID codes.
     */
    public boolean onMessageBubbleClick(final EMMessage message) {
        LogUtils.debug("temp", "onMessageBubbleClick: image select");
        if (message.getType() == EMMessage.Type.TXT) {
            boolean isRedEnvelope = message.getBooleanAttribute("em_is_red_envelope", false);
            if (isRedEnvelope) {
                if (AccountUtils.isShowCreateWalletDialog(activity)) {
                    return true;
                }

                // The server's envelope state decides which dialog appears, inside
                // queryRedEnvelope.
                queryRedEnvelope(message);
                return false;
            }
            boolean isGoods = message.getBooleanAttribute("em_is_goods", false);
            if (isGoods) {
                String goods_id = message.getStringAttribute("em_goods_id", "");
                Intent intent = new Intent(activity, GoodsDetailActivity.class);
                intent.putExtra("goods_id", goods_id);
                // The sender is passed as share_id only on received messages.
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    intent.putExtra("share_id", message.getFrom());
                }
                activity.startActivity(intent);
                return false;
            }

            boolean isNews = message.getBooleanAttribute("em_is_news", false);
            if (isNews) {
                String news_id = message.getStringAttribute("em_news_id", "");
                Intent intent = new Intent(activity, NewsDetailActivity.class);
                intent.putExtra("news_id", news_id);
                activity.startActivity(intent);
                return false;
            }

            if (message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == ChatParams.MESSAGE_TRANS_SEND
                    || message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == ChatParams.MESSAGE_TRANS_RECEIVE) {
                //转账消息
                String transData = message.getStringAttribute("sn", "");

                Intent intent = new Intent(activity, TransDetailActivity.class);
                intent.putExtra("sn", transData);
                // For these two codes the incoming flag follows the message direction. For 100009
                // and 100010 below it is fixed to false and true.
                intent.putExtra("incoming", message.direct() == EMMessage.Direct.RECEIVE);
                activity.startActivity(intent);

            } else if (message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == ChatParams.MESSAGE_ACTIVE_RECEIVE) {
                if (message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) != ChatParams.MESSAGE_ACTIVE_RECEIVE) {
                    return false;
                }
                String active_user = message.getStringAttribute(ChatParams.ARRT_USER_ID, "");
                Intent intent = new Intent(activity, HelpActivateActivity.class);
                intent.putExtra(HelpActivateActivity.EXTRA_HELP_USER_ID, active_user);
                activity.startActivity(intent);

            } else if (message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == 100009) {
                String transData = message.getStringAttribute("sn", "");

                Intent intent = new Intent(activity, TransDetailActivity.class);
                intent.putExtra("sn", transData);
                intent.putExtra("incoming", false);
                activity.startActivity(intent);


            } else if (message.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1) == 100010) {
                String transData = message.getStringAttribute("sn", "");

                Intent intent = new Intent(activity, TransDetailActivity.class);
                intent.putExtra("sn", transData);
                intent.putExtra("incoming", true);
                activity.startActivity(intent);


            }
        }

        return false;
    }


    public void pickImages() {
        // Multi-select of up to 9 items with videos allowed, and no camera, crop or preview tap.
        // Results come back under REQUEST_PICK_PICTURE.
        ImageSelector.builder()
                .useCamera(false) // 设置是否使用拍照
                .setSingle(false)  //设置是否单选
                .setCrop(false)  // 设置是否使用图片剪切功能。
                .setViewImage(true) //是否点击放大图片查看
                .setMaxSelectCount(9) // 图片的最大选择数量
                .setWithVideo(true)
                .start(activity, REQUEST_PICK_PICTURE);
    }

    /**
     * Fetches an envelope's state from the server and chooses what to show. Status 2 shows the
     * finished dialog and stores 2. Status 1 sends a single-chat sender (chatType 1) to details
     * and stores 3; a user found in the logs gets details and 1; anyone else gets the finished
     * dialog and 3. Status 0 does the same, except an unclaimed user gets the claim dialog. Other
     * status values show nothing.
     */
    public void queryRedEnvelope(final EMMessage message) {
        if (!message.getBooleanAttribute("em_is_red_envelope", false)) {
            return;
        }
        int redEnvelopeId = message.getIntAttribute("em_red_envelope_id", -1);

        chatActivity.showProgress("");
        io.reactivex.Observable rpx = getServerApi(activity).
                getRedEnvelopeInfo(String.valueOf(redEnvelopeId));

        try {
            convert(rpx, new SimpleObserver<RedEnvelopeInfo>() {
                @Override
                public void onNext(RedEnvelopeInfo value) {
                    super.onNext(value);
                    if (chatActivity == null) {
                        return;
                    }
                    try {
                        chatActivity.hideProgress();
                        String userId = UserInfoHelper.getCurrentUser().getId();
                        // Without a current user id the progress is hidden and nothing is shown.
                        if (TextUtils.isEmpty(userId)) {
                            return;
                        } else {
                            if (value != null) {
                                if (value.getStatus() == 2) {
                                    showExpiredRedEnvelopeDialog(message, value, true);
                                    updateRedEnvelopeStatus(message, 2);
                                } else if (value.getStatus() == 1) {
                                    if (chatType == 1 && UserInfoHelper.getCurrentUser().getTel().equals(message.getFrom())) {
                                        updateRedEnvelopeStatus(message, 3);
                                        showRedEnvelopeInfo(value);
                                        return;
                                    }
                                    if (isRedEnvelopeReceivedBy(userId, value)) {
                                        showRedEnvelopeInfo(value);
                                        updateRedEnvelopeStatus(message, 1);
                                    } else {
                                        showExpiredRedEnvelopeDialog(message, value, false);
                                        updateRedEnvelopeStatus(message, 3);
                                    }
                                }


                                if (value.getStatus() == 0) {
                                    LogUtils.error("wallet_red", "");
                                    if (chatType == 1 && UserInfoHelper.getCurrentUser().getTel().equals(message.getFrom())) {
                                        showRedEnvelopeInfo(value);
                                        return;
                                    }
                                    if (isRedEnvelopeReceivedBy(userId, value)) {
                                        LogUtils.error("wallet_red", "未领完但是有抢到,进入查看红包详情");
                                        showRedEnvelopeInfo(value);
                                        updateRedEnvelopeStatus(message, 1);
                                    } else {
                                        LogUtils.error("wallet_red", "未领完而且没抢到,显示领红包");
                                        showOpenRedEnvelopeDialog(message, value);
                                    }
                                }

                            } else {
                                chatActivity.showToast("error: can`t get Red Envelope Info");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.error("wallet-error", "" + e.getMessage());
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (chatActivity == null) {
                        return;
                    }
                    chatActivity.hideProgress();
                    chatActivity.showToast(e.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("wallet-error", "" + e.getMessage());
        }
    }

    @Override
    public void detachView() {
        chatActivity = null;
        imHelper.setCurrConversationId("");
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            EaseAtMessageHelper.get().removeAtMeGroup(conversationId);
            EaseAtMessageHelper.get().cleanToAtUserList();
        }
    }

    public void openRedEnvelopeCreate() {
        // The type flag is true for single chats. Group chats also pass the member count, or 0
        // when the group is not loaded yet.
        Intent intent = new Intent(activity, RedEnvelopeCreateActivity.class);
        intent.putExtra(RedEnvelopeCreateActivity.extraRedEnvelopesType, chatType == EaseConstant.CHATTYPE_SINGLE);
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            intent.putExtra(RedEnvelopeCreateActivity.extraMemberCounter, group != null ? group.getAffiliations_count() : 0);
        }
        activity.startActivityForResult(intent, REQUEST_RED_ENVELOPE);
    }

    /**
     * 添加好友
     */
    public void addFriend() {
        // The user id comes from the settings store, defaulting to "-1". This needs friend to be
        // set, as it is in a single chat, and it refuses to add the user's own phone number.
        Map<String, String> request = new HashMap<>();
        String userId = businessService.getString("id", "-1");
        String tel = UserInfoHelper.getInstance(activity).getUserData().getTel();
        if (tel.equals(friend.getTel())) {
            chatActivity.showToast(activity.getString(R.string.unable_add_self));
            return;
        }
        request.put("user_id", userId);
        request.put("friend_tel", friend.getTel());
        request.put("message", "");
        convert(getServerApi(activity).applyFriend(request), new SimpleObserver<Integer>() {
            @Override
            public void onNext(Integer value) {
                super.onNext(value);
                chatActivity.showToast(activity.getString(R.string.toast_applied));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                chatActivity.showToast(activity.getString(R.string.toast_apply_failed) + e.getMessage());
            }
        });
    }

    /**
     * Exposes the same list-refreshing callback that sendMessage2 attaches, so code outside this
     * class can attach it to messages too.
     */
    public EMCallBack getMessageCallback() {
        return messageCallback;
    }
}
