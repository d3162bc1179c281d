/* Stand-in for EaseUI's EaseImageView (the app's EaseUI module is missing): an ImageView that can draw its picture
 * cut to a circle (shape type 1, also read from the layout attribute ease_shape_type) or to a rounded rectangle
 * (shape type 2). */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EaseImageView extends ImageView {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";
    private final Path clip = new Path();
    private int shapeType;

    public EaseImageView(Context context) {
        super(context);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            shapeType = attrs.getAttributeIntValue(RES_AUTO, "ease_shape_type", 0);
        }
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shapeType == 1 || shapeType == 2) {
            clip.reset();
            RectF bounds = new RectF(0, 0, getWidth(), getHeight());
            if (shapeType == 1) {
                clip.addOval(bounds, Path.Direction.CW);
            } else {
                // The corner radius is always an eighth of the shorter side: an 80 by 48 px view
                // gets 6 px corners. EaseUI's view takes the radius from its ease_radius
                // attribute, which this stub never reads.
                float radius = Math.min(getWidth(), getHeight()) / 8f;
                clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            }
            canvas.save();
            canvas.clipPath(clip);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
