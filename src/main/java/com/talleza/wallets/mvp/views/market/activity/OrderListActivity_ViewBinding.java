/*
 * Binds OrderListActivity's view fields by id under a source view and connects the title bar's
 * right button and back button to onViewClicked. Each lookup throws if its id is absent, so a
 * layout that lacks one of these views fails as soon as the binding is created. unbind clears the
 * fields and detaches both click listeners.
 */
package com.talleza.wallets.mvp.views.market.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  private View cancelView, backButtonView;

  public OrderListActivity_ViewBinding(OrderListActivity activity) {
    // Uses the window's decor view as the search root.
    this(activity, activity.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_right_save, "field 'topRightBtn' and method 'onViewClicked'");
    target.topRightBtn = Utils.castView(view, R.id.tv_top_right_save, "field 'topRightBtn'", TextView.class);
    // Held so unbind can clear its listener; it is the same view stored in topRightBtn.
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.history_order_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.history_order_emoty_view, "field 'emptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.topRightBtn = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
