/* Stand-in for CircleDialog (not served): how the dialog's title looks. Written from the callers. */
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class TitleParams {
    public int gravity = Gravity.CENTER;
}
