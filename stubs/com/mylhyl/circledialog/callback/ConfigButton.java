/* Stand-in for CircleDialog (not served): lets the caller change the button parameters before the
 * dialog is built. Written from the callers. */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public interface ConfigButton {
    void onConfig(ButtonParams params);
}
