/*
 * Drives the drag-to-reorder tab editor grid. Adapter position 7 is a fixed center row spanning
 * the whole grid, and every other position shows a tab with its icon, localized name and optional
 * badges. A long press starts an ItemTouchHelper drag, and the holders pass drag start and end to
 * the OnItemDragListener. onItemMove reorders the shared tabs list in place and reports the moves,
 * so the list's entry at index 7 is counted but never bound. Taps go through TabClickListener to
 * the registered OnItemClickListener.
 */
package com.talleza.wallets.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.talleza.utilslibrary.ImageLoader;
import com.talleza.utilslibrary.business.SettingStore;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.home.HomeTabItem;
import com.talleza.wallets.util.drag.OnDragVHListener;
import com.talleza.wallets.util.drag.OnItemMoveListener;

import java.util.List;

public class HomeTabItemEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {
    private final Context context;
    private LayoutInflater inflater;
    /**
     * startDrag is called on this helper from each tab's long-press listener, so drags begin only
     * on a long press of the content area.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * The list is held by reference; onItemMove reorders this same list, so whoever passed it in
     * sees the new order.
     */
    private List<HomeTabItem> tabs;
    private final OnItemDragListener dragListener;
    /**
     * Package-private so TabClickListener can read it when a tab is tapped.
     */
    OnItemClickListener itemClickListener;
    private boolean showClear;
    private boolean showAdd;

    public HomeTabItemEditAdapter(Context context, ItemTouchHelper itemTouchHelper, List<HomeTabItem> tabs, OnItemDragListener dragListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.itemTouchHelper = itemTouchHelper;
        this.tabs = tabs;
        this.dragListener = dragListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShowClear(boolean showClear) {
        this.showClear = showClear;
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid instead of failing.
        return tabs != null ? tabs.size() : 0;
    }

    // Position 7 is the full-width center row between the tab groups
    @Override
    public int getItemViewType(int position) {
        // Type 0 makes onCreateViewHolder build the center layout; type 1 builds a tab.
        return position == 7 ? 0 : 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The cast needs a GridLayoutManager to be set on the RecyclerView before this adapter is
        // attached; any other manager throws ClassCastException.
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 7) {
                    // The center row takes the whole span count, for example 4 with 4 columns, so
                    // it always sits on its own line.
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The center row binds nothing, since its layout is static.
        if (position != 7) {
            if (holder instanceof TabViewHolder) {
                TabViewHolder tabHolder = (TabViewHolder) holder;
                HomeTabItem item = tabs.get(position);
                (item.getId() == 9999 ? ImageLoader.with(context).load(R.mipmap.ic_home_tab_more)
                        : ImageLoader.with(context).load(item.getLogo()))
                        .placeholder(R.mipmap.holder_bg_store_goods).into(tabHolder.iconView);
                String language = new SettingStore(context).getString("multi_language", "zh");
                if (!TextUtils.isEmpty(language) && !"zh".equals(language)) {
                    tabHolder.nameView.setText(item.getEn_name());
                } else {
                    tabHolder.nameView.setText(item.getName());
                }
                // Badges are reset before the flags are applied because holders are recycled
                // between tabs.
                tabHolder.clearView.setVisibility(View.GONE);
                tabHolder.addView.setVisibility(View.GONE);
                if (showAdd) {
                    tabHolder.addView.setVisibility(View.VISIBLE);
                }
                if (showClear) {
                    tabHolder.clearView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0: {
                View view = inflater.inflate(R.layout.activity_tab_edit_center, parent, false);
                holder = new EditCenterViewHolder(view);
                break;
            }
            case 1: {
                View view = inflater.inflate(R.layout.item_home_tab, parent, false);
                final TabViewHolder tabViewHolder = new TabViewHolder(view);
                // Listeners are set once per holder; TabClickListener reads the position at tap
                // time, so it stays correct after the holder is moved.
                tabViewHolder.contentView.setOnClickListener(new TabClickListener(this, tabViewHolder));
                tabViewHolder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press so the click listener does not
                        // also fire when the finger lifts.
                        itemTouchHelper.startDrag(tabViewHolder);
                        return true;
                    }
                });
                holder = tabViewHolder;
                break;
            }
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Remove and add work on list indices equal to the adapter positions; the insert index
        // refers to the list after removal, so moving 2 to 5 leaves the item at index 5.
        HomeTabItem tab = tabs.get(fromPosition);
        tabs.remove(fromPosition);
        // Shift of the center row when an item crosses it
        int bias = 0;
        // bias picks the extra move reported at the center: 0 when both positions are on the same
        // side or either is 7, -1 for a move from after 7 to before it (reports 6 to 7), and 1 for
        // the opposite direction (reports 8 to 7).
        if (fromPosition > 7 && toPosition > 7 || fromPosition < 7 && toPosition < 7) {
            bias = 0;
        } else if (fromPosition > 7 && toPosition < 7) {
            bias = -1;
        } else if (fromPosition < 7 && toPosition > 7) {
            bias = 1;
        }
        tabs.add(toPosition, tab);
        // The center move is reported only when the list reaches past index 7.
        if (tabs.size() > 7) {
            notifyItemMoved(7 + bias, 7);
        }
        // The dragged tab's own move is reported last, after the center adjustment.
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Caches a tab's views once so binding skips repeated lookups; its drag callbacks pass the
     * holder and its current adapter position to dragListener.
     */
    class TabViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {

        private final View contentView;
        private final View clearView;
        private final TextView nameView;
        private final ImageView iconView;
        private final View addView;

        public TabViewHolder(View view) {
            super(view);
            contentView = view.findViewById(R.id.ll_content);
            clearView = view.findViewById(R.id.iv_clear);
            addView = view.findViewById(R.id.iv_add);
            nameView = (TextView) view.findViewById(R.id.iv_tab_name);
            iconView = (ImageView) view.findViewById(R.id.iv_tab_icon);
        }

        @Override
        public void onItemFinish() {
            dragListener.onItemDragEnd(this, getAdapterPosition());
        }

        @Override
        public void onItemSelected() {
            dragListener.onItemDragStart(this, getAdapterPosition());
        }
    }

    /**
     * Holder for the static center row; it keeps no view references because nothing is bound to
     * it.
     */
    class EditCenterViewHolder extends RecyclerView.ViewHolder {
        public EditCenterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
