/*
 * Shows either a text value or a mask of asterisks, depending on a boolean in shared preferences,
 * and flips that boolean when tapped. The text is chosen on each draw: the mask while hidden,
 * otherwise the String stored in the view's tag, so callers must keep the real value in the tag.
 */
package com.talleza.wallets.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

public class HideAessetTextView extends AppCompatTextView {

    /**
     * Field initializers run after the superclass constructor, so getContext() is already set
     * here.
     */
    SharedPreferences prefs = getContext().getSharedPreferences("walletSetting", Context.MODE_PRIVATE);
    SharedPreferences.Editor prefsEditor = prefs.edit();

    private Paint paint;
    private final String hiddenText = "****";
    private View.OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            // Every instance that reads these preferences shows the new state on its next draw.
            prefsEditor.putBoolean("asset_hide", !prefs.getBoolean("asset_hide", false)).apply();
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        if (prefs.getBoolean("asset_hide", false)) {
            setText(hiddenText);
        } else {
            Object object = getTag();
            if (object != null) {
                // The tag must hold a String, or the cast throws.
                setText((String) object);
            }
        }
        super.onDraw(canvas);
    }


    public HideAessetTextView(Context context) {
        super(context);
        setOnClickListener(clickListener);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        paint.setTextAlign(Paint.Align.LEFT);
    }

    public HideAessetTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(clickListener);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
