package com.talleza.wallets.mvp.views.crowd.fragment;

import android.view.View;

import com.a.a.a.a.c_2;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.CrowdMineAssetAdapter;
import com.talleza.wallets.mvp.model.crowd.CrowdMineAssetBean;
import com.talleza.wallets.mvp.presenter.crowd.CrowdMineAssetPresenter;
import com.talleza.wallets.mvp.presenter.stroes.base.ListPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListFragment;

import java.util.ArrayList;
import java.util.List;

public class CrowdMineFragment extends ListFragment<List<CrowdMineAssetBean>> {

    List<CrowdMineAssetBean> assetList;

    @Override
    protected ListPresenter<List<CrowdMineAssetBean>> createPresenter() {
        return new CrowdMineAssetPresenter(getActivity());
    }

    @Override
    protected void showError(Throwable e) {
        showErrorView(e.getMessage());
    }

    @Override
    protected void showData(List<CrowdMineAssetBean> list, int page) {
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

        this.page++;

        assetList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void loadInitialData() {
        assetList = new ArrayList<>();
        recyclerView.setAdapter(createAdapter());
        adapter.a(new c_2.b_2() {
            @Override
            public void a(c_2 adapter, View view, int position) {

            }
        });
        refreshData();
    }

    @Override
    protected void initEvents() {
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.bg_main));
    }

    @Override
    protected c_2 createAdapter() {
        adapter = new CrowdMineAssetAdapter(assetList);
        return adapter;
    }
}
