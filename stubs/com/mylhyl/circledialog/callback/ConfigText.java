/* Stand-in for CircleDialog (not served): lets the caller change the text parameters before the
 * dialog is built. Written from the callers. */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TextParams;

public interface ConfigText {
    void onConfig(TextParams params);
}
