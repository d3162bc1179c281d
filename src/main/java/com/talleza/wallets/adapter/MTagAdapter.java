/*
 * Base class for spec-value tags in a FlowLayout. getView inflates a fresh spec item view for each
 * tag, finds its value TextView and hands both, with the index and item, to the subclass's
 * bindItem.
 */
package com.talleza.wallets.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.widget.FlowLayout;

import java.util.List;

/**
 * Tag adapter for the values of one spec group: every tag is the spec value layout, and a subclass
 * fills and styles it in bindItem. The group position and the listener are kept for subclasses,
 * which report taps as (group position, tag index).
 */
public abstract class MTagAdapter<T> extends FlowTagAdapter<T> {

    protected final Activity activity;
    protected final int groupPosition;
    protected final OnTagSelectListener listener;

    public interface OnTagSelectListener {
        void onTagSelected(int typePosition, int localPosition);
    }

    public MTagAdapter(List<T> list, Activity activity, int groupPosition, OnTagSelectListener listener) {
        super(list);
        this.activity = activity;
        this.groupPosition = groupPosition;
        this.listener = listener;
    }

    /**
     * Package-private, so only subclasses in this package can implement it. It must set the text,
     * the styling and any click handling, since getView adds none.
     */
    abstract void bindItem(View view, TextView tv, int index, T item);

    @Override
    public View getView(FlowLayout parent, int position, T item) {
        View view = activity.getLayoutInflater().inflate(R.layout.item_popup_specs_item, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_value);
        bindItem(view, tv, position, item);
        return view;
    }
}
