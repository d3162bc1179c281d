/*
 * Two things run side by side. A page transformer scales each page by its distance from the
 * centre, and a self-rescheduling Runnable drives auto play through the view's message queue.
 * schedulePlay is the single entry point for timing: it always removes any pending run before
 * posting, so at most one is queued. It posts only while attached and only with a positive delay,
 * and touches and detaching cancel it.
 */
package com.talleza.wallets.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Banner carousel: the pages beside the current one are shrunk to narrowFactor of their size, and
 * once a play delay is set the pager moves on by one page every delay milliseconds. Auto play
 * pauses while a finger is down and stops while the view is detached.
 */
public class CycleGalleryViewPager extends ViewPager {

    private float narrowFactor = 1f;
    private int playDelay;

    /**
     * Moves to the next page with animation and wraps from the last page to page 0. With three
     * pages it shows 0, 1, 2, 0, and so on.
     */
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                if (next >= adapter.getCount()) {
                    next = 0;
                }
                setCurrentItem(next, true);
            }
            // Reschedules even when there is no adapter or only one page, so play starts by itself
            // once pages are added.
            schedulePlay();
        }
    };

    public CycleGalleryViewPager(Context context) {
        super(context);
        init();
    }

    public CycleGalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Full size at position 0, narrowFactor from one page away on.
                float distance = Math.min(1f, Math.abs(position));
                // With narrowFactor 0.88, a page at position 0.5 gets 1 - 0.5 × 0.12 = 0.94. Pages
                // further than one page away stay at 0.88.
                float scale = 1f - distance * (1f - narrowFactor);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }

    /**
     * Size of the side pages relative to the current one, e.g. 0.88.
     */
    public void setNarrowFactor(float narrowFactor) {
        this.narrowFactor = narrowFactor;
        requestLayout();
    }

    /**
     * Starts auto play with the given interval in milliseconds; 0 or less stops it.
     */
    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
        schedulePlay();
    }

    private void schedulePlay() {
        removeCallbacks(playTask);
        // The window token is null while the view is detached, so a delay set before attaching
        // waits for onAttachedToWindow.
        if (playDelay > 0 && getWindowToken() != null) {
            postDelayed(playTask, playDelay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Pausing on touch down and restarting on up or cancel means the full delay counts
            // from when the finger lifts.
            removeCallbacks(playTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedulePlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedulePlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }
}
