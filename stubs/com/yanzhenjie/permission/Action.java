/* Stand-in for AndPermission 2.0.0-rc (not served in this API): told which permissions were
 * granted or denied. Written from the callers. */
package com.yanzhenjie.permission;

import java.util.List;

public interface Action {
    void onAction(List<String> permissions);
}
