/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): told when a row starts and ends
 * being dragged. Written from the callers. */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;

public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
