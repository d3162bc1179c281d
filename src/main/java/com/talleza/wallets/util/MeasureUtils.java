/*
 * Static helpers for display metrics, status bar height, and moving a top layout below the status
 * bar.
 */
package com.talleza.wallets.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 尺寸工具
 */
public class MeasureUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 状态栏高度（像素），取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the dimension was not found, so the height is 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 沉浸式状态栏下，给顶部布局加上状态栏高度的上边距
     */
    public static void setLayoutPadding(Context context, View view) {
        if (view == null) return;
        // Adds to the current top padding, so calling it twice on one view doubles the offset.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
