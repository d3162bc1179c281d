/*
 * Keeps one process-wide bridge between the app and the Hyphenate chat client. It registers
 * connection, message and contact listeners once, logs the current user in, and turns incoming
 * messages into notifications or payment screens. Server requests fill the local DAOs with
 * friends, groups and group mute settings, and report the outcome to registered IMHelperListener
 * objects and over RxBus. Unread chat and friend-request counts live in SettingStore under keys
 * prefixed with the current user id, so the static getters and updaters share state only through
 * that store. getInstance must come first, and a successful loginServer starts the first friend
 * and group sync.
 */
package com.talleza.wallets.util.friend;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talleza.databaselibrary.dao.FriendDao;
import com.talleza.databaselibrary.dao.GroupDao;
import com.talleza.databaselibrary.dao.PersonDao;
import com.talleza.databaselibrary.entity.FriendEntity;
import com.talleza.databaselibrary.entity.GroupEntity;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.utilslibrary.util.LogUtils;
import com.talleza.wallets.TallezaWalletsApp;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseRequestPresenter;
import com.talleza.wallets.mvp.model.friend.ApplysCountBean;
import com.talleza.wallets.mvp.model.friend.FriendRequestNotify;
import com.talleza.wallets.mvp.model.friend.GroupRelationBean;
import com.talleza.wallets.mvp.model.friend.GroupSimpleBean;
import com.talleza.wallets.mvp.views.friend.activity.ChatActivity;
import com.talleza.wallets.mvp.views.home.activitys.FKSuccessActivity;
import com.talleza.wallets.mvp.views.home.activitys.QrPayActivity;
import com.talleza.wallets.util.NotificationUtils;
import com.talleza.wallets.util.helpers.rxbus.RxBusHelper;
import com.talleza.wallets.util.user.UserInfoHelper;
import com.talleza.utilslibrary.retrofit.RequestHelper;
import com.talleza.utilslibrary.retrofit.SimpleObserver;
import com.talleza.utilslibrary.retrofit.bean.ResponseBean;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMConversationListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ChatParams;
import com.hyphenate.easeui.EaseUI;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 功能：聊天服务器工具类
 */

public class IMHelper {

    /**
     * Tag passed to LogUtils by the instance methods; the connection listener logs under its own
     * tag instead.
     */
    private final String TAG = IMHelper.class.getSimpleName();

    /**
     * Always the application context, taken in the constructor, so this long-lived singleton holds
     * no Activity and can start activities only with FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext; //application context
    /**
     * While set, msgListener drops any incoming batch whose first message belongs to this
     * conversation, so the open chat gets no notification; null or empty lets every conversation
     * notify.
     */
    private String mCurrConversationId;
    /**
     * Set true only by the login success callback and false on login error or loginOut; the
     * password-refetch consumer in loginServer checks it so a later UserDataEntity event does not
     * start a second login.
     */
    private boolean isLogin = false;
    /**
     * Raised when loadGroups sends its request and cleared on either outcome; read only through
     * isQueryingGroup, since loadGroups itself never checks it.
     */
    private boolean queryGroups = false;
    /**
     * In-flight guard for loadContact: while true a second call returns at once, and both
     * callbacks clear it.
     */
    private boolean queryFriends = false;
    /**
     * Created lazily by addListener, so it stays null until the first listener arrives and every
     * notify loop checks for null.
     */
    private List<IMHelperListener> mListeners;

    /**
     * Groups from the latest successful loadGroups; cleared and refilled in place, so the list
     * handed out by getAliveGroups sees later loads.
     */
    private List<GroupEntity> aliveGroups = new ArrayList<>();

    /**
     * Set after the first successful login has started loadContact and loadGroups; later logins on
     * this instance, such as reconnects, skip that server sync.
     */
    private boolean firestQueryDone = false;

    /**
     * 账号被移除、在其他设备登录或被踢下线时置为 true。
     */

    private boolean isConflict;

