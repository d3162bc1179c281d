/* Stand-in for KLineChart (not served): a plain price chart of a KLineChartAdapter's candles. It
 * draws the newest candles that fit as a close-price polyline (or as simple candles), with the
 * MA5/MA10/MA30 lines in Status.MA, the price range and the time of the first and last candle
 * shown. Dragging sideways scrolls back in time, pinching changes how many candles fit, a long
 * press selects the candle under the finger. No renderer of the library is rebuilt.
 * Written from the callers. */
package com.github.fujianlian.klinechart;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.fujianlian.klinechart.draw.Status;
import com.github.fujianlian.klinechart.entity.KLineEntity;
import com.github.fujianlian.klinechart.formatter.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BaseKLineChartView extends View {

    public interface OnSelectedChangedListener {
        void onSelectedChanged(BaseKLineChartView view, Object point, int index);

        void onSelectedDisappear();
    }

    private static final int RISE_COLOR = 0xFF03C087;
    private static final int FALL_COLOR = 0xFFFF5442;
    private static final int[] MA_COLORS = {0xFFDA8AE5, 0xFF39B0E8, 0xFFFFC76D};

    private KLineChartAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };
    private List<KLineEntity> entries = new ArrayList<>();
    private DateFormatter dateFormatter = new DateFormatter();
    private OnSelectedChangedListener selectedListener;
    private boolean mainDrawLine;
    private Status status = Status.NONE;
    private boolean scaleEnable = true;
    private boolean scrollEnable = true;
    private boolean showLoading;
    private int selectedIndex = -1;

    /** How many candles fit across the chart, and how many of the newest ones are scrolled off to the right. */
    private float visibleCount = 60;
    private float scrollOffset;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint candlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public BaseKLineChartView(Context context) {
        this(context, null);
    }

    public BaseKLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!scrollEnable || selectedIndex >= 0) {
                    return false;
                }
                scrollBy(distanceX);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                select(e.getX());
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (selectedIndex >= 0) {
                    onSelectedDisappearNow();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!scaleEnable) {
                    return false;
                }
                visibleCount = Math.max(10, Math.min(300, visibleCount / detector.getScaleFactor()));
                clampOffset();
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(KLineChartAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reload();
    }

    public void setDateTimeFormatter(DateFormatter dateFormatter) {
        this.dateFormatter = dateFormatter;
        invalidate();
    }

    /** true: the closes as one line; false: candles. */
    public void setMainDrawLine(boolean mainDrawLine) {
        this.mainDrawLine = mainDrawLine;
        invalidate();
    }

    public void changeMainDrawType(Status status) {
        // Only Status.MA draws extra lines here. Any other status shows the main chart alone,
        // while KLineChart also draws BOLL bands for its BOLL status.
        this.status = status;
        invalidate();
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
        this.selectedListener = listener;
    }

    public void setScaleEnable(boolean scaleEnable) {
        this.scaleEnable = scaleEnable;
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    /** Shows that data is loading until the adapter reports new data. */
    public void justShowLoading() {
        showLoading = true;
        invalidate();
    }

    /** Clears the selected candle (without telling the listener). */
    public void hideSelectData() {
        selectedIndex = -1;
        invalidate();
    }

    /** Clears the selected candle and tells the listener it is gone. */
    public void onSelectedDisappearNow() {
        selectedIndex = -1;
        if (selectedListener != null) {
            selectedListener.onSelectedDisappear();
        }
        invalidate();
    }

    /** Shows the newest candles again from the right edge. */
    public void startAnimation() {
        // No animation plays here: the view only jumps back to the newest candles. In KLineChart,
        // startAnimation starts the chart's ValueAnimator.
        scrollOffset = 0;
        invalidate();
    }

    /** Called when a drag reaches the oldest candle held. */
    protected void onLeftEdgeReached() {
    }

    private void reload() {
        entries = adapter != null ? adapter.getEntries() : new ArrayList<KLineEntity>();
        showLoading = false;
        if (selectedIndex >= entries.size()) {
            selectedIndex = -1;
        }
        clampOffset();
        invalidate();
    }

    private void scrollBy(float distanceX) {
        float candleWidth = getWidth() / visibleCount;
        if (candleWidth <= 0) {
            return;
        }
        // Dragging to the right (negative distance) goes back in time.
        scrollOffset -= distanceX / candleWidth;
        clampOffset();
        if (scrollOffset >= maxOffset() && entries.size() > 0) {
            onLeftEdgeReached();
        }
        invalidate();
    }

    private float maxOffset() {
        return Math.max(0, entries.size() - visibleCount);
    }

    private void clampOffset() {
        scrollOffset = Math.max(0, Math.min(maxOffset(), scrollOffset));
    }

    /** Index of the first drawn candle. */
    private int firstIndex() {
        return Math.max(0, (int) Math.floor(entries.size() - scrollOffset - visibleCount));
    }

    /** Index after the last drawn candle. */
    private int endIndex() {
        return Math.min(entries.size(), (int) Math.ceil(entries.size() - scrollOffset));
    }

    private void select(float x) {
        if (entries.isEmpty()) {
            return;
        }
        float candleWidth = getWidth() / visibleCount;
        int index = firstIndex() + (int) (x / candleWidth);
        index = Math.max(firstIndex(), Math.min(endIndex() - 1, index));
        selectedIndex = index;
        if (selectedListener != null) {
            selectedListener.onSelectedChanged(this, entries.get(index), index);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && selectedIndex >= 0) {
            select(event.getX());
            handled = true;
        }
        return handled || super.onTouchEvent(event);
    }

    private static float value(String text) {
        if (text == null) {
            return Float.NaN;
        }
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.getTextSize();
        if (entries.isEmpty()) {
            if (showLoading) {
                canvas.drawText("…", getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        int first = firstIndex();
        int end = endIndex();
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (int i = first; i < end; i++) {
            KLineEntity e = entries.get(i);
            float high = mainDrawLine ? value(e.getClosePrice()) : value(e.getH());
            float low = mainDrawLine ? value(e.getClosePrice()) : value(e.getL());
            if (!Float.isNaN(high)) {
                max = Math.max(max, high);
            }
            if (!Float.isNaN(low)) {
                min = Math.min(min, low);
            }
        }
        if (max < min) {
            return;
        }
        if (max == min) {
            max += 1;
            min -= 1;
        }
        float top = textHeight + dp(4);
        float bottom = getHeight() - textHeight - dp(4);
        float candleWidth = getWidth() / visibleCount;
        float scale = (bottom - top) / (max - min);

        if (mainDrawLine) {
            drawLine(canvas, first, end, candleWidth, top, scale, max, 0, Color.rgb(0x4B, 0x85, 0xD6));
        } else {
            for (int i = first; i < end; i++) {
                KLineEntity e = entries.get(i);
                float open = value(e.getO());
                float close = value(e.getC());
                float high = value(e.getH());
                float low = value(e.getL());
                if (Float.isNaN(open) || Float.isNaN(close) || Float.isNaN(high) || Float.isNaN(low)) {
                    continue;
                }
                float center = (i - first + 0.5f) * candleWidth;
                candlePaint.setColor(close >= open ? RISE_COLOR : FALL_COLOR);
                canvas.drawLine(center, top + (max - high) * scale, center, top + (max - low) * scale, candlePaint);
                float bodyTop = top + (max - Math.max(open, close)) * scale;
                float bodyBottom = Math.max(bodyTop + 1, top + (max - Math.min(open, close)) * scale);
                canvas.drawRect(center - candleWidth * 0.35f, bodyTop, center + candleWidth * 0.35f, bodyBottom, candlePaint);
            }
        }
        if (status == Status.MA) {
            drawLine(canvas, first, end, candleWidth, top, scale, max, 5, MA_COLORS[0]);
            drawLine(canvas, first, end, candleWidth, top, scale, max, 10, MA_COLORS[1]);
            drawLine(canvas, first, end, candleWidth, top, scale, max, 30, MA_COLORS[2]);
        }
        if (selectedIndex >= first && selectedIndex < end) {
            float x = (selectedIndex - first + 0.5f) * candleWidth;
            linePaint.setColor(Color.GRAY);
            canvas.drawLine(x, top, x, bottom, linePaint);
        }
        canvas.drawText(String.valueOf(max), dp(2), textHeight, textPaint);
        canvas.drawText(String.valueOf(min), dp(2), bottom, textPaint);
        canvas.drawText(time(entries.get(first)), dp(2), getHeight() - dp(2), textPaint);
        String last = time(entries.get(end - 1));
        canvas.drawText(last, getWidth() - textPaint.measureText(last) - dp(2), getHeight() - dp(2), textPaint);
    }

    private String time(KLineEntity entity) {
        return entity.getS() != null ? entity.getS() : dateFormatter.format(new Date(entity.getT()));
    }

    /** Draws the closes (ma = 0) or one moving average through the visible candles. */
    private void drawLine(Canvas canvas, int first, int end, float candleWidth, float top, float scale, float max, int ma, int color) {
        Path path = new Path();
        boolean started = false;
        for (int i = first; i < end; i++) {
            KLineEntity e = entries.get(i);
            String text = ma == 0 ? e.getClosePrice() : ma == 5 ? e.MA5Price : ma == 10 ? e.MA10Price : e.MA30Price;
            float v = value(text);
            // The app fills "0" where a moving average has too few candles yet.
            if (Float.isNaN(v) || (ma != 0 && v == 0f)) {
                continue;
            }
            float x = (i - first + 0.5f) * candleWidth;
            float y = top + (max - v) * scale;
            if (started) {
                path.lineTo(x, y);
            } else {
                path.moveTo(x, y);
                started = true;
            }
        }
        linePaint.setColor(color);
        canvas.drawPath(path, linePaint);
    }
}
