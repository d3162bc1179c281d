/* Stand-in for the fingerprint SDK com.shanjing.fingerprint (origin unknown, not served): the
 * dialog asking the user to touch the sensor, with a cancel button. Written from the callers. */
package com.shanjing.fingerprint;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class FingerprintDialog {

    private final AlertDialog dialog;

    FingerprintDialog(Context context, final Runnable onCancel) {
        dialog = new AlertDialog.Builder(context)
                .setMessage("Touch the fingerprint sensor")
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onCancel.run();
                    }
                })
                .create();
    }

    void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
