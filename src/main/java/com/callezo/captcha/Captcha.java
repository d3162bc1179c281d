/*
 * Builds a vertical slider captcha from three children: a PuzzleView that draws the picture, its
 * darkened gap and the movable piece, a seek bar that positions the piece, and a message line.
 * Progress flows one way into the puzzle as a fraction of SEEK_MAX. Releasing the bar runs check,
 * which asks the puzzle whether the piece covers the gap and then locks, resets or counts a miss.
 * Only setBitmap re-arms it, drawing a new gap and clearing the misses, the lock and the message.
 */
package com.callezo.captcha;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

/**
 * Slider puzzle captcha: a picture with a square cut out at a random place, the cut piece drawn at
 * the left, and a slider that moves the piece. Releasing the slider with the piece over the gap
 * passes; otherwise it counts as a failure and the slider goes back. The listener's answers are
 * shown under the slider. The picture comes from android:src or setBitmap.
 */
public class Captcha extends LinearLayout {

    /**
     * Messages to show for each outcome.
     */
    public interface CaptchaListener {

        /**
         * The piece was put in place; time is how long the slide took, in milliseconds.
         */
        String onAccess(long time);

        /**
         * A miss; failedCount is the number of misses so far.
         */
        String onFailed(int failedCount);

        /**
         * The misses reached the maximum; the slider stays locked until a new picture is set.
         */
        String onMaxFailed();
    }

    private static final int SEEK_MAX = 10000;

    private final PuzzleView puzzleView;
    private final TextSeekBar seekBar;
    private final TextView messageView;

