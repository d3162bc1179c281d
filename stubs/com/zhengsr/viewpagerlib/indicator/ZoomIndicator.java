/* Stand-in for viewpagerlib (not served): a row of page dots for a GlideViewPager; the pager adds
 * the dots and enlarges the current one. Written from the callers. */
package com.zhengsr.viewpagerlib.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class ZoomIndicator extends LinearLayout {

    public ZoomIndicator(Context context) {
        this(context, null);
    }

    public ZoomIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }
}
