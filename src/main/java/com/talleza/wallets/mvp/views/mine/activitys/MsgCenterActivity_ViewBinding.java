/*
 * Binds the message center screen's title, empty-data label, list and refresh layout into the
 * activity's fields, and sends back-button clicks to the activity's onViewClicked. The
 * one-argument constructor searches the window's decor view, and the other searches any given
 * root. The back view is kept so unbind can detach its listener. unbind clears every field and
 * listener, and a second call throws.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind can tell that the bindings are already gone.
   */
  private MsgCenterActivity target;

  /**
   * Kept only so unbind can remove the click listener it installs.
   */
  private View backView;

  public MsgCenterActivity_ViewBinding(MsgCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgCenterActivity_ViewBinding(final MsgCenterActivity target, View source) {
    this.target = target;

    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description string names the member that needs this view, for the error raised when the
    // id is not found under source.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    backView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a double tap on back runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MsgCenterActivity target = this.target;
    // The target is read into a local first, so the fields can still be cleared after this.target
    // is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.tvEmptyData = null;
    target.rv = null;
    target.refreshLayout = null;

    // The listener is removed before the reference is dropped, so the back view no longer holds an
    // anonymous class that points at the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
