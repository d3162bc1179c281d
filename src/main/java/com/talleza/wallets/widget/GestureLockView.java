/*
 * Draws a target circle and a draggable key bitmap, and reports an unlock when the user drags the
 * key's center close enough to the circle's center. After the first measure, the circle is placed
 * either in a cell of a 4x4 grid chosen through setPosition or resetToPosition, or at random, and
 * the key goes to a random spot clear of it. A ScrollHandler pulses the circle's drawing rectangle
 * outward and back by up to padding pixels until unlock. Touch events drag the key, switch the
 * circle to its range bitmap while the two overlap, and on reaching the center snap the key in
 * place, vibrate and call the UnlockListener.
 */
package com.talleza.wallets.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talleza.walletlib.AppResources;
import com.talleza.wallets.R;

import java.lang.ref.WeakReference;

/**
 * 选择正确位置
 * 
 */
public class GestureLockView extends View {

	/**
	 * True only between a DOWN that landed on the key and the following UP or CANCEL; while set,
	 * the key is drawn under the finger instead of at keyPoint.
	 */
	private boolean dragging;
	private Bitmap keyBitmap;
	/**
	 * Top-left of the key at rest; null until placed, and it can stay null when no clear spot was
	 * found.
	 */
	private Point keyPoint;
	private Bitmap circleBitmap;
	private Bitmap rangeBitmap;
	private boolean inRange;
	private boolean unlocked;
	/**
	 * Top-left of the circle; once set it stays fixed until resetToPosition clears it.
	 */
	private Point origin;
	private int keyResId;
	private int circleResId;
	private int rangeResId;
	private int circleWidth;
	private int circleHeight;
	private int keyHeight;
	private int keyWidth;
	private Point touchPoint;
	/**
	 * Offset from the key's top-left to the grab point, so the key keeps its position relative to
	 * the finger instead of jumping to put its corner there.
	 */
	private int touchOffsetX;
	private int touchOffsetY;
	private ScrollHandler handler;
	/**
	 * Margin kept from the view edges for a grid-placed circle, and also the largest outward
	 * offset of the pulse.
	 */
	private int padding = 20;
	private int attempts;
	private int animDuration = 800;
	private UnlockListener unlockListener;
	private int width;
	private int height;
	private Vibrator vibrator;
	private Context context;
	/**
	 * Destination of the circle while not unlocked; rewritten by updateRect on each pulse step.
	 */
	private Rect drawRect;
	/**
	 * Zero-based grid cell 0..15, or -1 to place the circle at random.
	 */
	private int selectedPosition = -1;

	public GestureLockView(Context context) {
		super(context);
		readAttributes(context, null);
		initBitmaps(context);
	}

