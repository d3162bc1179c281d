/*
 * Supplies the rows of a popup option list from a fixed string array. The selected row is marked
 * with a visible line and a highlight color, and the other rows are dimmed. Rows reuse their views
 * through a holder kept in the view tag. Each bind attaches a PopupClickListener that updates
 * selectedPosition, refreshes the list and reports the choice to the OnItemSelectedListener.
 */
package com.talleza.wallets.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talleza.wallets.R;

public class KLinePopupAdapter extends BaseAdapter {
    private final Context context;
    private final String[] items;
    /**
     * Package-private, like listener, so PopupClickListener can change and read it.
     */
    int selectedPosition;
    final OnItemSelectedListener listener;

    public KLinePopupAdapter(Context context, String[] items, int selected, OnItemSelectedListener listener) {
        this.context = context;
        this.items = items;
        selectedPosition = selected;
        this.listener = listener;
    }

    /**
     * Only stores the index; notifyDataSetChanged is needed before the highlight moves.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // items must not be null, or this count and every row lookup throw.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        PopupItemHolder holder = null;
        if (convertView == null) {
            holder = new PopupItemHolder();
            // The context must be an Activity, or this cast throws ClassCastException.
            view = ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.layout_popu_kline_item, null);
            holder.nameView = (TextView) view.findViewById(R.id.tv_item);
            holder.lineView = view.findViewById(R.id.line);
            holder.containerView = view.findViewById(R.id.ll_content);
            view.setTag(holder);
        } else {
            view = convertView;
            // A reused row already carries the holder set as its tag when it was first inflated.
            holder = (PopupItemHolder) convertView.getTag();
        }

        holder.nameView.setText(items[position]);

        // Both branches set the line and the color because a reused row may still show the other
        // state.
        if (selectedPosition == position) {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.blue_market_leb_text_select));
        } else {
            holder.lineView.setVisibility(View.GONE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.n_gray_market_text));
        }

        // A new listener on every bind captures the position of the row now shown in this reused
        // view.
        holder.containerView.setOnClickListener(new PopupClickListener(this, position));
        return view;
    }

    class PopupItemHolder {
        public TextView nameView;
        public View lineView;
        public View containerView;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
