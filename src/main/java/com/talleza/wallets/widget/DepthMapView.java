/*
 * Draws an order-book depth chart: cumulative ask amounts as a filled line on the left half,
 * cumulative bid amounts on the right half, amount labels, four price labels under the chart, and
 * a quantity and price tooltip for the point nearest the touch. setData builds the cumulative
 * lists, maxAmount and summaryPrices; onSizeChanged must have run so centerX and chartBottom are
 * set. Each onDraw runs drawAsks, drawBids and drawLabels in that order, because drawAsks clears
 * the ordersByX and yByX maps that both series refill and drawLabels searches. onTouchEvent stores
 * touchX and sets or clears longPressed, which decides whether the tooltip is drawn.
 */
package com.talleza.wallets.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.talleza.utilslibrary.util.StringUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.market.OrderBooksBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 深度折线图
 * 可以根据自身状态画出：
 * <p>买单深度折线图
 * <p>卖单深度折线图
 * <p>刻度文字
 */
public class DepthMapView extends View {
    private int viewWidth;
    private int chartBottom;
    private int lastSelectedX;

    /**
     * Largest side total, mapped by toY to the top of the chart; 0 until setData receives a
     * non-empty list.
     */
    private float maxAmount;
    /**
     * 每一档的量 = 最大量 / 档位数
     */
    private float amountStep;
    /**
     * 画折线时换算坐标的宽度因子
     */
    private float stepX;
    /**
     * Truncated pixel x of each drawn point mapped to its order, with yByX holding the point's
     * pixel y under the same key.
     */
    private HashMap<Integer, OrderBooksBean.Order> ordersByX;
    private HashMap<Integer, Float> yByX;
    /**
     * 左边第一个买价、最后一个买价
     * 第一个卖价、最后一个卖价
     */
    private Float[] summaryPrices;
    private List<OrderBooksBean.Order> asks, bids;

    private Paint buyPathPaint;
    private Paint sellPathPaint;
    private Paint buyLinePaint;
    private Paint sellLinePaint;
    private Paint textPaint;
    private Paint markerPaint;
    private Paint selectorPaint;

    private GestureDetector gestureDetector;
    private int touchX;
    private int bottomPadding;
    private int pointRadius = 2;
    private int outerRadius = 8;
    private int gridCount;
    private int backgroundColor;
    private int centerX = 0;
    private boolean longPressed;
    private boolean hasTooltip;

    private Path askPath = new Path();
    private Path bidPath = new Path();

    public int decimalPlaces = 4;

    public DepthMapView(Context context) {
        this(context, null);
    }

    public DepthMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepthMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Linear map from amount to pixel y, 0 at chartBottom and maxAmount at the top: chartBottom
     * 400, maxAmount 200 and amount 50 give 400 - 400 * 50 / 200 = 300.
     */
    private float toY(float v) {
        return chartBottom - (chartBottom * v) / maxAmount;
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel: 5 dp at density
     * 2.75 is 13.75 + 0.5 = 14.25, giving 14.
     */
    public static int dp2px(Context context, float dipValue) {
        float m = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * m + 0.5f);
    }

