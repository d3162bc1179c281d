/* Stand-in for CircleDialog (not served): called with the inflated body view once the dialog is
 * built, so the caller can fill it in. Written from the callers. */
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnCreateBodyViewListener {
    void onCreateBodyView(View view);
}
