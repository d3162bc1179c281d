/*
 * Lists market status rows handed in through the fragment arguments, with no network load of its
 * own. Pull-to-refresh and load-more are turned off, so showData is reached only from
 * loadInitialData with page 1. The adapter wraps the same dataList that showData changes, which is
 * why notifyDataSetChanged alone refreshes the list. Tapping a row opens KLineDetailActivity for
 * that row's asset.
 */
package com.talleza.wallets.mvp.views.market.fragments;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.MarketStatusAdapter;
import com.talleza.wallets.mvp.model.market.MarketStatusBean;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.views.market.activity.KLineDetailActivity;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListFragment;

import java.util.ArrayList;

public class MarketFragment2 extends ListFragment<ArrayList<MarketStatusBean>> {
    /**
     * Owned by this fragment and shared by reference with the adapter; it must never be swapped
     * for a new list after createAdapter.
     */
    ArrayList<MarketStatusBean> dataList;

    private String title;

    @Override
    protected BaseListPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onLoadError(Throwable e) {
        // Shows the throwable's message, which may be null for exceptions created without one.
        showErrorView(e.getMessage());
    }

    @Override
    public void showData(ArrayList<MarketStatusBean> data, int pageNum) {
        // A non-empty page replaces the list when it is page 1 and is appended otherwise, and the
        // inherited page counter advances.
        if (data != null && data.size() != 0) {
            if (pageNum == 1) {
                dataList.clear();
            }
            page++;
            dataList.addAll(data);
        } else {
            // An empty result after page 1 means the end of the data, so the list is kept and only
            // the no-more state is shown.
            if (pageNum != 1) {
                showNoMore();
                return;
            }
            // On page 1 an empty result empties the list; the null check covers a call made before
            // loadInitialData has created it.
            if (dataList == null) {
                return;
            } else {
                dataList.clear();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void loadInitialData() {
        // Must be created before createAdapter, which hands this list to MarketStatusAdapter.
        dataList = new ArrayList<>();
        recyclerView.setAdapter(createAdapter());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes dataList directly, which matches the adapter rows
                // because both use the same list.
                MarketStatusBean statusBean = dataList.get(position);

                if (statusBean == null) {
                    return;
                }

                Intent intent = new Intent(getActivity(), KLineDetailActivity.class);
                // Passes the asset abbreviation, not the status bean, as the only extra the detail
                // screen receives.
                intent.putExtra("EXTRA_CODE_PAIRE",
                        statusBean.getAssetAbbr());
                startActivity(intent);
            }
        });

        if (getArguments() != null) {
            // Raw list from the "datas" argument; if it is missing, showData treats null as an
            // empty page 1 and the list stays empty.
            ArrayList list = getArguments().getParcelableArrayList("datas");
            title = getArguments().getString("title");
            showData(list, 1);
        }

    }

    @Override
    protected void initEvents() {
        // Both gestures are disabled, because the data comes only from the arguments.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new MarketStatusAdapter(dataList);
        return adapter;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_market_layout;
    }
}
