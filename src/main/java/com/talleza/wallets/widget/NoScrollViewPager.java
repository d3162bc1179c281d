/*
 * Keeps a support ViewPager from paging by touch while noScroll is set: both touch hooks answer
 * false without reaching ViewPager, and setNoScroll(false) hands them back to the normal ViewPager
 * handling.
 */
package com.talleza.wallets.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose pages change only through setCurrentItem: while noScroll is set (the default)
 * swipes are ignored and touches go to the page's own views.
 */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while noScroll is true ViewPager's own handler is not run at
        // all and its drag state stays untouched.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
