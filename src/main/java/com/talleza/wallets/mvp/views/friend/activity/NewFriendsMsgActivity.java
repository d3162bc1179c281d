/*
 * Lists incoming friend requests with pull-to-refresh and paging. There is no injection:
 * initViewsAndListener creates and attaches the presenter, finds the views, marks friend requests
 * as read and forwards refresh and load-more gestures. initData dereferences the presenter, so it
 * relies on that method having run first. The presenter reports back through onRefreshFinished and
 * onRefreshLoading, which stop the indicators and swap between the list and the empty view.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppActivity;
import com.talleza.wallets.mvp.presenter.friend.NewFriendsMsgPresenter;
import com.talleza.wallets.mvp.views.friend.FriendRefreshListView;
import com.talleza.wallets.util.friend.IMHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class NewFriendsMsgActivity extends BaseAppActivity implements FriendRefreshListView {
  RecyclerView applyList;
  RefreshLayout refreshLayout;
  TextView emptyView;
  NewFriendsMsgPresenter presenter;

  @Override
  public void loadNoData(int requestCode) {

  }

  @Override
  public void initContentView() {
    setContentView(R.layout.activity_new_friends_msg);
  }

  /**
   * Left empty because the presenter is built by hand in initViewsAndListener.
   */
  @Override
  public void initDagger() {
  }

  @Override
  protected void initData() {
    presenter.refresh();
  }

  @Override
  public void initPresenter() {
  }

  @Override
  public void initViewsAndListener() {
    presenter = new NewFriendsMsgPresenter(this);
    presenter.attachView(this);
    applyList = (RecyclerView) findViewById(R.id.applys_list_view);
    refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
    TextView title = (TextView) findViewById(R.id.tv_top_title);
    emptyView = (TextView) findViewById(R.id.emptyview);
    //好友申请标记为已读
    IMHelper.updateFriendApplyRead(0);
    title.setText(getString(R.string.new_friend));
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refresh();
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMore();
      }
    });
    // The layout manager is set before the RecyclerView is handed to the presenter's setupList.
    applyList.setLayoutManager(new LinearLayoutManager(this));
    presenter.setupList(applyList);
  }

  @Override
  public void back(View view) {
   finish();
  }


  @Override
  public void loadData(int requestCode, Object obj) {

  }

  @Override
  public void loadMoreData(int requestCode, Object obj) {

  }

  @Override
  public void onRefreshFinished() {
    hideProgress();
    // Both indicators are stopped, so the same callback ends either a refresh or a load-more.
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
  }

  @Override
  public void onRefreshLoading(boolean dataEmpty) {
    hideProgress();
    // Exactly one of the empty view and the list is visible: empty data shows the empty view and
    // hides the list, and the reverse otherwise.
    emptyView.setVisibility(dataEmpty ? View.VISIBLE:View.GONE);
    applyList.setVisibility(dataEmpty ? View.GONE:View.VISIBLE);
  }

}
