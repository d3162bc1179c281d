/* Stand-in for CircleDialog (not served): lets the caller change the title parameters before the
 * dialog is built. Written from the callers. */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TitleParams;

public interface ConfigTitle {
    void onConfig(TitleParams params);
}