    /**
     * Group codes whose notifications are suppressed; rebuilt by queryGroupRelation, edited by
     * addGroupMute and removeMuteGroup, and checked by msgListener before a group notification.
     */
    private List<String> muteGroups = new ArrayList<>();

    /**
     * volatile so the double-checked lock in getInstance never publishes a half-built instance to
     * another thread.
     */
    private static volatile IMHelper instance;

    /**
     * Listeners are registered before any login so no early message or disconnect is missed; then
     * mute settings are fetched and the stored unread count is refreshed from local conversations.
     */
    private IMHelper(Context context) {
        this.mContext = context.getApplicationContext();
        initIMClient();
        queryGroupRelation();
        updateIMUnRead();
    }

    /**
     * Reads the total written by updateFriendApplyRead, defaulting to 0; it needs a current user,
     * because the key is built from getCurrentUser().getId().
     */
    public static int getFriendApplyUNRead() {
        SettingStore settingStore = new SettingStore(TallezaWalletsApp.getAppContext());
        return settingStore.getInt(UserInfoHelper.getCurrentUser().getId() + "un_read_friend_apply", 0);
    }

    /**
     * Reads the total written by updateIMUnRead, defaulting to 0; the key uses the current user's
     * id, so each account keeps its own count.
     */
    public static int getIMMsgUNRead() {
        SettingStore settingStore = new SettingStore(TallezaWalletsApp.getAppContext());
        return settingStore.getInt(UserInfoHelper.getCurrentUser().getId() + "un_read_im_msg", 0);
    }

    /**
     * Only the first call's context matters; every later call returns the existing instance
     * whatever context it passes.
     */
    public static IMHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (IMHelper.class) {
                if (instance == null) {
                    instance = new IMHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private void initIMClient() {

        EMClient.getInstance().addConnectionListener(connectionListener);
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        // The channel id "message" is the same id msgListener passes to sendNotify, so the channel
        // exists before any chat notification is posted.
        NotificationUtils.createNotificationChannel(mContext, "message",
                "聊天消息", "好友聊天消息");


        // setContactListener replaces any earlier contact listener; added or invited contacts
        // refresh the pending request count, deletions remove the local friendship row, and
        // accepted or declined requests are ignored.
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactAdded(String s) {
                IMHelper.getInstance(TallezaWalletsApp.getAppContext()).queryUnRedNotifyInfo();
                queryUnRedNotifyInfo();
            }

            @Override
            public void onContactDeleted(String s) {
                LogUtils.debug(TAG, "onContactDeleted: " + s);
                // The row is keyed by the current user's id and the deleted contact's chat
                // username.
                PersonDao.deleteFriend(String.
                        valueOf(UserInfoHelper.getInstance(IMHelper.this.mContext).getUserData().getId()), s);
            }

            @Override
            public void onContactInvited(String s, String s1) {
                IMHelper.getInstance(TallezaWalletsApp.getAppContext()).queryUnRedNotifyInfo();
                queryUnRedNotifyInfo();
            }

            @Override
            public void onFriendRequestAccepted(String s) {

            }

            @Override
            public void onFriendRequestDeclined(String s) {

            }
        });

    }

    /**
     * Called from the login success callback; it loads stored conversations into memory and adds a
     * listener that only logs, so each successful login registers one more.
     */
    private void loadConversavtion() {
        EMClient.getInstance().chatManager().loadAllConversations();
        EMClient.getInstance().chatManager().addConversationListener(new EMConversationListener() {
            @Override
            public void onCoversationUpdate() {

                LogUtils.debug(TAG, "onCoversationUpdate");
            }
        });
    }

    /**
     * 获取IM服务器连接状态
     *
     * @return true 连接， false 断开
     */
    public boolean isConnected() {
        return EMClient.getInstance().isConnected();
    }


