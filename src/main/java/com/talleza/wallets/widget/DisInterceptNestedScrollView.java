/*
 * Compares each move's y with the touch-down y to decide whether ancestors may intercept this
 * scroll view's touches. A downward drag blocks interception only while intercept is true, any
 * other move allows it, and release or cancel allows it again. intercept starts false and is set
 * through setState, and every event still reaches NestedScrollView's own scrolling.
 */
package com.talleza.wallets.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.talleza.utilslibrary.util.LogUtils;

public class DisInterceptNestedScrollView extends NestedScrollView {

    private float downY;
    private boolean intercept;

    public DisInterceptNestedScrollView(Context context) {
        super(context);
    }

    public DisInterceptNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisInterceptNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Unmasked getAction means secondary-pointer actions match no case.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                LogUtils.error("onTouchEvent ", "MotionEvent.ACTION_DOWN_downY:" + downY);

                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < e.getY()) {
                    //下拉
                    LogUtils.error("onTouchEvent ", "下拉MotionEvent.ACTION_MOVE_Y:" + e.getY());
                    // requestDisallowInterceptTouchEvent on this view sets its own flag and passes
                    // the request up to its parent.
                    if (intercept) {
                        requestDisallowInterceptTouchEvent(true);
                    } else {
                        requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    //上滑
                    LogUtils.error("onTouchEvent ", "上滑MotionEvent.ACTION_MOVE_Y:" + e.getY());
                    requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing on up or cancel lets the next gesture start with interception allowed.
                requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(e);
    }

    //设置是否限制滚动
    public void setState(boolean intercept) {
        this.intercept = intercept;
    }

}
