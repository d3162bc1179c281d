/*
 * Lists the user's crowd assets through the shared ListFragment paging flow, using a
 * CrowdMineAssetLoader presenter. loadInitialData creates assetList and a CrowdMineAdapter over
 * it, then starts the first load. Each page arrives in showData, which replaces the rows on page
 * 1, appends later pages and advances the base class page counter. Unlike the crowd lists, this
 * fragment reads no arguments.
 */
package com.talleza.wallets.mvp.views.crowd.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.CrowdMineAdapter;
import com.talleza.wallets.mvp.model.crowd.CrowdMineAssetBean;
import com.talleza.wallets.mvp.presenter.b.CrowdMineAssetLoader;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListFragment;

import java.util.ArrayList;
import java.util.List;

public class CrowdMineFragment extends ListFragment<List<CrowdMineAssetBean>> {

    /**
     * Backing list for the adapter; it is null until loadInitialData runs.
     */
    List<CrowdMineAssetBean> assetList;

    @Override
    protected BaseListPresenter<List<CrowdMineAssetBean>> createPresenter() {
        return new CrowdMineAssetLoader(getActivity());
    }

    @Override
    protected void onLoadError(Throwable e) {
        showErrorView(e.getMessage());
    }

    @Override
    protected void showData(List<CrowdMineAssetBean> list, int page) {
        // An empty reply shows the no-more footer after page 1; on page 1 it clears the rows and
        // shows the empty message.
        if (list == null || list.size() == 0) {
            if (page != 1) {
                showNoMore();
            } else if (assetList != null) {
                assetList.clear();
                adapter.notifyDataSetChanged();
                showEmpty("还没有相关数据哦");
            }
            return;
        }

        if (page == 1) {
            assetList.clear();
        }

        // Advances only after a non-empty page; for example, a filled page 1 moves the counter to
        // 2.
        this.page++;

        assetList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void loadInitialData() {
        // Created before createAdapter so the adapter wraps this list.
        assetList = new ArrayList<>();
        recyclerView.setAdapter(createAdapter());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        refreshData();
    }

    @Override
    protected void initEvents() {
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.bg_main));
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new CrowdMineAdapter(assetList);
        return adapter;
    }
}
