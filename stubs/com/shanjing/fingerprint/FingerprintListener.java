/* Stand-in for the fingerprint SDK com.shanjing.fingerprint (origin unknown, not served): told
 * how a fingerprint check went. Written from the callers. */
package com.shanjing.fingerprint;

public interface FingerprintListener {
    void onSucceeded();

    void onFailed();

    void onAttemptFailed(FingerprintDialog dialog);

    void onDialogEvent(FingerprintDialog dialog);

    void onCancel();

    void onStartError();

    void onNoFingerprintEnrolled();
}
