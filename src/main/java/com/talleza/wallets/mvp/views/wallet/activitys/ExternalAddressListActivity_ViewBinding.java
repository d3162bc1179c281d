/*
 * Looks up the three view fields of ExternalAddressListActivity by id and wires the back and
 * add-address views to onViewClicked, which tells them apart by view id. unbind reverses this and
 * can be called only once.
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

public class ExternalAddressListActivity_ViewBinding implements Unbinder {
  private ExternalAddressListActivity target;

  private View viewTopBack;

  private View viewSubmitAddress;

  public ExternalAddressListActivity_ViewBinding(ExternalAddressListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExternalAddressListActivity_ViewBinding(final ExternalAddressListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.rcAddress = Utils.findRequiredViewAsType(source, R.id.rc_address, "field 'rcAddress'", RecyclerView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'lyEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewTopBack = view;
    // DebouncingOnClickListener sits between the click and onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_submit_address, "method 'onViewClicked'");
    viewSubmitAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExternalAddressListActivity target = this.target;
    // target is nulled first, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.rcAddress = null;
    target.lyEmpty = null;

    // Clearing the listeners drops the anonymous classes' reference to target.
    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
    viewSubmitAddress.setOnClickListener(null);
    viewSubmitAddress = null;
  }
}
