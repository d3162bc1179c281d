/*
 * ButterKnife binding that looks up FriendFragment's views by id, assigns them to its fields and
 * routes clicks on four views to onViewClicked. The constructor does every lookup, and
 * ButterKnife's Utils throws if a required id is missing or has the wrong type. It keeps the
 * clicked views so that unbind can detach their listeners and null every bound field. unbind can
 * succeed only once; a second call throws IllegalStateException.
 */
package com.talleza.wallets.mvp.views.friend;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.talleza.wallets.widget.FriendSearchBar;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FriendFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private FriendFragment target;

  /**
   * Click-source views kept only so unbind can remove their listeners.
   */
  private View errorItemView;

  private View searchClickView;

  private View addView;

  private View contactView;

  public FriendFragment_ViewBinding(final FriendFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.conversationListView = Utils.findRequiredViewAsType(source, R.id.friend_conversationlist, "field 'conversationListView'", EaseConversationList.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.friend_emptyview, "field 'emptyView'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.frag_friend_layout_top, "field 'topView'");
    // fl_error_item is both a bound field and a click source; its clicks go to onViewClicked,
    // whose switch has no case for this id.
    view = Utils.findRequiredView(source, R.id.fl_error_item, "field 'errorItemContainer' and method 'onViewClicked'");
    target.errorItemContainer = Utils.castView(view, R.id.fl_error_item, "field 'errorItemContainer'", FrameLayout.class);
    errorItemView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notifyBridge = Utils.findRequiredView(source, R.id.friend_has_new_notify, "field 'notifyBridge'");
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.friend_search_bar, "field 'searchBar'", FriendSearchBar.class);
    view = Utils.findRequiredView(source, R.id.search_bat_click, "field 'searchClick' and method 'onViewClicked'");
    target.searchClick = view;
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two top-right buttons are not fields; they are looked up only to attach click listeners.
    view = Utils.findRequiredView(source, R.id.friend_top_right_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_top_right_contact, "method 'onViewClicked'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment holds no view references after unbinding.
    target.refreshLayout = null;
    target.conversationListView = null;
    target.emptyView = null;
    target.topView = null;
    target.errorItemContainer = null;
    target.notifyBridge = null;
    target.searchBar = null;
    target.searchClick = null;

    // Detaches the four click listeners, which capture target, then drops the view references.
    errorItemView.setOnClickListener(null);
    errorItemView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    addView.setOnClickListener(null);
    addView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
