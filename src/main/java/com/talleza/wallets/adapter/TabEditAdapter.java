/*
 * Each outer row binds a group title and builds a fresh four-column grid with a new
 * HomeTabItemAdapter over the group's tabs. Edit mode and the click wiring are therefore applied
 * anew on every bind. Taps on a tab arrive as item-child clicks from the inner adapter and are
 * passed up with the outer group position, the inner position and the tab.
 */
package com.talleza.wallets.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.home.HomeTabItem;
import com.talleza.wallets.mvp.model.home.HomeTabListBean;

import java.util.List;

/**
 * Groups of home tabs that can be added: each row is a group title over a four-column grid of its
 * tabs. In edit mode every tab shows the add badge, and a tap on a tab reports the group position,
 * the tab position within the group and the tab to the OnTabItemClickListener; outside edit mode
 * taps do nothing.
 */
public class TabEditAdapter extends BaseQuickAdapter<HomeTabListBean, BaseViewHolder> {

    private final OnTabItemClickListener listener;
    private boolean editMode;

    public interface OnTabItemClickListener {
        void onTabItemClick(int parentPosition, int childPosition, HomeTabItem itemBean);
    }

    public TabEditAdapter(List<HomeTabListBean> groups, OnTabItemClickListener listener) {
        super(R.layout.item_tab_edit_group, groups);
        this.listener = listener;
    }

    /**
     * Takes effect on the next bind; callers notify the adapter afterwards.
     */
    public void setEditMode(boolean editMode) {
        // Only the flag changes. Rows already bound keep their inner adapter, with the old badge
        // state, until the adapter is notified.
        this.editMode = editMode;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeTabListBean item) {
        helper.setText(R.id.tv_title, item.getName());
        RecyclerView tabList = helper.getView(R.id.rv_tab_list);
        tabList.setLayoutManager(new GridLayoutManager(mContext, 4));
        HomeTabItemAdapter tabAdapter = new HomeTabItemAdapter(item.getList());
        tabAdapter.setShowAdd(editMode);
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only child clicks on R.id.ll_content count. editMode is read at tap time, so
                // leaving edit mode stops reports even before a rebind.
                if (!editMode || listener == null || view.getId() != R.id.ll_content) {
                    return;
                }
                // The row position is read at tap time, so it is still right after rows moved.
                int parentPosition = helper.getAdapterPosition() - getHeaderLayoutCount();
                listener.onTabItemClick(parentPosition, position, item.getList().get(position));
            }
        });
        tabList.setAdapter(tabAdapter);
    }
}
