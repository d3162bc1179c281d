/*
 * Shows the same crowd list through the shared ListFragment base, which handles paging and hands
 * each page to showData. showData keeps crowdList in step with a CrowdItemAdapter. loadInitialData
 * creates the list and adapter, passes the "crowdFragmentType" argument to the CrowdListLoader
 * presenter and starts the first load.
 */
package com.talleza.wallets.mvp.views.crowd.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.CrowdItemAdapter;
import com.talleza.wallets.mvp.model.crowd.CrowdListItemBean;
import com.talleza.wallets.mvp.presenter.b.CrowdListLoader;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListFragment;

import java.util.ArrayList;
import java.util.List;

public class CrowdFragment2 extends ListFragment<List<CrowdListItemBean>> {

    /**
     * Backing list for the adapter; it is created in loadInitialData and is null until then.
     */
    List<CrowdListItemBean> crowdList;

    @Override
    protected BaseListPresenter<List<CrowdListItemBean>> createPresenter() {
        return new CrowdListLoader(getActivity());
    }

    @Override
    protected void onLoadError(Throwable e) {
        showErrorView(e.getMessage());
    }

    @Override
    protected void showData(List<CrowdListItemBean> list, int page) {
        // An empty reply shows the no-more footer on later pages; on page 1 it clears the old rows
        // and shows the empty message.
        if (list == null || list.size() == 0) {
            if (page != 1) {
                showNoMore();
            } else if (crowdList != null) {
                crowdList.clear();
                adapter.notifyDataSetChanged();
                showEmpty("还没有相关数据哦");
            }
            return;
        }

        // Page 1 replaces the rows; later pages are appended.
        if (page == 1) {
            crowdList.clear();
        }

        // The base class page counter advances only after a non-empty page, so an empty reply
        // leaves it unchanged.
        this.page++;
        crowdList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void loadInitialData() {
        // The list must exist before createAdapter, which wraps it.
        crowdList = new ArrayList<>();
        recyclerView.setAdapter(createAdapter());
        Bundle arguments = getArguments();
        // Without arguments the page type is never set and no load starts.
        if (arguments != null) {
            int crowdPageType = arguments.getInt("crowdFragmentType", -1);
            ((CrowdListLoader) presenter).setPageType(crowdPageType);
            refreshData();
        }
    }

    @Override
    protected void initEvents() {
        recyclerView.setPadding(0, (int) activity.getResources().getDimension(R.dimen.x20), 0, 0);
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.bg_main));
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new CrowdItemAdapter(crowdList);
        return adapter;
    }
}
