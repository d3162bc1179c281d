/* Stand-in for KLineChart (not served): converts density-independent pixels to pixels.
 * Written from the callers. */
package com.github.fujianlian.klinechart.utils;

import android.content.Context;

public final class ViewUtil {

    private ViewUtil() {
    }

    public static int Dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
