/*
 * Looks up ExternalHistoryActivity's title, empty view, list and refresh layout by id, and wires
 * the back view to onViewClicked through a debouncing listener. unbind clears the fields and the
 * back listener and can be called only once.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExternalHistoryActivity_ViewBinding implements Unbinder {
  private ExternalHistoryActivity target;

  private View viewTopBack;

  public ExternalHistoryActivity_ViewBinding(ExternalHistoryActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ExternalHistoryActivity_ViewBinding(final ExternalHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'lyEmpty'", LinearLayout.class);
    target.rcExternalRecord = Utils.findRequiredViewAsType(source, R.id.rc_external_record, "field 'rcExternalRecord'", RecyclerView.class);
    // Throws if the refreshLayout id is missing or is not a SmartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The View argument is dropped because onViewClicked takes no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExternalHistoryActivity target = this.target;
    // target is nulled first, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.lyEmpty = null;
    target.rcExternalRecord = null;
    target.refreshLayout = null;

    // Removing the listener drops its captured reference to target.
    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
  }
}
