/*
 * Shows a pull-to-refresh list of profit orders for one page of ProfitOrdersActivity. The "type"
 * argument sets the mode: type 0 shows four status tabs that map to statuses "1" to "4", and type
 * 1 hides the tabs and uses status "5". A status is sent to ProfitOrdersPresenter through setSkuId
 * to start a fresh load, and fetchData requests the next page. showOrderPage receives each page
 * and updates the list, the empty view and whether load-more is allowed.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.adapter.OrderDetailAdapter;
import com.talleza.wallets.base.BaseAppFragment;
import com.talleza.wallets.mvp.model.store.StoreWithdrawalOrder;
import com.talleza.wallets.mvp.model.store.StoreWithdrawalOrderBean;
import com.talleza.wallets.mvp.presenter.stroes.store.ProfitOrdersPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ProfitOrdersFragment extends BaseAppFragment{

    ProfitOrdersPresenter orderPresenter;


    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private List<StoreWithdrawalOrderBean> orders;
    private OrderDetailAdapter orderAdapter;
    private TabLayout tabs;

    private View emptyView;
    private TextView hintText;
    int orderType = 0; //0 所有订单  1 退款订单
    /**
     * Status sent on every refresh. It tracks the selected tab for type 0 and is fixed at "5" for
     * type 1.
     */
    private String orderStatus ="1";


    /**
     * The type is stored in the arguments and read back in initData.
     */
    public static ProfitOrdersFragment newInstance(int orderType) {
        ProfitOrdersFragment fragment = new ProfitOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_profit_orders;
    }

    @Override
    public void initDagger() {

    }

    /**
     * Requires initViews to have run first, since it uses tabs and recyclerView.
     */
    @Override
    public void initData() {
        // Created before setupTabs because adding the first tab as selected fires onTabSelected,
        // which calls the presenter.
        orderPresenter = new ProfitOrdersPresenter(getActivity());
        orderPresenter.attachView(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            orderType = bundle.getInt("type");
        }

        if(orderType == 0){
            tabs.setVisibility(View.VISIBLE);
            setupTabs();
        }else{
            tabs.setVisibility(View.GONE);
            orderStatus = "5";
        }

        orders =new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderAdapter = new OrderDetailAdapter(R.layout.item_profit_order_detail,orders,4);
        orderAdapter.setHasStableIds(true);
        recyclerView.setAdapter(orderAdapter);

        // Type 1 has no tab selection to start loading, so it requests status "5" here.
        if(orderType == 1)orderPresenter.setSkuId(orderStatus);
    }



    @Override
    public void initPresenter() {

    }

    @Override
    public void initViews() {
        tabs = mFragmentView.findViewById(R.id.tabs_order);

        emptyView = mFragmentView.findViewById(R.id.ll_empty);
        hintText = mFragmentView.findViewById(R.id.tv_hint);
        hintText.setText("您还没有相关的订单");

        recyclerView = mFragmentView.findViewById(R.id.recylist_order);
        refreshLayout = mFragmentView.findViewById(R.id.refreshLayout);
        // Pull-to-refresh restarts with the current status; load-more asks the presenter for the
        // next page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                orderPresenter.setSkuId(orderStatus);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                orderPresenter.fetchData();
            }
        });
    }


    private void setupTabs() {
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabStyle(tab,true);
                // Tab position plus one gives the status, so "已付款" at position 0 sends "1" and
                // "已失效" at position 3 sends "4".
                orderStatus = String.valueOf(tab.getPosition()+1);
                orderPresenter.setSkuId(orderStatus);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabStyle(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        String titles[] = {"已付款","已收货","已结算","已失效"};
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabs.newTab();

            View view = this.getLayoutInflater().inflate(R.layout.tab_title_profit_order_detail, null);
            TextView t = view.findViewById(R.id.tv_title);
            t.setText(titles[i]);
            tab.setCustomView(view);

            tabs.addTab(tab, i == 0);
        }

    }

    /**
     * Swaps both the text colour and the background drawable between the selected and unselected
     * styles; a tab without a custom view is ignored.
     */
    public void setTabStyle(TabLayout.Tab tab,boolean isSelected){
        View view = tab.getCustomView();
        if (view!= null ){
            TextView t=  view.findViewById(R.id.tv_title);
            t.setTextColor(getResources().getColor(isSelected ? R.color.store_theme_color :R.color.text_color_tier_two));
            t.setBackground(getResources().getDrawable(isSelected ? R.drawable.bg_shape_profit_order_detail_selected : R.drawable.bg_shape_profit_order_detail));
        }
    }


    public void showOrderPage(StoreWithdrawalOrder orderInfo,int page,int pageSize){
        // Both indicators are finished first, so a null result still ends the spinner.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if(orderInfo == null) return;

        List <StoreWithdrawalOrderBean> orderItems = orderInfo.getList();

        // Page 1 replaces the list, and later pages append to it.
        if(page == 1) orders.clear();

        if(orderItems != null) orders.addAll(orderItems);
        // The empty view depends on the whole accumulated list, not just this page. The adapter is
        // only notified when there are items.
        if(orders.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            orderAdapter.notifyDataSetChanged();

        }
        // Load-more stays on only when the page came back full. For example, with pageSize 10, a
        // page of 10 allows another fetch, while 7 or a null list turns it off.
        refreshLayout.setEnableLoadMore(orderItems != null && orderItems.size() == pageSize);

    }

}
