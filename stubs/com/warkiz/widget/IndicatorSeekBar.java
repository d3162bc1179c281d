/* Stand-in for IndicatorSeekBar (not served): a seek bar from 0 to 100 drawn as a track, the
 * progress part and a round thumb, with the Indicator's content view kept above the thumb.
 * Dragging moves the progress. Written from the callers. */
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorSeekBar extends ViewGroup {

    private static final float MAX = 100f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Indicator indicator = new Indicator(this);
    private View topContent;
    private float progress;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        trackPaint.setColor(0xFFDDDDDD);
        progressPaint.setColor(0xFFFF9800);
    }

    public Indicator getIndicator() {
        return indicator;
    }

    /** Progress from 0 to 100; values outside are clamped. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(MAX, progress));
        requestLayout();
        invalidate();
    }

    void setTopContent(View view) {
        if (topContent != null) {
            removeView(topContent);
        }
        topContent = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float thumbRadius() {
        return dp(8);
    }

    private float thumbX() {
        float start = getPaddingLeft() + thumbRadius();
        float end = getWidth() - getPaddingRight() - thumbRadius();
        return start + (end - start) * progress / MAX;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentHeight = 0;
        if (topContent != null) {
            measureChild(topContent, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            contentHeight = topContent.getMeasuredHeight();
        }
        int height = getPaddingTop() + contentHeight + dp(24) + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (topContent == null) {
            return;
        }
        int width = topContent.getMeasuredWidth();
        int left = (int) (thumbX() - width / 2f);
        left = Math.max(0, Math.min(getWidth() - width, left));
        topContent.layout(left, getPaddingTop(), left + width, getPaddingTop() + topContent.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() - getPaddingBottom() - dp(12);
        float half = dp(1.5f);
        float start = getPaddingLeft() + thumbRadius();
        float end = getWidth() - getPaddingRight() - thumbRadius();
        float x = thumbX();
        canvas.drawRect(start, centerY - half, end, centerY + half, trackPaint);
        canvas.drawRect(start, centerY - half, x, centerY + half, progressPaint);
        canvas.drawCircle(x, centerY, thumbRadius(), progressPaint);
    }

    /**
     * Dragging only moves the progress here and tells no one, unlike IndicatorSeekBar, which
     * reports changes to its OnSeekChangeListener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float start = getPaddingLeft() + thumbRadius();
                float end = getWidth() - getPaddingRight() - thumbRadius();
                if (end > start) {
                    setProgress((event.getX() - start) / (end - start) * MAX);
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
