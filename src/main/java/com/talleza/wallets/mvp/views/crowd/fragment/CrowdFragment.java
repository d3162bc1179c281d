/*
 * Shows a paged list of crowd entries from CrowdListPresenter in a RecyclerView inside a
 * SmartRefreshLayout. initData reads the list type from the arguments and asks for page 1.
 * Load-more advances pageIndex and asks for the next page; pull-to-refresh, or showing the
 * fragment again after markNeedRefresh, clears the rows and starts again at page 1. Every reply
 * comes back through loadData, which stops both refresh indicators and appends the page to
 * dataList, the one list the adapter displays. initPresenter attaches this fragment as the
 * presenter's view, and onDestroy detaches it.
 */
package com.talleza.wallets.mvp.views.crowd.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talleza.utilslibrary.mvp.view.PagingView;
import com.talleza.wallets.R;
import com.talleza.wallets.adapter.MsgCenterAdapter;
import com.talleza.wallets.base.BaseAppFragment;
import com.talleza.wallets.mvp.presenter.b.CrowdListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CrowdFragment extends BaseAppFragment implements PagingView {
    @Inject
    CrowdListPresenter presenter;

    @BindView(R.id.frag_crowd_empty)TextView fragCrowdEmpty;
    @BindView(R.id.msg_center_recyclerView)RecyclerView msgCenterRecyclerView;
    @BindView(R.id.msgCenter_refreshLayout) SmartRefreshLayout refreshLayout;
    private MsgCenterAdapter adapter;

    /**
     * Page size and 1-based page number, both sent to the presenter as strings; for example, the
     * third load-more after the first page asks for page 4 of size 10.
     */
    private int pageSize = 10;
    private int pageIndex = 1;

    /**
     * List type from the "crowdFragmentType" argument, -1 when the key is absent; it is passed
     * unchanged with every request.
     */
    private int fragmentType;
    /**
     * All rows loaded so far; each page is appended here, and the adapter is given this same list
     * object.
     */
    private List<Object> dataList = new ArrayList<>();

    /**
     * Set only by markNeedRefresh; onHiddenChanged reloads only when this is true.
     */
    private boolean needRefresh = false;


    @Override
    public int getLayoutRes() {
        return R.layout.frag_crowd_state_list;
    }

    @Override
    public void initDagger() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();

        // Without arguments no request is made, so the list stays empty until the user pulls to
        // refresh.
        if(arguments != null){
            fragmentType = arguments.getInt("crowdFragmentType",-1);
            presenter.loadList(fragmentType,String.valueOf(pageSize),String.valueOf(pageIndex));
        }
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        msgCenterRecyclerView.setLayoutManager( new LinearLayoutManager(getActivity()));

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter advances before the request, so it already holds the number of the
                // page being fetched.
                pageIndex+=1;
                presenter.loadList(fragmentType,String.valueOf(pageSize),String.valueOf(pageIndex));
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadFirstPage();
            }
        });
    }

    @Override
    public void loadData(int type, Object data) {
        // Both indicators are stopped whichever gesture started the request, because this one
        // callback answers the initial load, refresh and load-more.
        if(refreshLayout !=null ){
            refreshLayout.finishLoadMore();//结束加载更多
            refreshLayout.finishRefresh();//结束刷新
        }

        // Type 3 and every type other than -1 follow the same steps: hide the empty text, append
        // the page and show dataList through an adapter created with mode 3; type -1 returns
        // without changing the list.
        if(3 == type){
            // Unchecked cast: data must be a List or this throws ClassCastException, and a null
            // data makes addAll throw NullPointerException.
            List datas = (List)data;
            fragCrowdEmpty.setVisibility(View.GONE);
            dataList.addAll(datas);

            // The first reply creates and attaches the adapter; later replies hand the grown list
            // back through setNewData.
            if(adapter == null){
                adapter = new MsgCenterAdapter(R.layout.item_crowd_all_state,dataList,3);
                msgCenterRecyclerView.setAdapter(adapter);
            }else {
                adapter.setNewData(dataList);
            }

        }else if(-1 == type){
            return;
        }else {
            List datas = (List)data;
            fragCrowdEmpty.setVisibility(View.GONE);
            dataList.addAll(datas);
            if(adapter == null){
                adapter = new MsgCenterAdapter(R.layout.item_crowd_all_state,dataList,3);
                msgCenterRecyclerView.setAdapter(adapter);
            }else {
                adapter.setNewData(dataList);
            }

        }
    }

    @Override
    public void loadMoreData(int type, Object data) {

    }

    @Override
    public void loadNoData(int type) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible and a refresh was requested while it was
        // hidden.
        if(!hidden && needRefresh){
            reloadFirstPage();
        }
    }

    /**
     * Called from outside this fragment to ask for a reload the next time it is shown.
     */
    public void markNeedRefresh(){
        this.needRefresh = true;
    }


    private void reloadFirstPage(){
        // The list is cleared before the request so the new first page is not appended after the
        // old rows.
        dataList.clear();
        pageIndex = 1;
        presenter.loadList(fragmentType,String.valueOf(pageSize),String.valueOf(pageIndex));
    }
}