	public GestureLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		initBitmaps(context);
	}

	public GestureLockView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs);
		initBitmaps(context);
	}

	/**
	 * Gap between two circles with diameters circleHeight and keyHeight: positive when they don't
	 * overlap. For heights 100 and 60 the allowed distance is 80, so centers 90 apart give 10.
	 */
	private double distanceOutside(Point circlePoint, Point keyPoint) {
		double centerDistance = centerDistance(circlePoint, keyPoint);//距离
		double allowedDistance = (circleHeight + keyHeight) / 2.0;
		return centerDistance - allowedDistance;
	}

	/**
	 * Each coordinate is uniform in [0, size - padding), so passing a bitmap size plus margin
	 * keeps that bitmap's far edge inside the view.
	 */
	private Point randomPoint(int rightPadding, int bottomPadding) {
		Point point = new Point();
		point.x = (int) ((Math.random()) * (width - rightPadding));
		point.y = (int) ((Math.random()) * (height - bottomPadding));
		return point;
	}

	/**
	 * Tries at most 10 random points and keeps the first whose distanceOutside from forbidden is
	 * positive; if all 10 fail it returns null, so the key may stay unplaced.
	 */
	private Point randomPointAvoiding(Point forbidden) {
		attempts = 10;
		Point point = new Point();
		while (attempts != 0) {
			point.x = (int) ((Math.random()) * (width - circleWidth));
			point.y = (int) ((Math.random()) * (height - circleHeight));
			if (distanceOutside(point, forbidden) > 0) {
				break;
			}
			attempts -= 1;
		}
		if (attempts == 0) {
			return null;
		}
		return point;
	}

	/**
	 * Must run after readAttributes, which sets the resource ids decoded here. circleWidth and
	 * circleHeight are still zero, so drawRect stays empty until the first pulse step calls
	 * updateRect.
	 */
	private void initBitmaps(Context context) {
		this.context = context;
		keyBitmap = BitmapFactory.decodeResource(getResources(), keyResId);
		circleBitmap = BitmapFactory.decodeResource(getResources(), circleResId);
		rangeBitmap = BitmapFactory.decodeResource(getResources(), rangeResId);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		drawRect = new Rect(0, 0, circleWidth, circleHeight);
		handler = new ScrollHandler(this);
	}

	/**
	 * Styleable index 0 is the circle bitmap, 1 the range bitmap and 2 the key bitmap; each falls
	 * back to a bundled mipmap.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.styleable.GestureLockView);
		keyResId = typedArray.getResourceId(2, R.mipmap.ic_gesture_lock_key_defaul);
		circleResId = typedArray.getResourceId(0, R.mipmap.ic_gesture_lock_circle_default);
		rangeResId = typedArray.getResourceId(1, R.mipmap.ic_gesture_lock_circle_range);
		typedArray.recycle();
	}

	/**
	 * Inclusive bounds test of touch against the keyWidth x keyHeight box at keyPoint; a null
	 * touch is never inside.
	 */
	private boolean isInside(Point touch, Point keyPoint, int keyHeight, int keyWidth) {
		return touch == null ? false : keyPoint.x <= touch.x
				&& touch.x <= keyPoint.x + keyWidth
				&& keyPoint.y <= touch.y && touch.y <= keyPoint.y + keyHeight;
	}

	/**
	 * Distance between the center of a circle-sized box at the first point (offset by
	 * circleHeight/2 on both axes) and the center of a key-sized box at the second (offset by
	 * keyHeight/2).
	 */
	private double centerDistance(Point keyPoint, Point touchPoint) {
		int keyPointX = keyPoint.x + circleHeight / 2;
		int keyPointY = keyPoint.y + circleHeight / 2;
		int touchPointX = touchPoint.x + keyHeight / 2;
		int touchPointY = touchPoint.y + keyHeight / 2;
		double keyPointXSquare = Math.pow(keyPointX - touchPointX, 2);
		double keyPointYSquare = Math.pow(keyPointY - touchPointY, 2);
		return Math.sqrt(keyPointXSquare + keyPointYSquare);
	}

	/**
	 * Grows the circle's rectangle by hintTo on each side; with hintTo 20, a 100-px circle is
	 * drawn 140 px wide.
	 */
	private void updateRect(int hintTo) {
		drawRect.set(origin.x - hintTo, origin.y - hintTo, origin.x + circleWidth + hintTo, origin.y + circleHeight + hintTo);
	}

	private void getViewPoint() {
		// Returns while the view can't hold both bitmaps side by side, which includes the zero
		// size before measure. Origin and keyPoint are only set while null, so later measures
		// leave them in place.
		if (this.height <= this.keyHeight + this.circleHeight || this.width <= this.keyWidth + this.circleWidth) return;
		if (origin == null) {
			if (selectedPosition != -1) {
				origin = new Point();

				// Row-major 4x4 grid: for index 6 the row is 1 and the column 2, so a 400x400 view
				// gives an origin of (200, 100).
				int rindex = selectedPosition / 4;
				int cindex = selectedPosition % 4;

				this.origin.x = (int) (width * cindex / 4.0);
				this.origin.y = (int) (height * rindex / 4.0);

				// Keeps padding from every edge; column 3 in a 400-px view with a 100-px circle
				// gives 300, which is pulled back to 280.
				if (this.origin.x < this.padding) {
					this.origin.x = this.padding;
				}

				if (this.origin.x + this.circleWidth + this.padding > this.width) {
					this.origin.x = this.width - this.padding - this.circleWidth;
				}

				if (this.origin.y < this.padding) {
					this.origin.y = this.padding;
				}

				if (this.origin.y + this.circleHeight + this.padding > this.height) {
					this.origin.y = this.height - this.padding - this.circleWidth;
				}
			} else {
				origin = randomPoint(this.padding + circleHeight, this.padding + circleWidth);
			}
			if (origin != null) {
				// Starts the pulse loop when the origin is set; message what 0 means the offset
				// grows.
				handler.sendEmptyMessage(0);
			}
		}
		if (keyPoint == null) {
			keyPoint = randomPointAvoiding(origin);
		}
	}

	public void resetToPosition(int selectedPosition) {
		if (selectedPosition <= 0 || selectedPosition > 16) return;
		this.selectedPosition = selectedPosition - 1;
		this.origin = null;
		this.keyPoint = null;
		this.touchPoint = null;
		this.inRange = false;
		this.dragging = false;
		this.unlocked = false;
		handler.removeCallbacksAndMessages(null);
		getViewPoint();
		invalidate();
	}

	/**
	 * Every animDuration/10 ms the pulse moves by padding/10, which is 80 ms and 2 px with the
	 * defaults, so one sweep from 0 to 20 takes about 800 ms. The view is held weakly, so pending
	 * messages don't keep it alive.
	 */
	private static class ScrollHandler extends Handler {
		private WeakReference<GestureLockView> viewRef;
		private int delayMillis;
		private int stepSize;
		private int currentOffset;
		private final int stepCount = 10;

		public ScrollHandler(GestureLockView view) {
			viewRef = new WeakReference<GestureLockView>(view);
			if (viewRef.get() != null) {
				delayMillis = viewRef.get().animDuration / stepCount;
				stepSize = viewRef.get().padding / stepCount;
			}
		}

		@Override
		public void handleMessage(Message msg) {
			if (viewRef.get() != null) {
				int incrementValue = msg.what;
				currentOffset = incrementValue == 0 ? currentOffset + stepSize : currentOffset - stepSize;
				// Past padding the offset is clamped and the direction flips to shrinking; 20 + 2
				// becomes 20 with what 1. Below zero it is clamped to 0 and flips back to growing.
				if (currentOffset > viewRef.get().padding) {
					currentOffset = viewRef.get().padding;
					incrementValue = 1;
				}
				if (currentOffset < 0) {
					currentOffset = 0;
					incrementValue = 0;
				}
				viewRef.get().updateRect(currentOffset);
				// The loop stops once unlocked; resetToPosition starts it again.
				if (!viewRef.get().unlocked) {
					this.sendEmptyMessageDelayed(incrementValue, delayMillis);
				}
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (unlocked) {
			canvas.drawBitmap(rangeBitmap, origin.x, origin.y, null);
			// Once unlocked, the range bitmap is drawn at the circle's natural size and the key at
			// its snapped position with a fixed pixel offset.
			canvas.drawBitmap(keyBitmap, keyPoint.x - 3, keyPoint.y + 12, null);
			return;
		}
		if (origin != null) {
			canvas.drawBitmap(inRange ? rangeBitmap : circleBitmap, null, drawRect, null);
		}
		if (dragging) {
			if (touchPoint != null) {
				canvas.drawBitmap(keyBitmap, touchPoint.x - touchOffsetX, touchPoint.y - touchOffsetY, null);
			}
		} else if (keyPoint != null) {
			canvas.drawBitmap(keyBitmap, keyPoint.x, keyPoint.y, null);
		}
		// Each draw requests another frame; this is what makes drawRect changes from ScrollHandler
		// appear, since the handler never invalidates.
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		height = getMeasuredHeight();
		width = getMeasuredWidth();
		// Bitmap sizes are only read here, so placement and the distance helpers see real sizes
		// only after the first measure.
		keyHeight = keyBitmap.getHeight();
		keyWidth = keyBitmap.getWidth();
		circleHeight = circleBitmap.getHeight();
		circleWidth = circleBitmap.getWidth();
		getViewPoint();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (unlocked) {
			// After unlock the key can't be dragged again until resetToPosition.
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if (keyPoint != null) {
				int height = keyBitmap.getHeight();
				int width = keyBitmap.getWidth();
				touchPoint = new Point();
				touchPoint.x = (int) event.getX();
				touchPoint.y = (int) event.getY();
				// A drag starts only when the press lands inside the key's bounds.
				dragging = isInside(touchPoint, keyPoint, height, width);
				if (dragging) {
					touchOffsetX = touchPoint.x - keyPoint.x;
					touchOffsetY = touchPoint.y - keyPoint.y;
				}
			}
			break;
		}
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				touchPoint.x = (int) event.getX();
				touchPoint.y = (int) event.getY();
				Point point = new Point(touchPoint.x - touchOffsetX, touchPoint.y - touchOffsetY);
				double distance = centerDistance(origin, point);
				// Same overlap rule as distanceOutside: in range while the centers are within half
				// the summed heights.
				inRange = distance - (circleHeight + keyHeight) / 2.0 <= 0;
				unlocked = false;
				// Unlocks when the centers are within half the key width, using integer division;
				// a 60-px key must come within 30 px. The key is then moved so its center sits on
				// the circle's center.
				if (Math.abs(distance) <= keyWidth / 2) {
					unlocked = true;
					vibrator.vibrate(100L);
					this.keyPoint.x = this.origin.x + this.circleHeight / 2 - this.keyHeight / 2;
					this.keyPoint.y = this.origin.y + this.circleWidth / 2 - this.keyHeight / 2;
					if (unlockListener != null) unlockListener.onUnlock();
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Releasing before unlock drops the drag, so the key is drawn back at keyPoint, which
			// only moves on unlock.
			dragging = false;
			inRange = false;
			break;
		}
		return true;
	}

	public static interface UnlockListener {
		void onUnlock();
	}

	/**
	 * Also 1 to 16, stored zero-based, and only used the next time origin is null.
	 */
	public void setPosition(int selectedPosition) {
		if (selectedPosition <= 0 || selectedPosition > 16) return;
		this.selectedPosition = selectedPosition - 1;
	}

	public void setUnLockListener(UnlockListener unlockListener) {
		this.unlockListener = unlockListener;
	}
}
