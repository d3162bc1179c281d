/* Stand-in for AndPermission 2.0.0-rc (not served in this API): with(context) starts a Request
 * that checks the asked permissions against the Context (ContextCompat.checkSelfPermission) and
 * calls onGranted when all are held, otherwise onDenied with the missing ones. It does not ask
 * the user. Written from the callers. */
package com.yanzhenjie.permission;

import android.content.Context;

public final class AndPermission {

    private AndPermission() {
    }

    public static Request with(Context context) {
        return new Request(context);
    }
}
