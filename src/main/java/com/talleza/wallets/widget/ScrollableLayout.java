/*
 * Handles the whole gesture in dispatchTouchEvent rather than onInterceptTouchEvent: it claims
 * every DOWN, moves the layout by scrollTo while the drag rules allow, and forwards the other
 * events to the children. The flags verticalDrag, scrolledSelf, childCancelled and
 * disallowIntercept hold one gesture's state and are reset on each DOWN. A fling on release runs
 * on the Scroller and is pulled frame by frame in computeScroll. Every position goes through the
 * overridden scrollTo, which keeps it between 0 and maxY.
 */
package com.talleza.wallets.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Vertical LinearLayout whose first child is a header that scrolls away before the content below
 * it scrolls. It is measured as its own height plus the header's, so once the header is out of
 * sight the rest fills the view. A vertical drag first moves the header up until it is gone; a
 * downward drag brings it back only when the current scrollable child (see ScrollableHelper) is at
 * its top. Every change of the scroll position goes to the ScrollListener with the maximum, which
 * is the header height. A child that calls requestDisallowInterceptTouchEvent(true) keeps the
 * gesture to itself.
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper helper = new ScrollableHelper();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private VelocityTracker velocityTracker;
    private ScrollListener scrollListener;

    private int maxY;
    private float downX;
    private float downY;
    private float lastY;
    private boolean verticalDrag;
    private boolean scrolledSelf;
    private boolean childCancelled;
    private boolean disallowIntercept;

    public interface ScrollListener {
        void onScroll(int currentY, int maxY);
    }

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        if (header != null && header.getVisibility() != GONE) {
            // The header gets an unspecified height, so maxY is its full natural height whatever
            // room the layout has.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = header.getMeasuredHeight();
        } else {
            maxY = 0;
        }
        // The layout asks for its given height plus maxY, e.g. 1000 + 300 gives 1300, so with the
        // header scrolled 300 px away the rest exactly fills the 1000 px view.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        this.disallowIntercept = disallowIntercept;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cleared before the DOWN reaches the children, so a child that calls
                // requestDisallowInterceptTouchEvent(true) while handling it keeps the whole
                // gesture.
                disallowIntercept = false;
                verticalDrag = false;
                scrolledSelf = false;
                childCancelled = false;
                downX = x;
                downY = y;
                lastY = y;
                scroller.abortAnimation();
                super.dispatchTouchEvent(ev);
                // DOWN is always consumed, so the layout receives the following moves even when no
                // child takes the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!disallowIntercept && !verticalDrag) {
                    float dx = Math.abs(x - downX);
                    float dy = Math.abs(y - downY);
                    // Checked on each move until it turns true: e.g. slop 8, dx 5 and dy 20 make
                    // the drag vertical, and it stays so for the rest of the gesture.
                    verticalDrag = dy > touchSlop && dy > dx;
                }
                if (verticalDrag && !disallowIntercept) {
                    // Positive when the finger moves up; the int cast drops fractions, so a move
                    // from 100 to 99.4 gives 0.
                    int delta = (int) (lastY - y);
                    if (delta == 0) {
                        // Less than a pixel so far: keep lastY so the movement adds up.
                        if (childCancelled) {
                            return true;
                        }
                        break;
                    }
                    int scrollY = getScrollY();
                    // Moving up scrolls until the header is gone; moving down scrolls only while
                    // the inner view is at its top.
                    if ((delta > 0 && scrollY < maxY) || (delta < 0 && scrollY > 0 && helper.isTop())) {
                        lastY = y;
                        // The clamping scrollTo stops an overshoot, e.g. scrollY 290 with delta 20
                        // and maxY 300 ends at 300.
                        scrollTo(0, scrollY + delta);
                        scrolledSelf = true;
                        if (!childCancelled) {
                            // The children stop tracking this gesture while the layout scrolls.
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                            childCancelled = true;
                        }
                        return true;
                    }
                    if (childCancelled) {
                        // The header reached its limit: the children get the rest of the gesture
                        // as a new one.
                        MotionEvent down = MotionEvent.obtain(ev);
                        down.setAction(MotionEvent.ACTION_DOWN);
                        super.dispatchTouchEvent(down);
                        down.recycle();
                        childCancelled = false;
                    }
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolledSelf) {
                    // Velocity in px per second, capped at the system maximum and negated so that
                    // a positive value means scrollY grows.
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    float velocityY = -velocityTracker.getYVelocity();
                    // A downward fling brings the header back only when the inner view is at its
                    // top, and the fling is bounded to 0..maxY.
                    if (Math.abs(velocityY) > minimumVelocity && (velocityY > 0 || helper.isTop())) {
                        scroller.fling(0, getScrollY(), 0, (int) velocityY, 0, 0, 0, maxY);
                        postInvalidateOnAnimation();
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                // Children whose touch was cancelled get no UP or CANCEL for it.
                if (childCancelled) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Each frame takes the Scroller's next position until the fling ends; a new DOWN aborts
        // it.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        int target = Math.max(0, Math.min(maxY, y));
        if (target != getScrollY()) {
            super.scrollTo(x, target);
        }
        // The listener is called on every call, also when the clamped position did not change.
        if (scrollListener != null) {
            scrollListener.onScroll(getScrollY(), maxY);
        }
    }
}
