/*
 * Converts dp to whole screen pixels, rounding to the nearest by adding 0.5 before truncating.
 */
package com.callezo.captcha;

import android.content.Context;

/**
 * Unit conversion for the captcha views.
 */
class Utils {

    static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
