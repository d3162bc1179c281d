/*
 * Shows filter groups, each a titled flow of selectable tags built from a map with "title" and
 * "value" entries. Every bind gives the row a new FilterValueAdapter and resets the toggle to
 * collapsed. Once the tags are laid out, the row checks whether they need more than three lines
 * and shows the expand toggle and icon only in that case; FilterExpandClickListener then switches
 * between three lines and all lines. Selecting or deselecting a tag restyles it and reports the
 * group index and value index to OnFilterSelectListener.
 */
package com.talleza.wallets.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.store.FilterBean;
import com.talleza.wallets.widget.FlowLayout;
import com.talleza.wallets.widget.TagFlowLayout;

import java.util.List;
import java.util.Map;

/**
 * 筛选adapter
 */
public class GoodsFilterAdapter extends RecyclerView.Adapter<GoodsFilterAdapter.FilterViewHolder> {

    private final Activity activity;
    private final List<Map<String, Object>> items;
    private final OnFilterSelectListener listener;

    public GoodsFilterAdapter(Activity activity, List<Map<String, Object>> items, OnFilterSelectListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_goods_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(final FilterViewHolder holder, final int position) {
        Map<String, Object> current = items.get(position);
        String title = String.valueOf(current.get("title"));
        if (!TextUtils.isEmpty(title)) {
            holder.titleView.setText(title);
        }

        // "value" must be a List. Its elements are shown as tags when they are BrandListsBean (by
        // name) or String; any other type shows a blank tag.
        List<Object> values = (List<Object>) current.get("value");
        FilterValueAdapter adapter = new FilterValueAdapter(values, position);
        holder.tagLayout.setAdapter(adapter);
        // The tag is reset to 0 (collapsed) because a recycled holder may still carry 1 from an
        // expanded row, and FilterExpandClickListener reads this tag.
        holder.toggleView.setTag(0);
        //监听 UI 布局
        holder.tagLayout.post(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int visiable;
                        // With five lines of tags, the row is capped at three and the toggle and
                        // icon appear; with two lines, both stay hidden. The line limit is only
                        // ever lowered here.
                        if (holder.tagLayout.getTotalLine() > 3) {
                            holder.tagLayout.setMaxLine(3);
                            visiable = View.VISIBLE;
                        } else {
                            visiable = View.GONE;
                        }
                        holder.toggleView.setVisibility(visiable);
                        holder.statusView.setVisibility(visiable);
                    }
                });
            }
        });

        // A new listener is bound to this holder on every bind.
        holder.toggleView.setOnClickListener(new FilterExpandClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TagFlowLayout tagLayout;
        TextView toggleView;
        ImageView statusView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            tagLayout = itemView.findViewById(R.id.fl_filter);
            toggleView = itemView.findViewById(R.id.tv_all);
            statusView = itemView.findViewById(R.id.iv_status);
        }
    }

    /**
     * Builds the tag views for one group. groupIndex is the row position captured at bind and is
     * sent with every selection change.
     */
    class FilterValueAdapter extends FlowTagAdapter {

        private final int groupIndex;

        public FilterValueAdapter(List list, int groupIndex) {
            super(list);
            this.groupIndex = groupIndex;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            // A fresh view is inflated for every tag with the activity's inflater; views are not
            // reused.
            View itemLayout = activity.getLayoutInflater().inflate(R.layout.item_goods_filter_item, parent, false);
            TextView textView = itemLayout.findViewById(R.id.tv_value);
            if (o != null) {
                if (o instanceof FilterBean.BrandListsBean) {
                    String name = ((FilterBean.BrandListsBean) o).getName();
                    textView.setText(name);
                } else if (o instanceof String) {
                    String name = String.valueOf(o);
                    textView.setText(name);
                }
            }
            return itemLayout;
        }

        @Override
        public void onItemSelected(int position, View view) {
            super.onItemSelected(position, view);
            TextView textView = view.findViewById(R.id.tv_value);
            textView.setBackgroundResource(R.drawable.store_filter_select);
            textView.setTextColor(activity.getResources().getColor(R.color.white));
            if (listener != null) {
                listener.onFilterSelected(groupIndex, position);
            }
        }

        @Override
        public void onItemUnselected(int position, View view) {
            super.onItemUnselected(position, view);
            TextView textView = view.findViewById(R.id.tv_value);
            textView.setBackgroundResource(R.drawable.store_filter_normal);
            textView.setTextColor(activity.getResources().getColor(R.color.text_color_tier_two));
            if (listener != null) {
                listener.onFilterDeselected(groupIndex, position);
            }
        }
    }

    /**
     * groupIndex is the filter row's position, and valueIndex is the tag's index within that row's
     * "value" list.
     */
    public interface OnFilterSelectListener {

        void onFilterSelected(int groupIndex, int valueIndex);

        void onFilterDeselected(int groupIndex, int valueIndex);
    }
}
