/* Stand-in for CircleDialog (not served): how a dialog button looks. Written from the callers. */
package com.mylhyl.circledialog.params;

public class ButtonParams {
    /** Text colour (ARGB). */
    public int textColor = 0xFF007AFF;
}
