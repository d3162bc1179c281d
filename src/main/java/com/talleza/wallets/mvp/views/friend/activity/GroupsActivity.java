/*
 * Shows the list of group chats and lets the user search, refresh and share from it.
 * initContentView creates GroupListPresenter and SharePresenter and registers this activity as the
 * view of each. Because initData and initViewsAndListener both use those presenters, they must run
 * after initContentView. initViewsAndListener hands the RecyclerView, the share flag and the
 * launching intent to the list presenter, and it wires pull-to-refresh and search to reloading and
 * filtering. The presenters report back through onRefreshDone, showNewsData and showGoodsData, and
 * both are detached in onDestroy.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talleza.utilslibrary.mvp.view.BaseActivity;
import com.talleza.wallets.R;
import com.talleza.wallets.mvp.model.home.NewsBean;
import com.talleza.wallets.mvp.model.store.GoodsDetailBean;
import com.talleza.wallets.mvp.presenter.friend.GroupListPresenter;
import com.talleza.wallets.mvp.presenter.friend.SharePresenter;
import com.talleza.wallets.mvp.views.friend.FriendRefreshView;
import com.talleza.wallets.widget.FriendSearchBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class GroupsActivity extends BaseActivity implements FriendRefreshView {

    TextView titleView;
    View divider;
    RecyclerView groupsList;
    SmartRefreshLayout refreshLayout;
    FriendSearchBar searchBar;
    GroupListPresenter groupListPresenter;
    SharePresenter contactPresenter;

    @Override
    public void onRefreshDone() {
        // refreshLayout is only assigned in initViewsAndListener, so the guard skips the call if a
        // refresh result arrives before the views are looked up.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showNewsData(String coinName, String title, NewsBean data) {
        // Opens the share dialog for a news item through SharePresenter, with this activity as the
        // dialog's host.
        contactPresenter.showNewsShareDialog(this, true, coinName, title, data);
    }

    @Override
    public void showGoodsData(String coinName, String merchantUrl, GoodsDetailBean data) {
        // Same as showNewsData, but for a goods item, which carries a merchant URL instead of a
        // title.
        contactPresenter.showGoodsShareDialog(this, true, coinName, merchantUrl, data);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_group_list);
        groupListPresenter = new GroupListPresenter(this);
        groupListPresenter.setView(this);
        contactPresenter = new SharePresenter();
        contactPresenter.setView(this);
    }

    @Override
    protected void initData() {
        groupListPresenter.loadGroups();
    }

    @Override
    public void initViewsAndListener() {
        titleView = (TextView) findViewById(R.id.tv_top_title);
        divider = findViewById(R.id.divide);
        groupsList = (RecyclerView) findViewById(R.id.groups_list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        searchBar = (FriendSearchBar) findViewById(R.id.friend_search_bar);

        mImmersionBar.statusBarColor(R.color.bg_market)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        divider.setVisibility(View.GONE);
        titleView.setText(getString(R.string.btn_group_chat));
        // A pull-down reloads the whole group list; onRefreshDone later stops the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                groupListPresenter.loadGroups();
            }
        });
        // The extra key is the constant from FriendContactActivity, so both screens read the same
        // flag. It defaults to false when the extra is absent.
        boolean shareFlag = getIntent().getBooleanExtra(FriendContactActivity.extraTypeShare, false);
        groupsList.setLayoutManager(new LinearLayoutManager(this));
        // The layout manager is set first, and then the presenter receives the list, the share
        // flag and the whole launching intent to build its adapter from.
        groupListPresenter.setupList(groupsList, shareFlag, getIntent());
        searchBar.setQueryListener(new FriendSearchBar.QueryListener() {
            @Override
            public void onQueryChanged(String query) {
                // Each change of the query text re-filters the loaded groups through the
                // presenter.
                groupListPresenter.filterGroups(query);
            }
        }).setCancelListener(new FriendSearchBar.CancelListener() {
            @Override
            public void onCancel() {

            }
        }).setClearListener(new FriendSearchBar.ClearListener() {
            @Override
            public void onClear() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are detached so that they drop their reference to this activity.
        groupListPresenter.detachView();
        contactPresenter.detachView();
    }
}
