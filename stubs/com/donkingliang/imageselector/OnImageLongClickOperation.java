/* Stand-in for ImageSelector (not served; the app's fork): what a long press on a previewed
 * picture does; true when it handled the press. Written from the callers. */
package com.donkingliang.imageselector;

import android.content.Context;

public interface OnImageLongClickOperation {
    boolean onImageLongClick(Context context, int position, String path);
}
