/*
 * Compares each move's y with the touch-down y to decide whether ancestors may intercept this
 * list's touches. A downward drag with intercept false allows interception; any other move,
 * including one with no vertical change, blocks it, and release or cancel allows it again.
 * setState sets intercept, which starts false, and every event still reaches RecyclerView's own
 * handling.
 */
package com.talleza.wallets.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.talleza.utilslibrary.util.LogUtils;

public class DisInterceptNestedRecyclerView extends RecyclerView {

    private float downY;
    private boolean intercept;

    public DisInterceptNestedRecyclerView(Context context) {
        super(context);
    }

    public DisInterceptNestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisInterceptNestedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // getAction is not masked, so multi-touch actions carrying a pointer index match no case.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                LogUtils.error("onTouchEvent ", "MotionEvent.ACTION_DOWN_downY:" + downY);

                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < e.getY()) {
                    //下拉
                    LogUtils.error("onTouchEvent ", "下拉MotionEvent.ACTION_MOVE_Y:" + e.getY());
                    if (!intercept) {
                        requestDisallowInterceptTouchEvent(false);
                        // Leaving the switch here skips the disallow call below.
                        break;
                    }
                } else {
                    //上滑
                    LogUtils.error("onTouchEvent ", "上滑MotionEvent.ACTION_MOVE_Y:" + e.getY());
                }
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(e);
    }

    //设置是否限制滚动
    public void setState(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return super.startNestedScroll(axes);
    }
}
