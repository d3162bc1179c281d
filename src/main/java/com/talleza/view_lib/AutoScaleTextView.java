/*
 * Text view that shrinks its font one pixel at a time until the current text fits the view's width
 * minus padding. The starting size is the text size read at construction. A separate Paint copy
 * does the measuring, so trial sizes never touch the view until the final size is applied. A
 * change of width and a change of text both rerun the fit.
 */
package com.talleza.view_lib;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 文字缩放
 */
public class AutoScaleTextView extends AppCompatTextView {

    private Paint paint;

    private float maxTextSize;

    private float minTextSize;

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.set(getPaint());
        maxTextSize = getTextSize();
    }

    private void fitTextToWidth(String text, int width) {
        if (width > 0) {
            int availableWidth = width - getPaddingLeft() - getPaddingRight();
            // Each fit restarts from maxTextSize, so text that becomes shorter grows back toward
            // the original size.
            float trySize = maxTextSize;
            paint.setTextSize(trySize);
            while ((trySize > minTextSize) && (paint.measureText(text) > availableWidth)) {
                trySize -= 1;
                // Stops at minTextSize instead of going below it.
                if (trySize <= minTextSize) {
                    trySize = minTextSize;
                    break;
                }
                paint.setTextSize(trySize);
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw) {
            fitTextToWidth(getText().toString(), w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // This also runs during TextView's own construction, before initPaint, while getWidth() is
        // still 0. The width > 0 check in fitTextToWidth keeps the null paint from being used
        // then.
        fitTextToWidth(text.toString(), getWidth());
    }
}
