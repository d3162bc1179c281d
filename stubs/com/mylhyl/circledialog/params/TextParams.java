/* Stand-in for CircleDialog (not served): how the dialog's message text looks. Written from the
 * callers. */
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class TextParams {
    public int gravity = Gravity.CENTER;
    /** Left, top, right and bottom padding in pixels; null keeps the default. */
    public int[] padding;
    /** Text colour (ARGB). */
    public int textColor = 0xFF333333;
}
