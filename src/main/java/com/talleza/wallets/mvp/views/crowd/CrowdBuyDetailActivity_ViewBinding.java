/*
 * Binds CrowdBuyDetailActivity's five detail text fields and the order_detail_cancel click to
 * views under a root view, and undoes both in unbind. The single-argument constructor takes the
 * window's decor view as root; each required lookup throws if an id is missing or has the wrong
 * type.
 */
package com.talleza.wallets.mvp.views.crowd;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class CrowdBuyDetailActivity_ViewBinding implements Unbinder {
  private CrowdBuyDetailActivity target;

  private View cancelView;

  public CrowdBuyDetailActivity_ViewBinding(CrowdBuyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CrowdBuyDetailActivity_ViewBinding(CrowdBuyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.crowdBuyDetailTotal = Utils.findRequiredViewAsType(source,R.id.crowd_buy_detailTotal, "field 'crowdBuyDetailTotal'", TextView.class);
    target.crowdBuyDetailAmount = Utils.findRequiredViewAsType(source,R.id.crowd_buy_detailAmount, "field 'crowdBuyDetailAmount'", TextView.class);
    target.crowdBuyDetailPriceTotal = Utils.findRequiredViewAsType(source,R.id.crowd_buy_detailPriceTotal, "field 'crowdBuyDetailPriceTotal'", TextView.class);
    target.crowdBuyDetailButTime = Utils.findRequiredViewAsType(source,R.id.crowd_buy_detailButTime, "field 'crowdBuyDetailButTime'", TextView.class);
    target.crowdBuyDetailShowFree = Utils.findRequiredViewAsType(source,R.id.crowd_buy_detailShowFree, "field 'crowdBuyDetailShowFree'", TextView.class);
    view = Utils.findRequiredView(source,R.id.order_detail_cancel, "method 'onViewClicked'");
    // The cancel view is kept in a field so unbind can remove its listener later.
    cancelView = view;
    // Debouncing filters rapid repeat taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CrowdBuyDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crowdBuyDetailTotal = null;
    target.crowdBuyDetailAmount = null;
    target.crowdBuyDetailPriceTotal = null;
    target.crowdBuyDetailButTime = null;
    target.crowdBuyDetailShowFree = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
