/*
 * Narrows HalfRoundImageView to one shape: only the plain-context constructor calls
 * setShapeType(1), while the two layout constructors pass straight to the super class and leave
 * the shape to the attributes.
 */
package com.talleza.wallets.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round image (avatars, asset logos): a HalfRoundImageView of the circle shape. From a layout the
 * shape attributes apply, whose default is the circle too.
 */
public class RoundImageView extends HalfRoundImageView {

    public RoundImageView(Context context) {
        super(context);
        setShapeType(1);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
