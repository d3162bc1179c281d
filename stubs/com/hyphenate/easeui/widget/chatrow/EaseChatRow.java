/* Stand-in for EaseUI's EaseChatRow (the app's EaseUI module is missing): one message in the chat list, a vertical
 * LinearLayout built in code: a time stamp (shown when five minutes passed since the message above), the sender's
 * nickname (received messages, when the list shows nicknames and the row shows some of its content), the content the
 * subclass inflates in onInflateView and finds in onFindViewById, and a "!" shown when sending failed (tap to resend).
 * bubbleLayout is the view with id "bubble" in the subclass's layout, else the view it inflated; userAvatarView is
 * the one with id "iv_userhead", if any. Clicks on the bubble and avatar go to the list's MessageListItemClickListener. */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Rows are built in code rather than from EaseUI's row layouts, so a sent message gets no progress
 * bar while sending and no read or delivered marks, all of which EaseUI's row shows.
 */
public abstract class EaseChatRow extends LinearLayout {
    private static final long TIME_STAMP_GAP = 5 * 60 * 1000;

    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected TextView timeStampView;
    protected TextView usernickView;
    protected ImageView userAvatarView;
    protected View bubbleLayout;
    /**
     * Never assigned in this stub, so it stays null for subclasses; EaseUI's row takes it from its
     * layout to show an upload percentage.
     */
    protected TextView percentageView;
    protected TextView statusView;
    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;
    private final int contentIndex;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        int padding = dp(6);
        setPadding(padding, padding, padding, padding);

        timeStampView = new TextView(context);
        timeStampView.setGravity(Gravity.CENTER);
        timeStampView.setTextSize(12);
        timeStampView.setTextColor(Color.GRAY);
        addView(timeStampView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        usernickView = new TextView(context);
        usernickView.setTextSize(12);
        usernickView.setVisibility(GONE);
        addView(usernickView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        contentIndex = getChildCount();
        onInflateView();
        View bubble = findViewByName("bubble");
        bubbleLayout = bubble != null ? bubble : (getChildCount() > contentIndex ? getChildAt(contentIndex) : this);
        View avatar = findViewByName("iv_userhead");
        if (avatar instanceof ImageView) {
            userAvatarView = (ImageView) avatar;
        }

        statusView = new TextView(context);
        statusView.setText("!");
        statusView.setTextColor(Color.RED);
        statusView.setVisibility(GONE);
        LayoutParams statusParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        statusParams.gravity = Gravity.END;
        addView(statusView, statusParams);

        onFindViewById();
    }

    private View findViewByName(String name) {
        int id = getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? findViewById(id) : null;
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Shows the message at this position; the presenter calls it each time the list binds the row. */
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener,
                          boolean showUserNick) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;

        EMMessage previous = position > 0 && adapter != null && adapter.getItem(position - 1) instanceof EMMessage
                ? (EMMessage) adapter.getItem(position - 1) : null;
        if (previous == null || Math.abs(message.getMsgTime() - previous.getMsgTime()) > TIME_STAMP_GAP) {
            timeStampView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(message.getMsgTime())));
            timeStampView.setVisibility(VISIBLE);
        } else {
            timeStampView.setVisibility(GONE);
        }

        if (showUserNick && message.direct() == EMMessage.Direct.RECEIVE) {
            EaseUserUtils.setGroupUserNick(message.getStringAttribute("em_group_nick", ""), message.getFrom(), usernickView);
            usernickView.setVisibility(VISIBLE);
        } else {
            usernickView.setVisibility(GONE);
        }

        if (userAvatarView != null) {
            EaseUserUtils.setUserAvatar(context, message.getFrom(), userAvatarView);
        }
        setClickListeners();

        if (message.status() == EMMessage.Status.INPROGRESS && itemClickListener != null) {
            itemClickListener.onMessageInProgress(message);
        }
        statusView.setVisibility(message.direct() == EMMessage.Direct.SEND && message.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);

        onSetUpView();
        // A row whose own views the app hides shows no nickname either.
        boolean contentShown = false;
        for (int i = contentIndex; i < indexOfChild(statusView); i++) {
            contentShown |= shows(getChildAt(i));
        }
        if (!contentShown) {
            usernickView.setVisibility(GONE);
        }
    }

    /** Whether the view, or a view inside it, is left visible. */
    private static boolean shows(View view) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (!(view instanceof ViewGroup)) {
            return true;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private void setClickListeners() {
        bubbleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleClick(message);
                }
            }
        });
        bubbleLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(message);
                }
                return true;
            }
        });
        bubbleLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && itemClickListener != null) {
                    itemClickListener.onMessageTouchCapture((int) event.getRawX(), (int) event.getRawY());
                }
                return false;
            }
        });
        statusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onResendClick(message);
                }
            }
        });
        if (userAvatarView != null) {
            userAvatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarClick(message.getFrom());
                    }
                }
            });
            userAvatarView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarLongClick(message.getFrom());
                    }
                    return true;
                }
            });
        }
    }

    /** Inflates (or builds) the row's content into this view. */
    protected abstract void onInflateView();

    /** Finds the content's views. */
    protected abstract void onFindViewById();

    /** Fills the content from message. */
    protected abstract void onSetUpView();
}
