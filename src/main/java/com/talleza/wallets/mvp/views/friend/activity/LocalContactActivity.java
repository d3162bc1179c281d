package com.talleza.wallets.mvp.views.friend.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.business.ActivityStack;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.friend.LocalContactPresenter;
import com.talleza.wallets.mvp.views.friend.FriendListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Lists the device's local contacts with a search box and pull-to-refresh.
 */
public class LocalContactActivity extends BaseAppActivity
        implements FriendListView {

    LocalContactPresenter presenter;
    /**
     * Fields are filled by the generated binder and nulled on unbind.
     */
    @BindView(R.id.tv_top_title)
    TextView topNormalCenterName;
    @BindView(R.id.search_content)
    EditText query;
    @BindView(R.id.search_btn_clear)
    ImageView clearSearch;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The flag is ignored; every call shows the empty-contacts toast.
     */
    public void showEmptyToast(boolean empty) {
        showToast(getString(R.string.empty_local_cotract));
    }

    public void setClearButtonVisible(boolean visible) {
        // INVISIBLE keeps the clear button's space so the search field does not shift.
        clearSearch.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void initPresenter() {
        // presenter is only set by injection, so initDagger must run before this.
        presenter.attachView(this);
    }

    @Override
    public void initDagger() {
        mActivityComponent.inject(this);
    }

    public void onRefreshComplete() {
        // Both finish calls are made because the callback does not say which action ended.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void loadData(int typeData, Object dataView) {

    }

    @Override
    public void loadMoreData(int typeData, Object dataView) {

    }

    @Override
    public void loadNoData(int type) {

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_local_contact);
    }

    @Override
    protected void initData() {
        presenter.loadLocalContacts();
    }

    @Override
    public void initViewsAndListener() {
        topNormalCenterName.setText(R.string.title_local_contact);
        // Loading more is switched off entirely below, so only refresh is used.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.reload();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The presenter gets the query field so it can filter as the text changes.
        presenter.setupList(recyclerView, query);
        clearSearch.setOnClickListener(new LocalContactActivity$2(this));
    }

    @OnClick(R.id.iv_top_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_top_back) {
            // Finishes through the app's activity stack instead of finish() so the stack stays in
            // step.
            ActivityStack.getInstance().finishCurrentActivity();
        }
    }
}
