/* Stand-in for EaseUI's EaseSmileUtils (the app's EaseUI module is missing): turns message text into a Spannable for
 * a TextView. The stand-in ships no emoji images, so the text keeps its emoji codes as written. */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text != null ? text : "");
    }
}
