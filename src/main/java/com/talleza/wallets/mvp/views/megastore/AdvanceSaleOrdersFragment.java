/*
 * Shows a paged, pull-to-refresh list of advance-sale orders of one type and opens a store, detail
 * or verification screen when part of an order is tapped. initViews reads the type from the
 * arguments and binds the adapter to the shared orders list. initData then builds the presenter
 * with that type and requests the current page. So the presenter only gets the right type if
 * initViews has already run. The presenter reports back through showOrders with the page it
 * loaded: page 1 replaces the list and later pages are appended.
 */
package com.talleza.wallets.mvp.views.megastore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.CrowUpListAdapter;
import com.talleza.wallets.base.BaseAppFragment;
import com.talleza.wallets.mvp.model.store.CrowUpOrderBean;
import com.talleza.wallets.mvp.presenter.stroes.store.AdvanceSaleOrdersPresenter;
import com.talleza.wallets.util.StoreRouteUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AdvanceSaleOrdersFragment extends BaseAppFragment {
    /**
     * Order category read from "arg_type"; stays 0 when the fragment has no arguments, and is
     * handed to the presenter in initData.
     */
    private int type;
    private View emptyView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private CrowUpListAdapter orderAdapter;

    private AdvanceSaleOrdersPresenter presenter;

    /**
     * Handed to the adapter in initViews and afterwards only cleared or appended in place, never
     * reassigned, so the adapter and click handler keep indexing this same list.
     */
    private List<CrowUpOrderBean> orders = new ArrayList<>();

    /**
     * One-based index of the last requested page; reset to 1 by refresh and raised by one before
     * each load-more request.
     */
    private int page = 1;

    /**
     * Stores the type under "arg_type", the key initViews reads back.
     */
    public static AdvanceSaleOrdersFragment newInstance(int type) {
        AdvanceSaleOrdersFragment frag = new AdvanceSaleOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg_type", type);
        frag.setArguments(bundle);
        return frag;
    }

    private void requestFirstPage() {
        page = 1;
        presenter.loadOrders(page);
    }

    public void refresh() {
        requestFirstPage();
    }

    /**
     * Both finish calls run first, so whichever gesture started the load stops its spinner even on
     * an empty result. The page parameter shadows the field. For example, page 1 returning 10
     * orders leaves 10, then page 2 returning 5 leaves 15; a null result adds nothing.
     */
    public void showOrders(List<CrowUpOrderBean> newOrders, int page) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if (page == 1) {
            orders.clear();
        }
        if (newOrders != null) {
            orders.addAll(newOrders);
        }

        // Visibility follows the accumulated list, not the latest batch, so an empty later page
        // keeps earlier orders on screen.
        if (orders.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_layout_advance_sale;
    }

    @Override
    public void initDagger() {

    }

    @Override
    public void initData() {
        // The presenter is bound to the type at creation, so the type must be read before this
        // runs.
        presenter = new AdvanceSaleOrdersPresenter(getActivity(), type);
        presenter.attachView(this);
        presenter.loadOrders(page);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            type = getArguments().getInt("arg_type");
        }
        emptyView = mFragmentView.findViewById(R.id.ll_empty);
        TextView tvHint = (TextView) mFragmentView.findViewById(R.id.tv_hint);
        tvHint.setText("还没有相关的订单");

        refreshLayout = (SmartRefreshLayout) mFragmentView.findViewById(R.id.refreshLayout);

        recyclerView = (RecyclerView) mFragmentView.findViewById(R.id.recyclerView_advance_sale);
        orderAdapter = new CrowUpListAdapter(R.layout.item_advance_sale_order_item, orders, 4);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(orderAdapter);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                presenter.loadOrders(page);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestFirstPage();
            }
        });

        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the shared orders list directly, which matches the adapter
                // because it was given that list.
                CrowUpOrderBean order = orders.get(position);
                if (view.getId() == R.id.ly_store) {
                    StoreRouteUtil.jumpToStoreMain(getActivity(), order.getStore_id());
                } else {
                    Intent intent = null;
                    // Paid orders with a usage note open the verification screen, unless the content area was tapped
                    boolean useable = (order.getPay_status() == 0 || order.getOrder_type() == 1);
                    // Example: pay_status 1, order_type 0, a tap outside rv_content and a
                    // non-empty note make every condition false, so the verification screen opens;
                    // pay_status 0 alone sends the tap to the detail screen.
                    if (useable || view.getId() == R.id.rv_content || TextUtils.isEmpty(order.getOrder_type_note())) {
                        intent = new Intent(getActivity(), AdvanceSaleOrderDetailActivity.class);
                    } else {
                        intent = new Intent(getActivity(), VerificationUseActivity.class);
                    }
                    // The whole order travels under "order_info", so both target screens read it
                    // from that key.
                    intent.putExtra("order_info", order);
                    startActivity(intent);
                }
            }
        });
    }

}
