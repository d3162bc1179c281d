/* Stand-in for the fingerprint SDK com.shanjing.fingerprint (origin unknown, not served):
 * Builder(activity).setListener(l).build() starts a check with the system FingerprintManager,
 * showing a FingerprintDialog. The sensor is a device: where it is missing or holds no
 * fingerprint the listener hears onNoFingerprintEnrolled. Written from the callers. */
package com.shanjing.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

public class FingerprintVerifier {

    private final Activity activity;
    private final FingerprintListener listener;
    private CancellationSignal cancellationSignal;
    private FingerprintDialog dialog;
    private boolean cancelled;

    private FingerprintVerifier(Activity activity, FingerprintListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public static class Builder {
        private final Activity activity;
        private FingerprintListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setListener(FingerprintListener listener) {
            this.listener = listener;
            return this;
        }

        /** Makes the verifier and starts the check. */
        public FingerprintVerifier build() {
            FingerprintVerifier verifier = new FingerprintVerifier(activity, listener);
            verifier.start();
            return verifier;
        }
    }

    /** Stops a running check and closes its dialog (the listener is not called). */
    public void cancel() {
        cancelled = true;
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @SuppressWarnings("deprecation")
    private void start() {
        FingerprintManager manager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE) : null;
        try {
            if (manager == null || !manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
                listener.onNoFingerprintEnrolled();
                return;
            }
            dialog = new FingerprintDialog(activity, new Runnable() {
                @Override
                public void run() {
                    listener.onDialogEvent(dialog);
                    cancel();
                    listener.onCancel();
                }
            });
            cancellationSignal = new CancellationSignal();
            manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    dialog.dismiss();
                    listener.onSucceeded();
                }

                @Override
                public void onAuthenticationFailed() {
                    listener.onAttemptFailed(dialog);
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    dialog.dismiss();
                    if (cancelled) {
                        // Ended by cancel(): the listener was told already, or the app itself asked.
                        return;
                    }
                    if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED
                            || errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                        listener.onCancel();
                    } else {
                        listener.onFailed();
                    }
                }
            }, null);
            dialog.show();
        } catch (SecurityException e) {
            // No permission to use the sensor.
            listener.onStartError();
        }
    }
}
