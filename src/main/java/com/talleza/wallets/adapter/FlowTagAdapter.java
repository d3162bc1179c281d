/*
 * Abstract base that supplies items to a FlowLayout: a subclass builds one View per item in
 * getView, and getItem and getCount read the list passed to the constructor. Selection is kept as
 * a set of positions. Both selection setters replace that set and then call notifyDataChanged,
 * which passes the change on to the one registered listener if there is one.
 */
package com.talleza.wallets.adapter;

import android.util.Log;
import android.view.View;

import com.talleza.wallets.widget.FlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 流布局
 */
public abstract class FlowTagAdapter<T> {
    private OnDataChangedListener listener;
    @Deprecated
    private HashSet<Integer> selectedPositions = new HashSet<>();

    /**
     * May be null: getCount then reports zero.
     */
    private List<T> data;

    public FlowTagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public T getItem(int position) {
        return data.get(position);
    }

    @Deprecated
    public HashSet<Integer> getSelectedPositions() {
        // Returns the live field, so changes the caller makes to it alter the adapter's selection
        // without any notification.
        return selectedPositions;
    }

    public void onItemSelected(int position, View view) {
        Log.d("dev", "onSelected " + position);
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    @Deprecated
    public void setSelectedPositions(Set<Integer> set) {
        // Clearing first drops positions that are absent from the new set; a null set leaves
        // nothing selected but still notifies.
        selectedPositions.clear();
        if (set != null) {
            selectedPositions.addAll(set);
        }
        notifyDataChanged();
    }

    @Deprecated
    public void setSelectedPositionsArray(int... positions) {
        // Duplicates collapse, e.g. (2, 2, 5) becomes {2, 5}.
        HashSet<Integer> selectedPositionsHashSet = new HashSet<>();
        for (int pos : positions) {
            selectedPositionsHashSet.add(pos);
        }
        setSelectedPositions(selectedPositionsHashSet);
    }

    public boolean isEnabled(int position, T t) {
        // Every item reports false unless a subclass overrides this.
        return false;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public void onItemUnselected(int position, View view) {
        Log.d("dev", "unSelected " + position);
    }

    public void notifyDataChanged() {
        // With no listener registered, the change is dropped.
        if (listener != null)
            listener.onDataChanged();
    }

    public interface OnDataChangedListener {
        void onDataChanged();
    }

}