    /**
     * 登录聊天服务器，聊天密码为空时先重新获取密码
     */
    public void loginServer(Context context) {
        // The phone number is the chat username; without one the method returns silently and no
        // login is tried.
        UserInfoHelper userInfoHelper = UserInfoHelper.getInstance(mContext);
        UserDataEntity userData = userInfoHelper.getUserData();
        final String tel = userData.getTel();
        String chat_pwd = userData.getChat_pwd();
        if (TextUtils.isEmpty(tel)) {
            return;
        }
        // The bus subscription is made before queryChatPwd so the reply cannot arrive unobserved;
        // the consumer ignores null entities and events after login, calls unSubcribe on the first
        // usable event, and logs in only if that event carries a non-empty password.
        if (TextUtils.isEmpty(chat_pwd)) {
            //重新获取用户密码
            LogUtils.error(TAG, "loginServer: re get chat pwd");
            RxBusHelper.getInstance().subscribe(context, UserDataEntity.class, new Consumer<UserDataEntity>() {
                @Override
                public void accept(UserDataEntity entity) {
                    if (entity == null || isLogin) {
                        return;
                    }

                    RxBusHelper.getInstance().unSubcribe();
                    if (!TextUtils.isEmpty(entity.getChat_pwd())) {
                        loginEMClient(tel, entity.getChat_pwd());
                    }
                }
            });
            userInfoHelper.queryChatPwd();
        } else {
            loginEMClient(tel, chat_pwd);
        }
    }

