/*
 * Shows the chat conversation list with pull-to-refresh, a search bar that must be tapped before
 * it takes input, a network-error banner and a badge for unread friend requests. Dagger fills the
 * presenter in initDagger and ButterKnife binds the views; the base fragment's init hooks then
 * attach the presenter, load conversations and wire the listeners. A pull-to-refresh reloads the
 * list, hides the error banner and schedules an IM reconnect, while refreshConversations and
 * onConnectionChanged let the list and banner be updated from outside. onResume, onHiddenChanged
 * and setUserVisibleHint keep the list, badge and status bar current, and the hidden flag stops
 * onResume from refreshing while the fragment is hidden.
 */
package com.talleza.wallets.mvp.views.friend;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleza.utilslibrary.util.LogUtils;
import com.talleza.wallets.R;
import com.talleza.wallets.base.BaseAppFragment;
import com.talleza.wallets.mvp.presenter.friend.ConversationListPresenter;
import com.talleza.wallets.mvp.views.MainActivity;
import com.talleza.wallets.mvp.views.friend.activity.FriendContactActivity;
import com.talleza.wallets.util.MeasureUtils;
import com.talleza.wallets.util.friend.IMHelper;
import com.talleza.wallets.widget.FriendSearchBar;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class FriendFragment extends BaseAppFragment
    implements FriendConversationView {

  /**
   * Set by injection in initDagger (see FriendFragmentMembersInjector), not bound from the layout;
   * almost every lifecycle method here dereferences it.
   */
  ConversationListPresenter presenter;
  @BindView(R.id.friend_conversationlist)
  EaseConversationList conversationListView;
  @BindView(R.id.friend_emptyview)
  TextView emptyView;
  @BindView(R.id.frag_friend_layout_top)
  View topView;
  @BindView(R.id.fl_error_item)
  FrameLayout errorItemContainer;
  /**
   * Badge that updateFriendApplyBadge shows while there are unread friend requests.
   */
  @BindView(R.id.friend_has_new_notify)
  View notifyBridge;
  @BindView(R.id.refreshLayout)
  RefreshLayout refreshLayout;
  @BindView(R.id.friend_search_bar)
  FriendSearchBar searchBar;
  /**
   * Overlay on the search bar: while it is visible, a tap enables the query field, and closeSearch
   * shows it again.
   */
  @BindView(R.id.search_bat_click)
  View searchClick;
  /**
   * Message text inside the inflated error row; assigned in initViews.
   */
  private TextView errorMessageView;
  /**
   * Host activity, cast in initViews; onHiddenChanged uses it for the status bar, so it relies on
   * initViews having run.
   */
  private MainActivity activity;
  /**
   * Fetched in onActivityCreated; closeSearch leaves the keyboard alone while this is null.
   */
  private InputMethodManager inputMethodManager;
  /**
   * Last value passed to onHiddenChanged; onResume refreshes only while it is false.
   */
  protected boolean hidden;

  /**
   * Set in initData; reconnectIM does nothing while it is null.
   */
  private IMHelper imHelper;

  /**
   * Creates the fragment with an empty arguments bundle.
   */
  public static FriendFragment newInstance() {
    FriendFragment fragment = new FriendFragment();
    Bundle bundle = new Bundle();
    fragment.setArguments(bundle);
    return fragment;
  }

  // Retries the IM login after a short delay while the connection is down.
  private void reconnectIM() {
    if (imHelper != null && !imHelper.isConnected()) {
      // The Handler posts to the calling thread's looper; the login retry runs after 2000 ms.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          // The connection is checked again after the delay, so no login is attempted if it came
          // back in the meantime.
          if (imHelper != null && !imHelper.isConnected()) {
            imHelper.loginServer(getActivity());
          }
        }
      }, 2000);
    }
  }

  @Override
  public void refreshConversations() {
    // Skips the work when the fragment is not attached to an activity.
    if(!isAdded()){
      return;
    }

    // Ends any running pull-to-refresh animation before redrawing the list.
    refreshLayout.finishRefresh();
    conversationListView.refresh();
  }

  @Override
  public void onConnectionChanged(boolean connected) {
    // The log prints the banner's new visibility, GONE when connected, rather than the flag
    // itself.
    LogUtils.debug("EMConnection", "onConnectionChange: " + (connected ? "GONE" : "VISIBLE"));
    // The error banner shows only while disconnected.
    errorItemContainer.setVisibility(connected ? View.GONE : View.VISIBLE);
  }

  public void updateFriendApplyBadge() {
    // The count is read before the attach check; any positive count shows the badge, while zero or
    // less hides it.
    int count = IMHelper.getFriendApplyUNRead();
    if (isAdded() && notifyBridge != null) {
      notifyBridge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
  }

  @Override public int getLayoutRes() {
    return R.layout.frag_friend;
  }

  @Override public void initDagger() {
    // Fills presenter through the fragment component; initPresenter and initData dereference it.
    mFragmentComponent.inject(this);
  }

  @Override public void initData() {
    // reconnectIM can act only after imHelper is set here.
    imHelper = IMHelper.getInstance(getActivity());
    presenter.reloadConversations();
  }

  @Override public void initPresenter() {
    presenter.attachView(this);
  }

  @Override public void initViews() {
    if(!isAdded()){
      return;
    }
    // Inflates the network-error row with no parent and adds it to its container.
    View errorView = View.inflate(getActivity(), R.layout.include_chat_neterror_item, null);
    errorItemContainer.addView(errorView);
    errorMessageView = (TextView) errorView.findViewById(R.id.tv_connect_errormsg);
    // The cast assumes the host is MainActivity; any other host throws ClassCastException here.
    activity = (MainActivity) getActivity();
    activity.mImmersionBar.statusBarColor(R.color.bg_market)
        .statusBarDarkFont(true)
        .fitsSystemWindows(false)
        .init();
    MeasureUtils.setLayoutPadding(activity, topView);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh reloads conversations, hides the error banner until the next connection
        // callback, then retries the login if still disconnected.
        FriendFragment.this.presenter.reloadConversations();
        onConnectionChanged(true);
        reconnectIM();
      }
    });

    // Hands the conversation list view to the presenter to set up.
    presenter.setupList(conversationListView);
    conversationListView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the list closes the search; returning false lets the list still handle the
        // touch itself.
        closeSearch();
        return false;
      }
    });

    searchBar.setInputType(InputType.TYPE_CLASS_TEXT);
    // The query field starts disabled; a tap on the searchClick overlay enables it.
    searchBar.getQueryView().setEnabled(false);
    searchBar.setQueryListener(new FriendSearchBar.QueryListener() {
      @Override
      public void onQueryChanged(String text) {
        // Each text change filters the conversation list in place.
        conversationListView.filter(text);
      }
    }).setClearListener(new FriendSearchBar.ClearListener() {
      @Override
      public void onClear() {
        closeSearch();
      }
    });

    // Shows the badge state as soon as the views exist.
    updateFriendApplyBadge();
  }

  /**
   * The paging callbacks are left empty; the list is redrawn through refreshConversations instead.
   */
  @Override
  public void loadData(int total, Object dataList) {

  }

  @Override
  public void loadMoreData(int total, Object dataList) {

  }

  @Override
  public void loadNoData(int page) {

  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Fetched here so closeSearch can hide the soft keyboard.
    inputMethodManager = (InputMethodManager) getActivity()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Lets the presenter release what it holds when the fragment is destroyed.
    presenter.release();
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    this.hidden = hidden;
    // On being shown, refreshes only if the presenter reports it is not yet initialized.
    if (!hidden && !presenter.isInitialized()) {
      presenter.refreshConversations();
    }

    if(!hidden){
      // Re-applies the same status bar style as initViews each time the fragment is shown.
      activity.mImmersionBar.statusBarColor(R.color.bg_market)
          .statusBarDarkFont(true)
          .fitsSystemWindows(false)
          .init();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Refreshes on resume only when the fragment is not hidden.
    if (!hidden) {
      presenter.refreshConversations();
    }
  }

  @OnClick({ R.id.friend_top_right_contact, R.id.friend_top_right_add, R.id.search_bat_click })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.friend_top_right_contact:
        Intent intent = new Intent(getActivity(), FriendContactActivity.class);
        startActivity(intent);
        break;
      case R.id.friend_top_right_add:
        // The presenter handles the chosen menu index.
        String[] items = new String[] {
            getString(R.string.add_friend),
            getString(R.string.scan_code_title),
            getString(R.string.create_group)
        };
        // The chosen index follows the items order, so for example 0 is add friend, 1 is scan code
        // and 2 is create group.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            presenter.startMenuActivity(which);
          }
        });
        builder.show();
        break;
      case R.id.search_bat_click:
        // Hides the overlay so taps reach the now-enabled query field, then focuses it.
        searchClick.setVisibility(View.GONE);
        searchBar.getQueryView().setEnabled(true);
        searchBar.getQueryView().requestFocus();
        break;
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Becoming visible updates the badge, refreshes the list (a no-op if not attached) and retries
    // the IM login.
    if (isVisibleToUser) {
      updateFriendApplyBadge();
      refreshConversations();
      reconnectIM();
    }
    // Runs whenever the fragment is attached, so on a visible, attached fragment the badge is
    // updated twice.
    if (isAdded()) {
      updateFriendApplyBadge();
    }
  }

  // Disables the search input again and hides the soft keyboard.
  protected void closeSearch() {
    searchBar.getQueryView().setEnabled(false);
    searchClick.setVisibility(View.VISIBLE);
    // Skips hiding when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN; otherwise
    // it hides the keyboard from the focused view, if there is one.
    if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
      View v = getActivity().getCurrentFocus();
      if (v != null && inputMethodManager != null) {
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }

}
