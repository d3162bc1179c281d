/*
 * Keeps the set of selected positions beside the child views, which sit at the same indexes as the
 * adapter items. setAdapter and onDataChanged clear that set and rebuild all children through
 * fillTags. Taps go through toggle, which updates the set, the view's selected state and the
 * adapter callbacks together.
 */
package com.talleza.wallets.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talleza.wallets.adapter.FlowTagAdapter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * FlowLayout filled from a FlowTagAdapter: one child per item, built by the adapter's getView.
 * Tapping an enabled tag selects it (onItemSelected) or, when already selected, unselects it
 * (onItemUnselected). With setMaxSelectCount(1) a new tap moves the selection; with a larger limit
 * taps beyond it are ignored; -1, the default, sets no limit. The adapter's preset selection is
 * applied each time its data changes.
 */
public class TagFlowLayout extends FlowLayout implements FlowTagAdapter.OnDataChangedListener {

    private FlowTagAdapter adapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(FlowTagAdapter adapter) {
        this.adapter = adapter;
        // The adapter must be non-null, since it is used at once.
        adapter.setOnDataChangedListener(this);
        selected.clear();
        fillTags();
    }

    public void setMaxSelectCount(int count) {
        // A lower limit unselects tags until the selection fits it.
        if (count >= 0 && selected.size() > count) {
            // A HashSet does not iterate in tap order, so the tags dropped are not necessarily the
            // oldest ones; e.g. limit 1 with {2, 5} keeps one of them.
            Iterator<Integer> iterator = selected.iterator();
            while (selected.size() > count && iterator.hasNext()) {
                int position = iterator.next();
                iterator.remove();
                if (adapter != null && position < getChildCount()) {
                    adapter.onItemUnselected(position, getChildAt(position));
                }
            }
        }
        maxSelectCount = count;
    }

    @Override
    public void onDataChanged() {
        selected.clear();
        fillTags();
    }

    private void fillTags() {
        removeAllViews();
        // The preset is applied as is, without checking maxSelectCount.
        Set<Integer> preset = adapter.getSelectedPositions();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position, v);
                }
            });
            addView(tagView);
            if (preset.contains(i)) {
                selected.add(i);
                tagView.setSelected(true);
                adapter.onItemSelected(i, tagView);
            }
        }
    }

    private void toggle(int position, View tagView) {
        if (!tagView.isEnabled()) {
            return;
        }
        if (selected.contains(position)) {
            // Set.remove takes an Object, so the int is boxed and removed by value, not by index.
            selected.remove(position);
            tagView.setSelected(false);
            adapter.onItemUnselected(position, tagView);
            return;
        }
        // Single choice swaps: with {2} selected, tapping 4 unselects 2 first and leaves {4}.
        if (maxSelectCount == 1 && selected.size() == 1) {
            int old = selected.iterator().next();
            selected.clear();
            View oldView = getChildAt(old);
            oldView.setSelected(false);
            adapter.onItemUnselected(old, oldView);
        } else if (maxSelectCount >= 0 && selected.size() >= maxSelectCount) {
            return;
        }
        selected.add(position);
        tagView.setSelected(true);
        adapter.onItemSelected(position, tagView);
    }
}
