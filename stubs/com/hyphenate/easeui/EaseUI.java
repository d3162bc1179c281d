/* Stand-in for EaseUI's EaseUI (the app's EaseUI module is missing): initialises the chat client with the
 * application context (once per application instance) and holds the notifier that signals a new message. */
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
    private static EaseUI instance;
    private Context appContext;
    private EaseNotifier notifier;
    private String currUserId;

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    public synchronized boolean init(Context context, EMOptions options) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app == appContext) {
            return true;
        }
        appContext = app;
        EMClient.getInstance().init(appContext, options);
        notifier = new EaseNotifier(appContext);
        return true;
    }

    public Context getContext() {
        return appContext;
    }

    public void setCurrUserId(String currUserId) {
        this.currUserId = currUserId;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
