package com.talleza.wallets.util.helpers;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的显示与隐藏：可见区域比根布局矮出屏幕高度的四分之一以上时视为键盘显示。
 * 同一时间只观察一个界面，界面销毁时调用 releaseKeyboardStateHelper。
 */
public class KeyboardStateHelper {

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    private static KeyboardStateHelper keyboardStateHelper;

    private final View contentView;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private OnKeyboardVisibilityListener listener;
    private boolean keyboardShown;

    private KeyboardStateHelper(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                contentView.getWindowVisibleDisplayFrame(rect);
                int rootHeight = contentView.getRootView().getHeight();
                boolean shown = rootHeight - rect.bottom > rootHeight / 4;
                if (shown == keyboardShown) return;
                keyboardShown = shown;
                if (listener == null) return;
                if (shown) {
                    listener.onKeyboardShow();
                } else {
                    listener.onKeyboardHide();
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public static KeyboardStateHelper getKeyboardStateObserver(Activity activity) {
        releaseKeyboardStateHelper();
        keyboardStateHelper = new KeyboardStateHelper(activity);
        return keyboardStateHelper;
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    public static void releaseKeyboardStateHelper() {
        if (keyboardStateHelper != null) {
            keyboardStateHelper.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardStateHelper.layoutListener);
            keyboardStateHelper.listener = null;
            keyboardStateHelper = null;
        }
    }
}