    private void loginEMClient(final String tel, String chat_pwd) {
        // Both outcomes post a BusIMConnectionChange, so subscribers see the login result as a
        // connection change.
        EMClient.getInstance().login(tel, chat_pwd, new EMCallBack() {
            @Override
            public void onError(int i, String s) {
                isLogin = false;
                LogUtils.error(TAG, "onError: 登录聊天服务器失败：" + s);
                RxBusHelper.getInstance().send(new BusIMConnectionChange(false));
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onSuccess() {
                // Local conversations and groups are loaded into the client first; the server sync
                // that follows runs only once per instance.
                loadConversavtion();
                isLogin = true;
                LogUtils.debug(TAG, "onSuccess: 登录聊天服务器成功");
                RxBusHelper.getInstance().send(new BusIMConnectionChange(true));
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                if (!firestQueryDone) {
                    loadContact();
                    loadGroups();
                    firestQueryDone = true;
                }
            }

        });
    }

    /**
     * 退出登录
     */
    public void loginOut() {
        // isLogin is cleared before logout so a pending password consumer in loginServer can still
        // start a login afterwards.
        isLogin = false;
        EMClient.getInstance().logout(true);
    }

    /**
     * 聊天消息监听器
     */
    SimpleEMMessageListener msgListener = new SimpleEMMessageListener() {
        // Handles a batch of incoming messages: it drops batches for the open conversation,
        // filters out red envelope receipts, then routes on the last message's ARRT_MESSAGE_ID
        // attribute or posts a chat or group notification.
        @Override
        public void onMessageReceived(List<EMMessage> list) {

            // The whole batch is judged by its first message; a skipped batch also skips
            // updateIMUnRead and saveUserInfo.
            if (!TextUtils.isEmpty(mCurrConversationId) && mCurrConversationId.equals(list.get(0).conversationId())) {
                return;
            }

            if (list.size() > 0) {
                // An explicit iterator is used because removing from the list inside a for-each
                // loop would throw ConcurrentModificationException; matching messages leave both
                // this batch and the stored conversation.
                Iterator<EMMessage> iterator = list.iterator();
                while (iterator.hasNext()) {
                    EMMessage msg = iterator.next();
                    if (msg.getBooleanAttribute("em_is_received_red_envelope", false)
                            && CusMessageUtil.isOtherReceivedRedEnvelope(msg)) {
                        //领取红包的回执消息不提示，并从会话中删除
                        iterator.remove();
                        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(msg.conversationId());
                        if (conversation != null) {
                            conversation.removeMessage(msg.getMsgId());
                        }
                    }
                }
                // If every message was filtered out, nothing further happens: no unread update, no
                // notification.
                if (list.isEmpty()) {
                    return;
                }
                // The last message decides routing and notification text, while the intent opens
                // the first message's conversation; for a batch of messages from conversations A,
                // A, B the text describes the B message but tapping opens A.
                EMMessage emMessage = list.get(list.size() - 1);
                int nid = emMessage.getIntAttribute(ChatParams.ARRT_MESSAGE_ID, -1);
                // With id 100009 the activity is started and processing continues to the normal
                // notification; with 100011 it returns right after starting its activity, skipping
                // unread counting and notification.
                if (100009 == nid) {
                    Intent in = new Intent(mContext, FKSuccessActivity.class);
                    in.putExtra("message", emMessage);
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(in);
                }
                if (100011 == nid) {
                    Intent in = new Intent(mContext, QrPayActivity.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    in.putExtra("message", emMessage);
                    mContext.startActivity(in);
                    return;
                }
                // Unknown senders are stored before the count is refreshed, so later lookups by
                // phone find them.
                saveUserInfo(list);
                updateIMUnRead();
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("extra_chat_convesation_id", list.get(0).conversationId());
                // The chat screen receives 1 for a one-to-one chat and 2 for any other chat type.
                intent.putExtra("extra_chat_type", emMessage.getChatType() == EMMessage.ChatType.Chat
                        ? 1 : 2);
                PersonEntity personEntity = PersonDao.getPersonByTel(emMessage.getFrom());
                // Falls back to the sender's username when the message carries no em_nickname
                // attribute.
                String from_nick = emMessage.getStringAttribute("em_nickname", "");
                if (TextUtils.isEmpty(from_nick)) {
                    from_nick = emMessage.getFrom();
                }
                // A one-to-one message is suppressed only when a friend row exists and its
                // remindMsg is false; senders with no person or friend row always notify.
                if (emMessage.getChatType() == EMMessage.ChatType.Chat) {
                    FriendEntity friendEntity = null;
                    if (personEntity != null) {
                        friendEntity = FriendDao.getFriend(UserInfoHelper.getCurrentUser().getId(), personEntity.getId());
                    }
                    if (friendEntity != null) {
                        if (!friendEntity.remindMsg()) {
                            return;
                        }
                    }


                    NotificationUtils.sendNotify("message",
                            mContext.getString(R.string.friend_msg),
                            String.format(mContext.getString(R.string.msg_frome_friend), from_nick),
                            intent);
                } else {
                    // For group messages the conversation id is the group code, so it is matched
                    // against muteGroups; a muted group gets neither notification nor tone.
                    String groupCode = emMessage.conversationId();
                    if (muteGroups != null) {
                        if (muteGroups.contains(groupCode)) {
                            return;
                        }
                    }
                    // Falls back to the sender's nickname, or username, when no em_group_nick
                    // attribute is present.
                    String group_name = emMessage.getStringAttribute("em_group_nick", "");
                    if (TextUtils.isEmpty(group_name)) {
                        group_name = from_nick;
                    }

                    NotificationUtils.sendNotify("message",
                            mContext.getString(R.string.group_nsg),
                            String.format(mContext.getString(R.string.msg_frome_friend), group_name),
                            intent);
                }
                // Reached only after a notification was posted, so suppressed chats and muted
                // groups never vibrate or ring.
                EaseUI.getInstance().getNotifier().vibrateAndPlayTone(emMessage);

            }


        }
    };


    /**
     * 保存接收消息的参与者
     *
     * @param list
     */
    private void saveUserInfo(List<EMMessage> list) {
        // Creates a person row only for senders not yet stored; existing rows keep their old
        // nickname and avatar even if the message carries new ones.
        for (EMMessage emMessage : list) {
            String from_nick = emMessage.getStringAttribute("em_nickname", "");
            String head_img = emMessage.getStringAttribute("em_avatar_url", "");
            PersonEntity personEntity = PersonDao.getPersonByTel(emMessage.getFrom());
            if (personEntity == null) {
                personEntity = new PersonEntity();
                personEntity.setNick(from_nick);
                personEntity.setTel(emMessage.getFrom());
                personEntity.setHead_img(head_img);
                PersonDao.save(personEntity);
            }
        }
    }


    public String getCurrConversationId() {
        return mCurrConversationId;
    }

    /**
     * msgListener compares this value with incoming conversation ids; passing null or an empty
     * string lets every conversation notify again.
     */
    public void setCurrConversationId(String currConversationId) {
        mCurrConversationId = currConversationId;
    }

    /**
     * Every connection change is broadcast as a BusIMConnectionChange, true on connect and false
     * on any disconnect.
     */
    private EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
            LogUtils.error("EMConnection", "服务器连接状态变化：连接成功");
            RxBusHelper.getInstance().send(new BusIMConnectionChange(true));
        }

        @Override
        public void onDisconnected(int errorCode) {
            LogUtils.error("EMConnection", "服务器连接状态变化：错误码 " + errorCode);
            // Only these five codes set isConflict, which nothing here resets; any other code is
            // logged as a plain connection failure.
            if (errorCode == 207
                    || errorCode == 206
                    || errorCode == 305
                    || errorCode == 216
                    || errorCode == 217) {
                isConflict = true;
            } else {
                LogUtils.error("EMConnection", "服务器连接状态变化：连接失败");
            }
            RxBusHelper.getInstance().send(new BusIMConnectionChange(false));
        }
    };

