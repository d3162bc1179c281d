/*
 * Draws its image clipped to a circle or to a rectangle with per-corner radii, with an optional
 * border and a translucent press overlay. shapeType picks the mode: 0 leaves drawing to ImageView,
 * 1 masks the drawable with a circular layer, and 2 clips the canvas to a rounded path before
 * ImageView draws into it. Touch events switch the shared paint's alpha between pressAlpha and
 * zero. onDraw paints that overlay only for clickable views. Sizes come from onSizeChanged and are
 * used by each shaped mode.
 */
package com.talleza.wallets.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.talleza.walletlib.AppResources;

public class HalfRoundImageView extends ImageView {

	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
	private int borderColor;
	private int borderWidth;
	private int pressColor;
	private int pressAlpha;
	private Paint paint;
	private int viewWidth;
	private int viewHeight;
	private int shapeType;//0为方形，1为圆形,2为按照设定的圆角
	private float[] radii = new float[8];//指定圆角的长度

	public HalfRoundImageView(Context context) {
		super(context);
		readAttributes(context, null);
	}

	public HalfRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public HalfRoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	/**
	 * A BitmapDrawable's own bitmap is reused. Any other drawable is rendered at its intrinsic
	 * size, raised to at least 2x2, since drawables without a size report -1. Returns null when
	 * bitmap creation throws IllegalArgumentException.
	 */
	private Bitmap toBitmap(Drawable drawable) {
		if (drawable == null)
			return null;
		else if (drawable instanceof BitmapDrawable)
			return ((BitmapDrawable) drawable).getBitmap();
		int intrinsicWidth = drawable.getIntrinsicWidth();
		int intrinsicHeight = drawable.getIntrinsicHeight();
		intrinsicWidth = Math.max(intrinsicWidth, 2);
		intrinsicHeight = Math.max(intrinsicHeight, 2);
		Bitmap bitmap = null;
		try {
			Bitmap created = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, BITMAP_CONFIG);
			Canvas canvas = new Canvas(created);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			bitmap = created;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		// Without attrs every field keeps its Java default, so shapeType is 0 and the view draws
		// as a plain ImageView; from XML the default shape is 1.
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.styleable.HalfRoundImageView);
			borderColor = typedArray.getColor(0, 0xddffffff);
			borderWidth = typedArray.getDimensionPixelOffset(1, 0);
			pressAlpha = typedArray.getInteger(4, 0x42);
			pressColor = typedArray.getColor(5, 0x42000000 | 0x000000);
			shapeType = typedArray.getInteger(7, 1);
			int radius = typedArray.getDimensionPixelOffset(6, 0);
			// Each corner falls back to the shared radius, so one attribute rounds all four.
			int bottomLeftRadius = typedArray.getDimensionPixelOffset(2, radius);
			int bottomRightRadius = typedArray.getDimensionPixelOffset(3, radius);
			int topLeftRadius = typedArray.getDimensionPixelOffset(8, radius);
			int topRightRadius = typedArray.getDimensionPixelOffset(9, radius);
			// Path.addRoundRect takes x/y pairs clockwise from top-left; each corner uses the same
			// value on both axes.
			radii = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
					bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
			typedArray.recycle();
		}
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(pressColor);
		// setAlpha overrides the alpha in pressColor, so the overlay stays invisible until a press
		// raises it.
		paint.setAlpha(0x00);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		setDrawingCacheEnabled(true);
		setWillNotDraw(false);
	}

	/**
	 * Draws the overlay at the current press alpha, as a circle or a rounded rect. A circle's
	 * radius comes from the width only, so a non-square view still gets a width-based circle.
	 */
	private void drawPressOverlay(Canvas canvas) {
		if (shapeType == 1) {
			int radius = viewWidth / 2 - 1;
			canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
		} else if (shapeType == 2) {
			Path path = new Path();
			RectF rect = new RectF(0, 0, this.viewWidth, this.viewHeight);
			path.addRoundRect(rect, radii, Path.Direction.CW);
			canvas.drawPath(path, paint);
		}
	}

	/**
	 * For a circle, a white disc is drawn into a new layer and the bitmap is drawn over it with
	 * SRC_IN, so image pixels survive only inside the disc. The bitmap is first scaled to the
	 * view's size, ignoring its aspect ratio. For a rounded rect this only sets the clip;
	 * ImageView draws the image afterwards.
	 */
	private void drawImage(Canvas canvas, Bitmap bitmap) {
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
		canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		if (shapeType == 1) {
			int radius = viewWidth / 2 - 1;
			canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
			paint.setXfermode(xfermode);
			float scaleWidth = ((float) getWidth()) / bitmap.getWidth();
			float scaleHeight = ((float) getHeight()) / bitmap.getHeight();
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			canvas.drawBitmap(bitmap, 0, 0, paint);
		} else if (shapeType == 2) {
			Path path = new Path();
			RectF rect = new RectF(0, 0, this.viewWidth, this.viewHeight);
			path.addRoundRect(rect, radii, Path.Direction.CW);
			canvas.clipPath(path);
		}
	}

	private void drawBorder(Canvas canvas) {
		if (borderWidth > 0) {
			Paint paint = new Paint();
			paint.setStrokeWidth(borderWidth);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(borderColor);
			paint.setAntiAlias(true);
			if (shapeType == 1) {
				// The stroke is centered on the path, so the radius is pulled in by half the
				// border; a 100-px view with a 4-px border gives radius 48, putting the outer edge
				// at 50.
				int radius = (viewWidth - borderWidth) / 2;
				canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
			} else if (shapeType == 2) {
				Path path = new Path();
				RectF rect = new RectF(0, 0, this.viewWidth, this.viewHeight);
				path.addRoundRect(rect, radii, Path.Direction.CW);
				canvas.clipPath(path);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (shapeType == 0) {
			super.onDraw(canvas);
			return;
		}
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		// Nothing is drawn until layout has given a size, since the scale factors and layer bounds
		// depend on it.
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}

		this.drawImage(canvas, this.toBitmap(drawable));
		if (shapeType == 2) {
			// ImageView draws the image inside the clip that drawImage set.
			super.onDraw(canvas);
		}

		// The press overlay is only shown for clickable views; it is painted over the image.
		if (this.isClickable()) {
			this.drawPressOverlay(canvas);
		}
		this.drawBorder(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A press shows the overlay and moves keep it. Any other action, such as up or cancel,
		// hides it. The base result is returned, so click handling still runs.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				paint.setAlpha(pressAlpha);
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			default:
				paint.setAlpha(0);
				invalidate();
				break;
		}
		return super.onTouchEvent(event);
	}

	public void setBorderColor(int value) {
		borderColor = value;
		invalidate();
	}

	public void setBorderWidth(int value) {
		borderWidth = value;
	}

	public void setPressAlpha(int value) {
		// Only read in onTouchEvent, so it takes effect on the next press.
		pressAlpha = value;
	}

	public void setPressColor(int value) {
		pressColor = value;
	}

	public void setRadius(float[] value) {
		// Expects the 8-value layout used by Path.addRoundRect.
		radii = value;
		invalidate();
	}

	public void setShapeType(int shapeType) {
		this.shapeType = shapeType;
		invalidate();
	}
}
