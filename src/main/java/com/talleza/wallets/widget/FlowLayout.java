/*
 * Measuring and layout share the rows found in onMeasure. onMeasure measures each visible child,
 * breaks it into rows by the available width and keeps only the first maxLine rows and their
 * heights, counting every row in totalLine. onLayout then places only the kept rows from those
 * lists, so it relies on the measure pass that came before it. The layout-param overrides make
 * every child carry MarginLayoutParams, which both passes cast to without a check.
 */
package com.talleza.wallets.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right in rows, starting a new row when the next child does not fit
 * the width. Children take MarginLayoutParams. setMaxLine limits how many rows are shown; the
 * children of later rows are not laid out. getTotalLine tells how many rows all children need.
 */
public class FlowLayout extends ViewGroup {

    private int maxLine = Integer.MAX_VALUE;
    /**
     * Rows that all visible children would need, maxLine ignored; it is valid after a measure
     * pass.
     */
    private int totalLine;
    /**
     * Rows of the last measure pass, only those within maxLine.
     */
    private final List<List<View>> lines = new ArrayList<>();
    /**
     * Height of each kept row, at the same index as lines; onLayout steps down by these.
     */
    private final List<Integer> lineHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        requestLayout();
    }

    public int getTotalLine() {
        return totalLine;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // With no width limit everything goes on one row.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        // Rebuilt on every pass, so rows from an earlier width or child list never reach onLayout.
        lines.clear();
        lineHeights.clear();
        totalLine = 0;
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int height = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // No width is counted as used, so each child may measure as wide as the whole view.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child starts a new row only when the current row already holds something. A child
            // wider than the row still gets a row of its own. For example, with 300 available,
            // children 120, 120 and 120 give rows of 240 and 120.
            if (!line.isEmpty() && lineWidth + childWidth > available) {
                // Every finished row is counted, but only rows within maxLine add to the size and
                // to the kept lists.
                totalLine++;
                if (totalLine <= maxLine) {
                    lines.add(line);
                    lineHeights.add(lineHeight);
                    maxWidth = Math.max(maxWidth, lineWidth);
                    height += lineHeight;
                }
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last row is still open after the loop and is closed here under the same maxLine
        // rule.
        if (!line.isEmpty()) {
            totalLine++;
            if (totalLine <= maxLine) {
                lines.add(line);
                lineHeights.add(lineHeight);
                maxWidth = Math.max(maxWidth, lineWidth);
                height += lineHeight;
            }
        }

        // EXACTLY takes the given width. AT_MOST takes the widest kept row plus padding, at most
        // the given size. UNSPECIFIED takes the content width itself.
        int measuredWidth = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(maxWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int measuredHeight = height + getPaddingTop() + getPaddingBottom();
        // The height follows the same rules, built from the kept rows only.
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            measuredHeight = Math.min(measuredHeight, heightSize);
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children of rows past maxLine get an empty frame, so they are not seen.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, 0, 0);
        }
        int top = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            int left = getPaddingLeft();
            for (View child : lines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                // Each child sits at its row's top plus its top margin, so shorter children line
                // up at the top of the row.
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // The next row starts below the tallest child of this row, margins included.
            top += lineHeights.get(i);
        }
    }

    /**
     * These four overrides make children added without margins get MarginLayoutParams.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
