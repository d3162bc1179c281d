/*
 * Shows one paged list of pre-sale projects for a given type, with pull-to-refresh and load-more.
 * newInstance stores the type in the arguments; initViews reads it, builds the adapter over the
 * fragment's own project list and wires refresh, paging and item clicks. initData creates the
 * presenter and asks for page 1, and results return through onProjectsLoaded, which replaces the
 * list on page 1, appends otherwise, and switches between the list and the empty view.
 */
package com.talleza.wallets.mvp.views.megastore;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.CrowUpListAdapter;
import com.talleza.wallets.base.BaseAppFragment;
import com.talleza.wallets.mvp.model.store.CrowUpProjectBean;
import com.talleza.wallets.mvp.presenter.stroes.store.AdvanceSalePresenter;
import com.talleza.wallets.util.StoreRouteUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AdvanceSaleFragment extends BaseAppFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private CrowUpListAdapter adapter;

    private AdvanceSalePresenter presenter;

    private int type;
    private boolean isSpecialType;
    /**
     * Owned here and passed to the adapter, then changed in place so notifyDataSetChanged picks up
     * the changes.
     */
    private List<CrowUpProjectBean> projects = new ArrayList<>();
    private View emptyView;

    /**
     * One-based page counter: refresh resets it to 1, load-more raises it before each request.
     */
    private int page = 1;


    public static AdvanceSaleFragment newInstance(int type) {
        AdvanceSaleFragment fragment = new AdvanceSaleFragment();
        Bundle args = new Bundle();
        // initViews reads this key back, so the type must be supplied through here.
        args.putInt("arg_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_layout_advance_sale;
    }

    @Override
    public void initViews() {
        type = getArguments().getInt("arg_type");
        // Type 3 is passed to the detail route as a flag.
        isSpecialType = (type == 3);
        emptyView = mFragmentView.findViewById(R.id.ll_empty);
        ((TextView) mFragmentView.findViewById(R.id.tv_hint)).setText("还没有相关的众筹");

        refreshLayout = (SmartRefreshLayout) mFragmentView.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) mFragmentView.findViewById(R.id.recyclerView_advance_sale);

        adapter = new CrowUpListAdapter(R.layout.item_advance_sale_item, projects, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // After page 1 has loaded, the first load-more requests page 2.
            page++;
            presenter.loadList(page);
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            presenter.loadList(page);
        });

        adapter.setOnItemClickListener((BaseQuickAdapter adapter1, View view, int position) -> {
            // The position indexes projects directly because the adapter shows that same list.
            CrowUpProjectBean projectBean = projects.get(position);
            if (projectBean != null) {
                StoreRouteUtil.jumpToAdvanceSaleGoodDetail(this.getActivity(), projectBean.getId(), isSpecialType);
            }

        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initData() {
        // The listeners set in initViews call this presenter, which is only assigned here.
        presenter = new AdvanceSalePresenter(getActivity(), type);
        presenter.attachView(this);
        presenter.loadList(page);
    }

    public void onProjectsLoaded(List<CrowUpProjectBean> projects, int page) {
        // Both calls stop whichever indicator, refresh or load-more, is running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 replaces the list and later pages append; a null result adds nothing, so an empty
        // first page shows the empty view.
        if (page == 1) {
            this.projects.clear();
        }
        if (projects != null) {
            this.projects.addAll(projects);
        }

        if (this.projects.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is notified only when rows exist; otherwise the list is hidden.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initDagger() {

    }
}
