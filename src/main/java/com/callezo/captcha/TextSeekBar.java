/*
 * Draws a fixed, centered hint string over a standard AppCompat seek bar: the constructor chain
 * sets up one Paint, and each onDraw lets the seek bar paint itself first and then draws the text
 * on top.
 */
package com.callezo.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * 带文字的SeekBar
 */
class TextSeekBar extends AppCompatSeekBar {
    private Paint textPaint;

    public TextSeekBar(Context context) {
        this(context, null);
    }

    public TextSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.MySeekBarStyle);
    }

    public TextSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);      //字体居中
        textPaint.setTextSize(Utils.dp2px(context, 16));         //字体大小
        textPaint.setAntiAlias(true);                    //抗锯齿
        textPaint.setColor(Color.parseColor("#A3ADAD")); //字的颜色
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The seek bar is drawn before the text so that the text lies over the track and thumb.
        super.onDraw(canvas);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // top is negative and bottom is positive, so subtracting their average moves the baseline
        // until the text's vertical middle meets the view's; e.g. height 100, top -20 and bottom 6
        // give 50 + 10 - 3 = 57.
        int baseY = (int) (this.getHeight() / 2 - top / 2 - bottom / 2);  //基线居中
        canvas.drawText("滑动拼图以完成验证", this.getWidth() / 2, baseY, textPaint);
    }
}