    private CaptchaListener captchaListener;
    /**
     * Misses allowed before locking; with 1 or less, the first miss already locks the slider.
     */
    private int maxFailedCount = 3;
    private int failedCount;
    private long slideStartTime;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        puzzleView = new PuzzleView(context);
        addView(puzzleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        seekBar = new TextSeekBar(context);
        seekBar.setMax(SEEK_MAX);
        LayoutParams seekParams = new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dp2px(context, 48));
        seekParams.topMargin = Utils.dp2px(context, 12);
        addView(seekBar, seekParams);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Also fires for a programmatic setProgress(0), which is how a reset moves the
                // piece back to the left.
                puzzleView.setPieceFraction(progress / (float) SEEK_MAX);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                slideStartTime = SystemClock.uptimeMillis();
                messageView.setText("");
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The check runs only on release, so a drag that passes over the gap does not
                // count until the finger lifts there.
                check(SystemClock.uptimeMillis() - slideStartTime);
            }
        });

        if (attrs != null) {
            // Reads only android:src, at index 0 of this one-entry array, and recycles the array
            // before the id is used.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
            int resId = a.getResourceId(0, 0);
            a.recycle();
            if (resId != 0) {
                // Runs last, because setBitmap touches the seek bar and the message view, which
                // must exist by now.
                setBitmap(resId);
            }
        }
    }

    public void setCaptchaListener(CaptchaListener captchaListener) {
        this.captchaListener = captchaListener;
    }

    public void setMaxFailedCount(int maxFailedCount) {
        this.maxFailedCount = maxFailedCount;
    }

    /**
     * Shows a new picture with a new gap, and starts over: misses are cleared and the slider is
     * unlocked.
     */
    public void setBitmap(int resId) {
        // If decoding yields null, hasPicture stays false and every release only snaps the slider
        // back.
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    private void setBitmap(Bitmap bitmap) {
        puzzleView.setBitmap(bitmap);
        failedCount = 0;
        messageView.setText("");
        seekBar.setEnabled(true);
        seekBar.setProgress(0);
    }

    private void check(long time) {
        // Without a picture there is nothing to match, so the release neither passes nor counts as
        // a miss.
        if (!puzzleView.hasPicture()) {
            seekBar.setProgress(0);
            return;
        }
        if (puzzleView.isPieceInPlace()) {
            // On success the progress is left alone, so the piece stays drawn in the gap while the
            // disabled bar blocks further slides.
            seekBar.setEnabled(false);
            show(captchaListener != null ? captchaListener.onAccess(time) : null);
            return;
        }
        failedCount++;
        // Reset before the listener is asked, so the piece has already moved back when the
        // listener runs.
        seekBar.setProgress(0);
        // With the default maximum of 3, the first two misses call onFailed(1) and onFailed(2),
        // and the third calls onMaxFailed and locks.
        if (failedCount >= maxFailedCount) {
            seekBar.setEnabled(false);
            show(captchaListener != null ? captchaListener.onMaxFailed() : null);
        } else {
            show(captchaListener != null ? captchaListener.onFailed(failedCount) : null);
        }
    }

    private void show(String message) {
        // Maps a null answer, or a missing listener, to an empty line.
        messageView.setText(message == null ? "" : message);
    }

    /**
     * The picture with its gap and the movable piece.
     */
    private static class PuzzleView extends View {

        private final Random random = new Random();
        private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Paint gapPaint = new Paint();
        private final Paint edgePaint = new Paint();

        private Bitmap bitmap;
        /**
         * Gap position as fractions (of the width, and of the height left under the piece), so it
         * holds at any size.
         */
        private float gapX;
        private float gapY;
        /**
         * Slider position in 0..1 as set by onProgressChanged; reset to 0 with each new picture.
         */
        private float pieceFraction;

        PuzzleView(Context context) {
            super(context);
            gapPaint.setColor(Color.argb(160, 0, 0, 0));
            edgePaint.setStyle(Paint.Style.STROKE);
            edgePaint.setColor(Color.WHITE);
            edgePaint.setStrokeWidth(2);
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            // The gap is kept one piece away from the left edge, so the piece has to move.
            gapX = PIECE + random.nextFloat() * (1f - 2 * PIECE);
            // Any value in 0..1 is valid here because onDraw scales it by h - size.
            gapY = random.nextFloat();
            pieceFraction = 0;
            requestLayout();
            invalidate();
        }

        boolean hasPicture() {
            return bitmap != null;
        }

        void setPieceFraction(float fraction) {
            pieceFraction = fraction;
            invalidate();
        }

        /**
         * The piece's left edge, which moves from 0 to (1 - PIECE) of the width, is within a
         * fortieth of the width of the gap's.
         */
        boolean isPieceInPlace() {
            // Example: gapX 0.5 is matched exactly by pieceFraction 0.625 (progress 6250), and
            // progress from 5938 to 6562 passes.
            return Math.abs(pieceFraction * (1f - PIECE) - gapX) <= TOLERANCE;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height follows the picture's aspect ratio, e.g. width 1080 with a 600x400 picture
            // gives 720; no picture gives zero height.
            int height = bitmap == null || bitmap.getWidth() == 0 ? 0
                    : width * bitmap.getHeight() / bitmap.getWidth();
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            int w = getWidth();
            int h = getHeight();
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, w, h), bitmapPaint);

            int size = (int) (PIECE * w);
            int gapLeft = (int) (gapX * w);
            // h - size is clamped at 0, so a view shorter than the piece puts the square at the
            // top.
            int top = (int) (gapY * Math.max(0, h - size));
            Rect gap = new Rect(gapLeft, top, gapLeft + size, top + size);
            canvas.drawRect(gap, gapPaint);

            // The piece shows the part of the picture under the gap.
            float scaleX = bitmap.getWidth() / (float) w;
            float scaleY = bitmap.getHeight() / (float) h;
            // Scales the gap back to bitmap pixels, e.g. scaleX 600/1080 for a 600 px picture on a
            // 1080 px view.
            Rect source = new Rect((int) (gap.left * scaleX), (int) (gap.top * scaleY),
                    (int) (gap.right * scaleX), (int) (gap.bottom * scaleY));
            int pieceLeft = (int) (pieceFraction * (1f - PIECE) * w);
            Rect piece = new Rect(pieceLeft, top, pieceLeft + size, top + size);
            canvas.drawBitmap(bitmap, source, piece, bitmapPaint);
            canvas.drawRect(piece, edgePaint);
        }

        /**
         * Piece side as a fraction of the width.
         */
        private static final float PIECE = 0.2f;
        /**
         * Largest allowed distance, as a fraction of the width, between the piece's left edge and
         * the gap's.
         */
        private static final float TOLERANCE = 0.025f;
    }
}
