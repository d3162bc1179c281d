/*
 * Connects TransferSucceedActivity to its inflated layout. The constructor looks up each view by
 * id, stores it in the matching activity field, and attaches debounced click listeners to the back
 * arrow and the done button that forward to onViewClicked. unbind reverses all of this by nulling
 * the fields and detaching the listeners, and it may run only once per binding.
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

public class TransferSucceedActivity_ViewBinding implements Unbinder {
  private TransferSucceedActivity target;

  private View viewBack;

  private View viewDone;

  public TransferSucceedActivity_ViewBinding(TransferSucceedActivity target) {
    // With no root given, views are searched under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TransferSucceedActivity_ViewBinding(final TransferSucceedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type; the
    // quoted description names the field in that error.
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.transferSucceedSum = Utils.findRequiredViewAsType(source, R.id.transfer_succeed_sum, "field 'transferSucceedSum'", TextView.class);
    target.rv_transfer_list = Utils.findRequiredViewAsType(source, R.id.rv_transfer_list, "field 'rv_transfer_list'", RecyclerView.class);
    target.transferSucceedCharge = Utils.findRequiredViewAsType(source, R.id.transfer_succeed_charge, "field 'transferSucceedCharge'", TextView.class);
    target.transferSucceedPerson = Utils.findRequiredViewAsType(source, R.id.transfer_succeed_person, "field 'transferSucceedPerson'", TextView.class);
    target.transferSucceedTime = Utils.findRequiredViewAsType(source, R.id.transfer_succeed_time, "field 'transferSucceedTime'", TextView.class);
    target.transferSucceedDocs1 = Utils.findRequiredViewAsType(source, R.id.transfer_succeed_docs1, "field 'transferSucceedDocs1'", TextView.class);
    target.transferSucceedDocs3 = Utils.findRequiredViewAsType(source, R.id.transfer_succeed_docs3, "field 'transferSucceedDocs3'", TextView.class);
    target.transferSucceedGroup1 = Utils.findRequiredViewAsType(source, R.id.transfer_succeed_group1, "field 'transferSucceedGroup1'", LinearLayout.class);
    target.transferSucceedDocs2 = Utils.findRequiredViewAsType(source, R.id.transfer_succeed_docs2, "field 'transferSucceedDocs2'", TextView.class);
    target.transferSucceedDocs5 = Utils.findRequiredViewAsType(source, R.id.transfer_succeed_docs5, "field 'transferSucceedDocs5'", TextView.class);
    // The clickable views are kept in fields so that unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_successed_bt_done, "method 'onViewClicked'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TransferSucceedActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.transferSucceedSum = null;
    target.rv_transfer_list = null;
    target.transferSucceedCharge = null;
    target.transferSucceedPerson = null;
    target.transferSucceedTime = null;
    target.transferSucceedDocs1 = null;
    target.transferSucceedDocs3 = null;
    target.transferSucceedGroup1 = null;
    target.transferSucceedDocs2 = null;
    target.transferSucceedDocs5 = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
