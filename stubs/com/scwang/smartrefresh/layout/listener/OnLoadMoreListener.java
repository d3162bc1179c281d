/* Stand-in for SmartRefreshLayout (not served): called when the layout starts loading more.
 * Written from the callers. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
