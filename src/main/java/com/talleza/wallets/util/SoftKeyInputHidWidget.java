/*
 * Keeps a focused input above the soft keyboard by resizing the activity's content view. A
 * global-layout listener on the first child of android.R.id.content remembers the child's first
 * laid-out height. On each later layout pass it compares the visible window height with the root
 * view's height to guess whether the keyboard is shown. It then sets the child's layout height to
 * fit above the keyboard, or back to the remembered height.
 */
package com.talleza.wallets.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 描    述：解决android 软键盘 挡住输入框的问题
 */
public class SoftKeyInputHidWidget {
    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private int contentHeight;
    /**
     * This flag makes contentHeight hold only the height from the first layout pass, which is
     * later used to restore the view when the keyboard hides.
     */
    private boolean isfirst = true;
    private boolean mAvailable;
    private int statusBarHeight;

    /**
     * The first child of android.R.id.content must already exist and have
     * FrameLayout.LayoutParams, or the calls below throw.
     */
    private SoftKeyInputHidWidget(Activity activity) {
        statusBarHeight = getStatusBarHeight(activity);//获取状态栏高度
        FrameLayout content = (FrameLayout)activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (isfirst) {
                    // 记录首次布局时的内容高度
                    contentHeight = mChildOfContent.getHeight();
                    isfirst = false;
                }
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams)mChildOfContent.getLayoutParams();

    }

    public static SoftKeyInputHidWidget assistActivity (Activity activity) {
        return new SoftKeyInputHidWidget(activity);
    }

    /**
     * This returns the height of the window area left visible, which shrinks while the keyboard
     * covers part of the screen.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    /**
     * 获取状态栏高度
     */
    public static  int getStatusBarHeight(Activity context) {
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * For example, with root height 2000 and usable height 1100, the difference is 900, which is
     * more than 2000/4 = 500. The keyboard is treated as shown, and on API 19 and later the height
     * becomes 2000 - 900 + statusBarHeight.
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // A pass whose usable height has not changed leaves the layout alone. This avoids a
        // requestLayout loop, since every requestLayout triggers another global layout pass.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                if (Build.VERSION.SDK_INT >= 19) { // kitkat(android4.4)及以上加上状态栏高度
                    frameLayoutParams.height = usableHeightSansKeyboard - heightDifference +  statusBarHeight ;
                } else {
                    frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                }
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = contentHeight;
            }
            mChildOfContent.requestLayout();
            // The height is recorded only after resizing, so the next pass compares against the
            // state just applied.
            usableHeightPrevious = usableHeightNow;
        }
    }

    public void available(boolean available) {
        this.mAvailable = available;
    }
}
