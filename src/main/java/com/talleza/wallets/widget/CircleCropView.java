/*
 * Keeps one Matrix as the record of where the image sits in the view, and every path changes that
 * matrix and then applies it with setImageMatrix. onSizeChanged places the circular window and
 * builds the dimming path, and fitImage resets the matrix whenever the size or the image changes.
 * Drags and pinches post their change onto the matrix, and keepWindowCovered then corrects it.
 * getCroppedBitmap inverts the same matrix to find the window in bitmap pixels, so it always crops
 * what the user currently sees.
 */
package com.talleza.wallets.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Avatar crop view: the image can be dragged and pinch-zoomed under a circular window in the middle
 * of the view, the area outside the circle is dimmed, and getCroppedBitmap returns the square part
 * of the image that lies under the window. The image always covers the window.
 */
public class CircleCropView extends ImageView {

    /**
     * Gestures change this only through post operations, so each change is applied in view
     * coordinates on top of the earlier ones; fitImage is the only place that resets it.
     */
    private final Matrix imageMatrix = new Matrix();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Built in onSizeChanged as the whole view with the window's circle cut out of it.
     */
    private final Path maskPath = new Path();
    private final RectF window = new RectF();
    private final ScaleGestureDetector scaleDetector;
    /**
     * The pointer position from the last event handled, so each move adds only the change since
     * then.
     */
    private float lastX;
    private float lastY;

    public CircleCropView(Context context) {
        this(context, null);
    }

    public CircleCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(Color.argb(0x99, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // A ring one density-independent pixel wide.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' focus point; keepWindowCovered then grows or shifts
                // the image if this zoom would leave part of the window bare.
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepWindowCovered();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitImage();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The window is a centred circle nine tenths of the shorter side across.
        float diameter = Math.min(w, h) * 0.9f;
        // For a 1080 by 1920 view the diameter is 972, and the window spans 54 to 1026 across and
        // 474 to 1446 down.
        window.set((w - diameter) / 2, (h - diameter) / 2, (w + diameter) / 2, (h + diameter) / 2);
        maskPath.reset();
        // EVEN_ODD turns the circle into a hole in the rectangle, so only the area outside the
        // window gets dimmed.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, w, h, Path.Direction.CW);
        maskPath.addCircle(window.centerX(), window.centerY(), diameter / 2, Path.Direction.CW);
        // A new size gives a new window, so the image is fitted again and any earlier drag or zoom
        // is dropped.
        fitImage();
    }

    /**
     * Scales the image so it just covers the window and centres it there.
     */
    private void fitImage() {
        // ImageView's constructor may set a drawable before this class's fields exist.
        if (imageMatrix == null) {
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null || window.isEmpty() || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // The larger ratio lets the image's shorter side fill the window. A 2000 by 1000 image and
        // a 972 window give a scale of 0.972 and a 1944 by 972 image, moved by -432 and 474 on a
        // 1080 by 1920 view.
        float scale = Math.max(window.width() / drawable.getIntrinsicWidth(), window.height() / drawable.getIntrinsicHeight());
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(window.centerX() - drawable.getIntrinsicWidth() * scale / 2,
                window.centerY() - drawable.getIntrinsicHeight() * scale / 2);
        setImageMatrix(imageMatrix);
    }

    private RectF imageBounds() {
        Drawable drawable = getDrawable();
        // Maps the image rectangle into view coordinates through the current matrix. It reads the
        // drawable without a null check, so it is reached only from paths where a drawable is set.
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(bounds);
        return bounds;
    }

    /**
     * Undoes any zoom or move that would uncover part of the window.
     */
    private void keepWindowCovered() {
        RectF bounds = imageBounds();
        if (bounds.width() < window.width() || bounds.height() < window.height()) {
            // First grows the image about the window's centre until both of its sides reach the
            // window's. For example, bounds of 800 by 1200 against a 900 window give 1.125, which
            // makes the image 900 by 1350.
            float scale = Math.max(window.width() / bounds.width(), window.height() / bounds.height());
            imageMatrix.postScale(scale, scale, window.centerX(), window.centerY());
            bounds = imageBounds();
        }
        float dx = 0;
        float dy = 0;
        // Then moves any edge that lies inside the window back onto the window's edge. After the
        // growing step the image is at least as large as the window, so on each axis only one edge
        // can need this.
        if (bounds.left > window.left) dx = window.left - bounds.left;
        if (bounds.right < window.right) dx = window.right - bounds.right;
        if (bounds.top > window.top) dy = window.top - bounds.top;
        if (bounds.bottom < window.bottom) dy = window.bottom - bounds.bottom;
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no image, the touch is left to other views.
        if (getDrawable() == null) {
            return false;
        }
        // The detector sees every event first, so isInProgress below is already up to date when a
        // move is handled.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and no pinch running. lastX and lastY are updated
                // either way, so the image does not jump when a pinch ends.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepWindowCovered();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on from the finger that stays down.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dimming and the ring are drawn after the image, so they lie on top of it.
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawCircle(window.centerX(), window.centerY(), window.width() / 2, borderPaint);
    }

    /**
     * The part of the image under the window, as a square bitmap at the image's own resolution, or
     * null when there is no bitmap image.
     */
    public Bitmap getCroppedBitmap() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || window.isEmpty()) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        Matrix inverse = new Matrix();
        // The inverse maps the window back into the drawable's own coordinates. With the fit in
        // the example above, the window becomes 500 to 1500 across and 0 to 1000 down, a square of
        // 1000.
        imageMatrix.invert(inverse);
        RectF area = new RectF(window);
        inverse.mapRect(area);
        // Rounding and clamping keep the square starting inside the bitmap and stop it from
        // running past the bitmap's right or bottom edge. A window lying wholly past the image
        // gives a size of 0 or less, so the result is null.
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int size = Math.min(Math.round(area.width()), Math.min(source.getWidth() - left, source.getHeight() - top));
        if (size <= 0) {
            return null;
        }
        return Bitmap.createBitmap(source, left, top, size, size);
    }
}
