/* Stand-in for CircleDialog (not served): lets the caller change the dialog parameters before the
 * dialog is built. Written from the callers. */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public interface ConfigDialog {
    void onConfig(DialogParams params);
}