    private void drawAsks(Canvas canvas) {
        // Spreads ask points evenly from x = 0 to centerX, forcing the divisor to 1 for a single
        // ask; centerX 539 and 5 asks give 539 / 4 = 134.75.
        stepX = 1.0f * centerX / (asks.size() - 1 == 0 ? 1 : asks.size() - 1);
        askPath.reset();
        ordersByX.clear();
        yByX.clear();
        for (int i = 0; i < asks.size(); i++) {
            if (i == 0) {
                askPath.moveTo(0, toY(asks.get(i).getAmount().floatValue()));
            }
            float y = toY(asks.get(i).getAmount().floatValue());
            if (i >= 1)
                //画线
                canvas.drawLine((i - 1) * stepX, toY(asks.get(i - 1).getAmount().floatValue()), i * stepX, y, buyLinePaint);
            // The control point equals the pen position, so this quadratic is a straight segment
            // to the next point and the fill's top edge matches the drawn line.
            if (i != asks.size() - 1)
                //画填充区域
                askPath.quadTo(i * stepX, y, (i + 1) * stepX, toY(asks.get(i + 1).getAmount().floatValue()));
            // Keys are the truncated pixel x of each point. A touch selects the point whose key is
            // nearest to its integer x.
            ordersByX.put((int) (i * stepX), asks.get(i));
            yByX.put((int) (i * stepX), y);
            // After the last point the outline drops to chartBottom and runs back to x = 0,
            // closing the area under the line.
            if (i == asks.size() - 1) {
                askPath.quadTo(i * stepX, y, i * stepX, chartBottom);
                askPath.quadTo(i * stepX, chartBottom, 0, chartBottom);
                askPath.close();
            }
        }
        //买单阴影
        canvas.drawPath(askPath, buyPathPaint);
    }

    /**
     * Marks the point keyed by x with a ring and dot and draws a two-row box with its cumulative
     * quantity and price; hasTooltip is set first, and a key missing from yByX returns before
     * drawing.
     */
    private void drawTooltip(Canvas canvas, int x) {
        hasTooltip = true;
        Float y;
        if ((y = yByX.get(x)) == null) {
            return;
        }
        // Points left of centerX belong to the ask series and take the buy line color, the rest
        // the sell line color.
        if (x < centerX) {
            //圆环
            canvas.drawCircle(x, y, outerRadius, buyLinePaint);
            markerPaint.setColor(getResources().getColor(R.color.depth_buy_line));
        } else {
            canvas.drawCircle(x, y, outerRadius, sellLinePaint);
            markerPaint.setColor(getResources().getColor(R.color.depth_sell_line));
        }
        //圆点
        canvas.drawCircle(x, y, pointRadius, markerPaint);
        String topToolTip = getContext().getString(R.string.trust_quantity) + ": " + formatAmount(ordersByX.get(x).getAmount().floatValue());
        String bottomToolTip = getContext().getString(R.string.trust_price) + ": " + formatPrice(ordersByX.get(x).getPrice().floatValue());
        float ttWidth = Math.max(textPaint.measureText(topToolTip), textPaint.measureText(bottomToolTip));
        Paint.FontMetrics m = textPaint.getFontMetrics();
        float height = m.descent - m.ascent;
        int p = dp2px(getContext(), 5);
        // The box is centered on centerX at the top of the view rather than over the point; it is
        // two text lines plus two paddings tall.
        RectF tooltip = new RectF(centerX - ttWidth / 2 - p, 0, centerX + ttWidth / 2 + p * 2, height * 2 + p * 2);
        //背景
        canvas.drawRoundRect(tooltip, 10, 10, selectorPaint);
        //文字
        canvas.drawText(getContext().getString(R.string.trust_quantity) + ": ", centerX - ttWidth / 2 + p + textPaint.measureText(getContext().getString(R.string.trust_quantity)), height + 2, textPaint);
        canvas.drawText(formatAmount(ordersByX.get(x).getAmount().floatValue()), centerX + ttWidth / 2 + p, height + 2, textPaint);
        canvas.drawText(getContext().getString(R.string.trust_price) + ": ", centerX - ttWidth / 2 + p + textPaint.measureText(getContext().getString(R.string.trust_price)), height * 2 + p, textPaint);
        canvas.drawText(formatPrice(ordersByX.get(x).getPrice().floatValue()), centerX + ttWidth / 2 + p, height * 2 + p, textPaint);
    }

