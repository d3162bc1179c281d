/*
 * Loads the filter entries for one store through StoreFilterPresenter and shows them in a single
 * vertical list. The list neither pages nor refreshes. newInstance stores the store id as an
 * argument. loadInitialData hands that id to the presenter, builds filterList and its adapter,
 * shifts the list 30dp down, then calls refreshData. showData replaces the list contents with each
 * response.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.fujianlian.klinechart.utils.ViewUtil;
import com.talleza.wallets.adapter.StoreMainFilterAdapter;
import com.talleza.wallets.mvp.model.store.StoreMainFilterBean;
import com.talleza.wallets.mvp.presenter.stroes.store.BaseListPresenter;
import com.talleza.wallets.mvp.presenter.stroes.store.StoreFilterPresenter;
import com.talleza.wallets.mvp.views.megastore.ui.base.ListFragment;

import java.util.ArrayList;
import java.util.List;

public class StoreMainFilterFragment extends ListFragment<List<StoreMainFilterBean>> {

    /**
     * The adapter holds this same list, so showData refills it in place.
     */
    private ArrayList<StoreMainFilterBean> filterList;

    public static StoreMainFilterFragment newInstance(int storeId) {
        StoreMainFilterFragment fragment = new StoreMainFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("store_id", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseListPresenter<List<StoreMainFilterBean>> createPresenter() {
        return new StoreFilterPresenter(activity);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Called from loadInitialData after filterList is created, so the adapter wraps a non-null
        // list.
        return new StoreMainFilterAdapter(filterList);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void showData(List<StoreMainFilterBean> data, int curPage) {
        // A null response leaves the current entries alone. curPage is ignored because each
        // response is the whole list.
        if (data != null) {
            filterList.clear();
            filterList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onLoadError(Throwable e) {

    }

    @Override
    protected void loadInitialData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to 0 when the argument is absent.
            int storeId = bundle.getInt("store_id");

            ((StoreFilterPresenter) presenter).setFilterId(storeId);
        }
        filterList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Refresh and load-more are both disabled, so the refreshData call at the end is the only
        // load.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Adds a top margin of 30dp, converted to pixels with ViewUtil.Dp2Px, and fills the parent
        // in both directions.
        params.setMargins(0, ViewUtil.Dp2Px(activity, 30.0F), 0, 0);
        refreshLayout.setLayoutParams(params);

        refreshData();
    }

}
