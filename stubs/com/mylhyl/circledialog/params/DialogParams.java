/* Stand-in for CircleDialog (not served): the dialog window's settings. Written from the callers. */
package com.mylhyl.circledialog.params;

public class DialogParams {
    /** Style resource of the window's enter and exit animations; 0 keeps the default. */
    public int animStyle;
}