    /**
     * 初始化各种画笔
     *
     * @param attrs 属性
     */
    @SuppressLint("UseSparseArrays")
    private void init(AttributeSet attrs) {
        bottomPadding = 40;
        ordersByX = new HashMap<>();
        yByX = new HashMap<>();
        summaryPrices = new Float[4];
        asks = new ArrayList<>();
        bids = new ArrayList<>();

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                longPressed = true;
                invalidate();
            }
        });

        //价格，数量画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        //买、卖线画笔
        buyLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        buyLinePaint.setStyle(Paint.Style.STROKE);
        buyLinePaint.setTextAlign(Paint.Align.CENTER);
        //买、卖线阴影画笔
        buyPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sellLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sellLinePaint.setStyle(Paint.Style.STROKE);
        sellLinePaint.setTextAlign(Paint.Align.CENTER);
        sellPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //选中点
        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setTextAlign(Paint.Align.CENTER);
        selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Attributes are read by index in the DepthMapView styleable; defaults give 4 label rows,
        // 2 dp and 8 dp radii, 1.5 dp lines and 10 px text.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DepthMapView);
        if (a != null) {
            try {
                gridCount = a.getInt(5, 4);
                this.pointRadius = a.getDimensionPixelSize(4, dp2px(getContext(), this.pointRadius));
                this.outerRadius = a.getDimensionPixelSize(3, dp2px(getContext(), this.outerRadius));
                backgroundColor = a.getColor(0, getResources().getColor(R.color.depth_background));
                buyLinePaint.setStrokeWidth(a.getDimensionPixelSize(6, dp2px(getContext(), 1.5f)));
                sellLinePaint.setStrokeWidth(a.getDimensionPixelSize(6, dp2px(getContext(), 1.5f)));
                textPaint.setColor(a.getColor(10, getResources().getColor(R.color.depth_text_color)));
                textPaint.setTextSize(a.getDimension(11, 10));
                buyLinePaint.setColor(a.getColor(1, getResources().getColor(R.color.depth_buy_line)));
                sellLinePaint.setColor(a.getColor(8, getResources().getColor(R.color.depth_sell_line)));
                buyPathPaint.setColor(a.getColor(2, getResources().getColor(R.color.depth_buy_path)));
                sellPathPaint.setColor(a.getColor(9, getResources().getColor(R.color.depth_sell_path)));
                selectorPaint.setColor(a.getColor(7, getResources().getColor(R.color.depth_selector)));
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Builds a pattern such as %.4f from decimalPlaces, so 1.23456 with 4 places gives 1.2346,
     * using the default locale's decimal separator.
     */
    private String formatPrice(float f) {
        return String.format("%." + decimalPlaces + "f", f);
    }

    /**
     * Mirrors drawAsks over centerX to about 2 * centerX, but adds to the maps without clearing
     * them, so a bid key equal to an ask key replaces it.
     */
    private void drawBids(Canvas canvas) {
        stepX = 1.0f * centerX / (bids.size() - 1 == 0 ? 1 : bids.size() - 1);
        bidPath.reset();
        for (int i = 0; i < bids.size(); i++) {
            if (i == 0) {
                bidPath.moveTo(centerX, toY(bids.get(i).getAmount().floatValue()));
            }
            float y = toY(bids.get(i).getAmount().floatValue());
            if (i >= 1)
                //画线
                canvas.drawLine(centerX + (i - 1) * stepX, toY(bids.get(i - 1).getAmount().floatValue()), centerX + i * stepX, y, sellLinePaint);
            if (i != bids.size() - 1)
                //画填充区域
                bidPath.quadTo(centerX + i * stepX, y, centerX + (i + 1) * stepX, toY(bids.get(i + 1).getAmount().floatValue()));
            ordersByX.put((int) (centerX + i * stepX), bids.get(i));
            yByX.put((int) (centerX + i * stepX), Float.valueOf(y));
            if (i == bids.size() - 1) {
                // Using viewWidth as control x bows the right edge of the fill outward on its way
                // down to chartBottom; the next curve runs back to centerX along the bottom.
                bidPath.quadTo(viewWidth, y, centerX + i * stepX, chartBottom);
                bidPath.quadTo(centerX + i * stepX, chartBottom, centerX, chartBottom);
                bidPath.close();
            }
        }
        //卖单阴影
        canvas.drawPath(bidPath, sellPathPaint);
    }

    @SuppressLint("DefaultLocale")
    private String formatAmount(float f) {
        return String.format("%.4f", f);
    }

    /**
     * 画刻度文字和选中提示
     */
    private void drawLabels(Canvas canvas) {
        // Rows run from maxAmount down by amountStep, spaced by chartBottom / gridCount in whole
        // pixels plus 30: maxAmount 200, 4 rows and chartBottom 400 give 200, 150, 100, 50 at y
        // 30, 130, 230, 330; zero gets no label.
        for (int i = 0; i < gridCount; i++) {
            canvas.drawText(formatAmount(maxAmount - i * amountStep), viewWidth, (chartBottom / gridCount) * i + 30, textPaint);
        }
        int size = summaryPrices.length;
        int summaryY = chartBottom + bottomPadding / 2 + 10;
        // Indexes 0 and 1 are filled together from asks and 2 and 3 together from bids, so each
        // pair is skipped until setData has filled it.
        if ((size > 0) && (summaryPrices[0] != null)) {
            String s1 = formatShortValue(summaryPrices[0]);
            if (showAll) {
                // Drawing right-aligned text at x equal to its width puts the lowest ask price
                // flush with the left edge.
                canvas.drawText(s1, textPaint.measureText(s1), summaryY, textPaint);
            }
            s1 = formatShortValue(summaryPrices[1]);
            // The highest ask ends 10 px left of center and the lowest bid starts 10 px right of
            // it; the outer two prices show only while showAll is true.
            canvas.drawText(s1, centerX - 10, summaryY, textPaint);
            if ((size > 3) && (summaryPrices[2] != null) && (summaryPrices[3] != null)) {
                s1 = formatShortValue(summaryPrices[2]);
                canvas.drawText(s1, centerX + textPaint.measureText(s1) + 10, summaryY, textPaint);
                if (showAll) {
                    s1 = formatShortValue(summaryPrices[3].floatValue());
                    canvas.drawText(s1, viewWidth, summaryY, textPaint);
                }
            }
        }
        // Finds the key nearest touchX by a linear scan: keys 0, 134 and 269 with touchX 200 give
        // 134 (66 against 69). Ties keep the first key met in HashMap's unspecified order.
        if (longPressed) {
            // The flag is reset so that drawTooltip can report whether this frame hit a point.
            // With no points at all, the tooltip stays on the last selected point.
            hasTooltip = false;
            Integer nearestX = null;
            for (int anArrayX : ordersByX.keySet()) {
                if (nearestX == null || Math.abs(anArrayX - touchX) < Math.abs(nearestX - touchX)) {
                    nearestX = anArrayX;
                }
            }
            if (nearestX != null) {
                lastSelectedX = nearestX;
                drawTooltip(canvas, nearestX);
            }
            if (!hasTooltip) {
                drawTooltip(canvas, lastSelectedX);
            }
        }
    }

    /**
     * String concatenation turns the float into text, which uses scientific notation for nonzero
     * magnitudes below 0.001 or from 10^7 up, such as 1.0E-4.
     */
    private String formatShortValue(float f) {
        return StringUtils.formatNumberWithScale(f + "",12);
    }

    /**
     * 绘画方法
     *
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        canvas.save();
        drawAsks(canvas);
        drawBids(canvas);
        drawLabels(canvas);
        canvas.restore();
    }

    /**
     * 当view大小改变时调用
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        // Width 1080 gives centerX 539, so the bid side ends near 1078; chartBottom is the height
        // minus the 40 px label strip.
        this.centerX = viewWidth / 2 - 1;
        this.chartBottom = h - bottomPadding;
    }

    /**
     * 处理触摸，显示选中位置的数量和价格
     *
     * @param event MotionEvent
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = (int) event.getX();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_DOWN:
                // Disallow ScrollView to intercept touch events.
                this.getParent().requestDisallowInterceptTouchEvent(true);

                // Shows the tooltip at once instead of waiting for a long press; the redraw comes
                // with the next move or release.
                longPressed = true;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_UP:
                // Stays shown on release; the runnable runs on the current thread's looper after
                // 3000 ms and clears the flag if still set.
                longPressed = true;
                invalidate();
                // 3s 后恢复默认状态
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (longPressed) {
                            longPressed = false;
                            invalidate();
                        }
                    }
                }, 3000);
                break;
            case MotionEvent.ACTION_CANCEL:
                longPressed = false;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                this.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getPointerCount() == 1)
                    invalidate();
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
        }
        // 再处理GestureDetector
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * 外部进行设置数据信息
     *
     * @param newAsk 左侧（买线颜色）的数据
     * @param newBid 右侧（卖线颜色）的数据
     */
    public void setData(List<OrderBooksBean.Order> newAsk, List<OrderBooksBean.Order> newBid) {
        float entryQty = 0;
        // An empty list leaves that side's previous entries and summary prices unchanged.
        if (newAsk.size() > 0) {
            asks.clear();
            Collections.sort(newAsk, new PriceComparator());
            // Walks from highest to lowest price, inserting at the front, so asks stays in
            // ascending price and each amount totals that price and above: prices 1, 2, 3 with
            // amounts 5, 3, 2 give 10, 5, 2.
            for (int i = newAsk.size() - 1; i >= 0; i--) {
                OrderBooksBean.Order order = newAsk.get(i);
                OrderBooksBean.Order entry = OrderBooksBean.Order.copyValue();
                entryQty = entryQty + order.getAmount().floatValue();//用于显示数量的数值
                entry.setPrice_r(order.getPrice_r());
                entry.setPrice(order.getPrice());
                entry.setAmount(new BigDecimal(entryQty));
                asks.add(0, entry);
            }
            // Index 0 is the lowest ask price and index 1 the highest; with one ask both read
            // entry 0.
            summaryPrices[0] = asks.get(0).getPrice().floatValue();
            summaryPrices[1] = asks.get(asks.size() > 1 ? asks.size() - 1 : 0).getPrice().floatValue();
            maxAmount = asks.get(0).getAmount().floatValue();
        }
        if (newBid.size() > 0) {
            bids.clear();
            Collections.sort(newBid, new PriceComparator());
            entryQty = 0;
            // Bids accumulate from the lowest price up, so the last entry holds the total: prices
            // 4, 5, 6 with amounts 1, 2, 3 give 1, 3, 6.
            for (OrderBooksBean.Order order : newBid) {
                OrderBooksBean.Order entry = OrderBooksBean.Order.copyValue();
                entryQty = entryQty + order.getAmount().floatValue();
                entry.setPrice_r(order.getPrice_r());
                entry.setPrice(order.getPrice());
                entry.setAmount(new BigDecimal(entryQty));
                bids.add(entry);
            }
            summaryPrices[2] = bids.get(0).getPrice().floatValue();
            summaryPrices[3] = bids.get(bids.size() > 1 ? bids.size() - 1 : 0).getPrice().floatValue();
            maxAmount = Math.max(maxAmount, bids.get(bids.size() - 1).getAmount().floatValue());
        }
        amountStep = maxAmount / gridCount;
        invalidate();
    }

    /**
     * Compares prices as floats, so values differing only beyond float precision are equal; a
     * non-order argument fails the cast.
     */
    public class PriceComparator implements Comparator {
        public int comparePrice(OrderBooksBean.Order order1, OrderBooksBean.Order order2) {
            return Float.compare(order1.getPrice().floatValue(), order2.getPrice().floatValue());
        }

        @Override
        public int compare(Object object1, Object object2) {
            OrderBooksBean.Order order1 = (OrderBooksBean.Order) object1, order2 = (OrderBooksBean.Order) object2;
            return comparePrice(order1,order2);
        }
    }

    public boolean showAll = true;

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }
}
