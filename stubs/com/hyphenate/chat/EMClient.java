/* Stand-in for the Hyphenate chat SDK's EMClient (not served; the real SDK wraps native code): an in-memory chat
 * client. login succeeds for any non-empty user name and connects; logout disconnects; the chat manager keeps each
 * user's conversations, the contact manager the contact listener. init starts a new app process's session: nobody is
 * logged in and no listener of an earlier app instance is kept (the conversations stay, as the server keeps them). */
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    static final int ERROR_INVALID_USER_NAME = 101;
    static final int ERROR_USER_ALREADY_LOGIN = 200;

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private String appKey;
    private volatile String currentUser;
    private volatile boolean connected;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * The options are not read here, unlike the SDK, which takes its settings from them.
     */
    public void init(Context context, EMOptions options) {
        synchronized (this) {
            currentUser = null;
            connected = false;
            chatManager.onLogout();
        }
        connectionListeners.clear();
        chatManager.removeListeners();
        PathUtil.getInstance().initDirs(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** The app key can only change while nobody is logged in. */
    public void changeAppkey(String appKey) throws HyphenateException {
        if (currentUser != null) {
            throw new HyphenateException(ERROR_USER_ALREADY_LOGIN, "Cannot change the app key while a user is logged in");
        }
        this.appKey = appKey;
    }

    /**
     * The password is ignored and the callback runs at once on the calling thread, unlike the
     * Hyphenate SDK, where the server checks the login and the callback comes from another thread.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username)) {
            callback.onError(ERROR_INVALID_USER_NAME, "The user name is empty");
            return;
        }
        synchronized (this) {
            if (currentUser != null && !currentUser.equals(username)) {
                callback.onError(ERROR_USER_ALREADY_LOGIN, "Another user is logged in");
                return;
            }
            currentUser = username;
            connected = true;
            chatManager.onLogin(username);
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    public int logout(boolean unbindToken) {
        synchronized (this) {
            if (currentUser == null) {
                return 0;
            }
            currentUser = null;
            connected = false;
            chatManager.onLogout();
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(EMChatManager.ERROR_USER_NOT_LOGIN);
        }
        return 0;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return connected;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
