/*
 * For ALIGN_CENTER both parts of ImageSpan's work change. getSize widens the line's font metrics
 * so the drawable fits and reports the drawable's width, and draw places the drawable on the same
 * centre line. Both read the drawable's bounds, so these must be set before the text is laid out,
 * with the left edge at 0 for the width to match.
 */
package com.talleza.wallets.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span that can be centred on the text line: with ALIGN_CENTER (2) the drawable is drawn
 * in the middle between the line's ascent and descent; the other alignments are ImageSpan's own.
 */
public class CustomImageSpan extends ImageSpan {

    public static final int ALIGN_CENTER = 2;

    public CustomImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (getVerticalAlignment() != ALIGN_CENTER) {
            return super.getSize(paint, text, start, end, fm);
        }
        Drawable drawable = getDrawable();
        android.graphics.Rect rect = drawable.getBounds();
        if (fm != null) {
            // Keeps the line at least as tall as the drawable, spread evenly around the text's
            // centre.
            Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
            int textHeight = textFm.descent - textFm.ascent;
            int drawableHeight = rect.height();
            // For ascent -30 and descent 8, the text is 38 high and its centre is -11. A 50-high
            // drawable gives a half of 25, so ascent becomes -36 and descent becomes 14.
            int centerY = textFm.ascent + textHeight / 2;
            int half = Math.max(textHeight, drawableHeight) / 2;
            fm.ascent = fm.top = centerY - half;
            fm.descent = fm.bottom = centerY + half;
        }
        // Advance width of the span.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (getVerticalAlignment() != ALIGN_CENTER) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text's centre line on this baseline, minus half the drawable height.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        // Save and restore keep the translation from shifting whatever the canvas draws next.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
