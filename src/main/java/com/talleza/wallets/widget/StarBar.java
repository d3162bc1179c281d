/*
 * Custom View that sizes itself from dp constants, turns horizontal touch positions into a
 * whole-star mark, and repaints the five stars from that mark. Each star is rebuilt into the one
 * shared Path just before it is drawn, and the listener is told only when the mark changes.
 */
package com.talleza.wallets.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talleza.wallets.R;

/**
 * Row of five stars for a rating. Touching or dragging over the row sets the mark to the star under
 * the finger (1 to 5); the stars up to the mark are filled, and each new mark is reported to the
 * OnStarChangeListener.
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;

    /**
     * Stays 0 until the first touch, which leaves all stars empty; after that it is a whole number
     * from 1 to 5 kept as a float.
     */
    private float mark;
    private OnStarChangeListener onStarChangeListener;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int starSize;
    private final int starSpacing;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp: density 2 gives 40 px stars 12 px apart.
        starSize = (int) (20 * density);
        starSpacing = (int) (6 * density);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getResources().getColor(R.color.store_theme_color));
        emptyPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setColor(Color.LTGRAY);
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.onStarChangeListener = listener;
    }

    public float getMark() {
        return mark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Natural size of the stars plus padding, e.g. 5 × 40 + 4 × 12 = 248 px wide at density 2;
        // resolveSize fits it to the parent's spec.
        int width = STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpacing + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The parent is asked not to take the drag away, so moving along the row keeps
                // setting the mark; UP releases the parent again.
                getParent().requestDisallowInterceptTouchEvent(true);
                // falls through: the touched star is taken as the mark at once
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // Each slot is a star plus the gap after it, so a touch in a gap counts as the
                // star on its left: with 52 px slots, x 50 gives star 1 and x 60 gives star 2.
                int star = (int) (x / (starSize + starSpacing)) + 1;
                // Touches left of the first star or right of the last clamp to 1 or 5.
                star = Math.max(1, Math.min(STAR_COUNT, star));
                // Only a new mark redraws and notifies, so a drag within one star reports once.
                if (star != mark) {
                    mark = star;
                    invalidate();
                    if (onStarChangeListener != null) {
                        onStarChangeListener.onStarChange(mark);
                    }
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            int left = getPaddingLeft() + i * (starSize + starSpacing);
            buildStar(left, top);
            canvas.drawPath(starPath, i < mark ? fillPaint : emptyPaint);
        }
    }

    /**
     * Five-pointed star in the square at (left, top) of side starSize.
     */
    private void buildStar(float left, float top) {
        // The shared path is cleared first, because onDraw reuses it for every star.
        starPath.reset();
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        // Ten points alternate between the outer radius and 0.4 of it, 36 degrees apart, starting
        // straight up at -90 degrees, which gives five tips.
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float px = cx + (float) (r * Math.cos(angle));
            float py = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(px, py);
            } else {
                starPath.lineTo(px, py);
            }
        }
        starPath.close();
    }
}
