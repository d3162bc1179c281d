/*
 * Wires OrderDetailActivity's annotated fields and click handler to views found under a source
 * view, and undoes that on unbind. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the activity, failing at construction if any id is missing. The
 * cancel and back views also get click listeners that forward to onViewClicked, and references to
 * both are kept so unbind can remove those listeners.
 */
package com.talleza.wallets.mvp.views.market.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View cancelView, backButtonView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity activity) {
    // The activity form searches from the window's decor view, so lookups cover the whole content
    // hierarchy.
    this(activity, activity.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.layoutToolBar = Utils.findRequiredViewAsType(source, R.id.titleBarGroup, "field 'layoutToolBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_order_detail_centerName, "field 'topTitle'", TextView.class);
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_title, "field 'orderTitle'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_detail_id, "field 'orderId'", TextView.class);
    target.orderCast = Utils.findRequiredViewAsType(source, R.id.order_detail_cast, "field 'orderCast'", TextView.class);
    target.orderCastDesc = Utils.findRequiredViewAsType(source, R.id.order_detail_cast_desc, "field 'orderCastDesc'", TextView.class);
    target.newestPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_price, "field 'newestPrice'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.order_detail_amount, "field 'amount'", TextView.class);
    target.totalObta = Utils.findRequiredViewAsType(source, R.id.order_detail_total_obta, "field 'totalObta'", TextView.class);
    target.totalTrans = Utils.findRequiredViewAsType(source, R.id.order_detail_total_trans, "field 'totalTrans'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_detail_time, "field 'orderTime'", TextView.class);
    target.modify = Utils.findRequiredViewAsType(source, R.id.order_detail_modify, "field 'modify'", TextView.class);
    // The cancel view is fetched untyped first so the same reference can be cast into the field
    // and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.order_detail_cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.order_detail_cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops clicks until the main thread re-enables them after the
    // previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_order_detail_backBnt, "method 'onViewClicked'");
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
    OrderDetailActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target to mark the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutToolBar = null;
    target.topTitle = null;
    target.orderTitle = null;
    target.orderId = null;
    target.orderCast = null;
    target.orderCastDesc = null;
    target.newestPrice = null;
    target.amount = null;
    target.totalObta = null;
    target.totalTrans = null;
    target.orderTime = null;
    target.modify = null;
    target.cancel = null;

    // Removing the listeners drops the anonymous classes' references back to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
