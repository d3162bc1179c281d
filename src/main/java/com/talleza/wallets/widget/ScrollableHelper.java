/*
 * Holds one replaceable reference to the current scrollable page and asks that page for its view
 * on every isTop call, so ScrollableLayout always sees the live scroll state.
 */
package com.talleza.wallets.widget;

import android.view.View;

/**
 * Knows which inner scrolling view ScrollableLayout currently works with, and whether that view is
 * scrolled to its top, so the layout can bring its header back only then.
 */
public class ScrollableHelper {

    private ScrollableChild currentChild;

    /**
     * A page that holds a vertically scrolling view (list, RecyclerView, ScrollView or WebView).
     */
    public interface ScrollableChild {
        View getScrollView();
    }

    public void setCurrentScrollableContainer(ScrollableChild child) {
        this.currentChild = child;
    }

    /**
     * True when there is no scrolling view yet or it cannot scroll further up.
     */
    public boolean isTop() {
        View view = currentChild != null ? currentChild.getScrollView() : null;
        // canScrollVertically(-1) is false once the view cannot scroll any further toward its
        // start; a missing child or view also counts as top.
        return view == null || !view.canScrollVertically(-1);
    }
}
