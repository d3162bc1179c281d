/* Stand-in for viewpagerlib (not served): fills the view of one page with its item.
 * Written from the callers. */
package com.zhengsr.viewpagerlib.callback;

import android.view.View;

public interface PageHelperListener<T> {
    void getItemView(View view, T data);
}