    /**
     * 网络加载的群组
     *
     * @return
     */
    public List<GroupEntity> getAliveGroups() {
        // Returns the live list itself, which loadGroups clears and refills.
        return aliveGroups;
    }

    /**
     * 查询是否是当前群组
     *
     * @param groupEntity
     * @return
     */
    public boolean isGroupAlive(GroupEntity groupEntity) {
        // Membership relies on the list's contains, so the result depends on GroupEntity's
        // equality.
        return aliveGroups != null && aliveGroups.contains(groupEntity);
    }

    /**
     * Adding the same listener twice makes it receive every callback twice.
     */
    public void addListener(IMHelperListener listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(listener);
    }

    /**
     * List.remove(Object) drops only the first matching entry, so a listener added twice needs two
     * removals.
     */
    public void removeListener(IMHelperListener listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
        }
    }

    /**
     * Callers receive a null list from onFriends or onGroups when the server error message equals
     * the base_text_data1 string; onError gets type 1 for friend loads and 2 for group loads.
     */
    public interface IMHelperListener {

        void onFriends(List<PersonEntity> personEntities);

        void onGroups(List<GroupEntity> groupEntities);

        void onError(Throwable e, int type);

    }


    /**
     * 查询服务器数据库的好友
     */
    public void loadContact() {

        // Returns while a friend request is in flight, so overlapping calls never send duplicate
        // requests.
        if (queryFriends) return;

        // The current user's id string is parsed to an int for the friends request.
        int id = Integer.valueOf(UserInfoHelper.getCurrentUser().getId());

        Observable<ResponseBean<List<PersonEntity>>> observable =

                new BaseRequestPresenter().getServerApi(mContext).getMyFriends(id, 1, 2000);
        // The flag is raised only after the request has been built, just before subscription.
        queryFriends = true;

        BaseRequestPresenter.convert(observable, new SimpleObserver<List<PersonEntity>>() {

            @Override
            public void onNext(List<PersonEntity> listPersonEntity) {
                super.onNext(listPersonEntity);

                queryFriends = false;

                // Only non-empty lists are saved, but listeners are told in every case, including
                // empty or null lists.
                if (listPersonEntity != null && listPersonEntity.size() > 0) {
                    String uid = String.valueOf(UserInfoHelper.getInstance(mContext).getUserData().getId());
                    PersonDao.saveAll(listPersonEntity);
                }

                if (mListeners != null) {
                    for (IMHelperListener listener : mListeners) {
                        listener.onFriends(listPersonEntity);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                queryFriends = false;
                // An error whose message equals base_text_data1 is reported to listeners as
                // onFriends(null) and only logged; every other error goes to onError with type 1.
                if (mContext.getString(R.string.base_text_data1).equals(e.getMessage())) {
                    if (mListeners != null) {
                        for (IMHelperListener listener : mListeners) {
                            listener.onFriends(null);
                        }
                    }
                    LogUtils.error("friends", "onError: 获取好友数据:" + e.getMessage());
                } else {
                    e.printStackTrace();
                    if (mListeners != null) {
                        for (IMHelperListener listener : mListeners) {
                            listener.onError(e, 1);
                        }
                    }
                }
            }
        });

    }

    /**
     * 查询服务器数据库的群组
     */
    public void loadGroups() {
        // Unlike loadContact there is no in-flight guard, so calling it twice sends two requests.
        String userId = UserInfoHelper.getCurrentUser().getId();
        Observable<ResponseBean<List<GroupSimpleBean>>> observable = new BaseRequestPresenter().getServerApi(mContext).getUserGroups(userId);
        queryGroups = true;
        BaseRequestPresenter.convert(observable, new SimpleObserver<List<GroupSimpleBean>>() {
            @Override
            public void onNext(List<GroupSimpleBean> groupSimpleBeen) {
                super.onNext(groupSimpleBeen);
                queryGroups = false;
                //转换数据
                List<GroupEntity> groupEntities = transSimpleBeanToGroupEntity(groupSimpleBeen);
                // Cleared and refilled in place, so the list handed out by getAliveGroups stays
                // the same object; an empty or null response leaves it empty.
                aliveGroups.clear();
                aliveGroups.addAll(groupEntities);
                GroupDao.saveAll(groupEntities);
                if (mListeners != null) {
                    for (IMHelperListener listener : mListeners) {
                        listener.onGroups(groupEntities);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                queryGroups = false;
                e.printStackTrace();
                // Same split as in loadContact: the base_text_data1 message becomes
                // onGroups(null), anything else onError with type 2.
                if (mContext.getString(R.string.base_text_data1).equals(e.getMessage())) {
                    if (mListeners != null) {
                        for (IMHelperListener listener : mListeners) {
                            listener.onGroups(null);
                        }
                    }
                } else {
                    if (mListeners != null) {
                        for (IMHelperListener listener : mListeners) {
                            listener.onError(e, 2);
                        }
                    }
                }
            }
        });
    }

    /**
     * 转变简单群组类型
     *
     * @param listBean
     * @return
     */
    private List<GroupEntity> transSimpleBeanToGroupEntity(List<GroupSimpleBean> listBean) {
        // Reuses the stored entity for a known group code so fields kept locally survive; new
        // entities get code and id, and every entity gets the server's group name; null or empty
        // input yields an empty list.
        List<GroupEntity> listGroup = new ArrayList<>();
        if (listBean != null && listBean.size() > 0) {
            GroupEntity groupEntity;
            for (GroupSimpleBean groupSimpleBean : listBean) {
                groupEntity = GroupDao.getByGroupCode(groupSimpleBean.getGroup_code());
                if (groupEntity == null) {
                    groupEntity = new GroupEntity();
                    groupEntity.setGroup_code(groupSimpleBean.getGroup_code());
                    groupEntity.setId(groupSimpleBean.getId());
                }
                groupEntity.setGroup_name(groupSimpleBean.getGroup_name());
                listGroup.add(groupEntity);
            }
        }
        return listGroup;
    }

    public boolean isQueryingContact() {
        return queryFriends;
    }

    public boolean isQueryingGroup() {
        return queryGroups;
    }

    /**
     * Stores the combined pending count and always posts FriendRequestNotify(true), even when
     * count is 0.
     */
    public static void updateFriendApplyRead(int count) {
        SettingStore settingStore = new SettingStore(TallezaWalletsApp.getAppContext());
        settingStore.put(UserInfoHelper.getCurrentUser().getId() + "un_read_friend_apply", count);
        RxBusHelper.getInstance().send(new FriendRequestNotify(true));
    }

    /**
     * Logs out and drops the mute list, bus subscriptions and message listener; connection and
     * contact listeners stay registered and the singleton instance is kept.
     */
    public void destory() {
        loginOut();
        muteGroups.clear();
        RxBusHelper.getInstance().unSubcribe();
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }

    /**
     * 查询未读的好友和群组申请数
     */
    public void queryUnRedNotifyInfo() {

        // status 0 is sent as a filter on the applies the server counts.
        String userId = UserInfoHelper.getCurrentUser().getId();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("status", String.valueOf(0));

        Observable<ResponseBean<ApplysCountBean>> observable = new BaseRequestPresenter().getServerApi(mContext).getApplysCount(map);

        BaseRequestPresenter.convert(observable, new SimpleObserver<ApplysCountBean>() {
            @Override
            public void onNext(ApplysCountBean s) {
                super.onNext(s);
                if (null != s) {
                    // Friend and group applies are summed into one stored count: 2 friend and 3
                    // group applies store 5.
                    IMHelper.updateFriendApplyRead(s.getFriend_applys() + s.getGroup_applys());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }
        });

    }

    /**
     * Rebuilds muteGroups only from a non-empty response; an empty or null one leaves existing
     * entries. Relations A with remind 0 and B with remind 1 leave muteGroups as [A].
     */
    public void queryGroupRelation() {
        if (UserInfoHelper.getCurrentUser() == null) {
            return;
        }
        String uuid = UserInfoHelper.getCurrentUser().getId();

        Observable<ResponseBean<List<GroupRelationBean>>> observable = new BaseRequestPresenter().
                getServerApi(mContext).getGroupRelations(uuid);

        RequestHelper.subscribeWithDefaults(mContext, observable, new SimpleObserver<List<GroupRelationBean>>() {
            @Override
            public void onNext(List<GroupRelationBean> relationBeen) {
                super.onNext(relationBeen);
                if (relationBeen != null && relationBeen.size() > 0) {
                    muteGroups.clear();
                    for (GroupRelationBean groupRelationBean : relationBeen) {
                        if (groupRelationBean.getRemind() == 0) {
                            //消息是免打扰的
                            muteGroups.add(groupRelationBean.getGroup_code());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                LogUtils.debug(TAG, "onError: 查询群组关系失败：", e);
            }
        });

    }

    /**
     * Sums unread messages over all loaded conversations: counts 2, 0 and 5 store 7 and post
     * FriendRequestNotify(true), while a total of 0 posts false. Without a current user the total
     * is computed but neither stored nor posted.
     */
    public static void updateIMUnRead() {
        EMClient.getInstance().chatManager().loadAllConversations();
        int count = 0;
        boolean hasUnRead = false;
        for (EMConversation emConversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (emConversation == null) {
                continue;
            }
            if (emConversation.getUnreadMsgCount() > 0) {
                count += emConversation.getUnreadMsgCount();
            }
        }
        SettingStore settingStore = new SettingStore(TallezaWalletsApp.getAppContext());
        if (UserInfoHelper.getCurrentUser() != null) {
            settingStore.put(UserInfoHelper.getCurrentUser().getId() + "un_read_im_msg", count);
            LogUtils.error("notify_Unread", "updateIMUnRead: " + count);
            if (count > 0) {
                hasUnRead = true;
            }
            RxBusHelper.getInstance().send(new FriendRequestNotify(hasUnRead));
        }

    }

    /**
     * 查询当前群是否是免打扰
     *
     * @param groupId
     * @return
     */
    public boolean isGroupMute(String groupId) {
        // Exact match against the stored group codes; msgListener runs the same check with the
        // conversation id.
        return muteGroups.contains(groupId);
    }


    /**
     * Removes one occurrence only; a code added twice by addGroupMute stays muted after a single
     * removal.
     */
    public void removeMuteGroup(String group) {
        if (muteGroups != null) {
            muteGroups.remove(group);
        }
    }

    /**
     * Does not check for duplicates, so muting the same group twice stores its code twice.
     */
    public void addGroupMute(String group) {
        if (muteGroups == null) muteGroups = new ArrayList<>();
        muteGroups.add(group);
    }

}
