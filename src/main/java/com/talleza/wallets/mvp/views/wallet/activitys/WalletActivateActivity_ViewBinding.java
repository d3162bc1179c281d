/*
 * Binds WalletActivateActivity's view fields to their layout ids and routes taps on the submit
 * text and the back arrow to onViewClicked through debounced listeners. unbind clears the fields
 * and listeners, and it throws if called a second time.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class WalletActivateActivity_ViewBinding implements Unbinder {
  private WalletActivateActivity target;

  private View viewSubmit;

  private View viewBack;

  public WalletActivateActivity_ViewBinding(WalletActivateActivity target) {
    // The single-argument form searches under the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivateActivity_ViewBinding(final WalletActivateActivity target, View source) {
    this.target = target;

    View view;
    target.topName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topName'", TextView.class);
    target.toprightBtn = Utils.findRequiredViewAsType(source, R.id.tv_top_right_save, "field 'toprightBtn'", TextView.class);
    target.chargeGroupChargeType = Utils.findRequiredViewAsType(source, R.id.ll_charge_payment, "field 'chargeGroupChargeType'", LinearLayout.class);
    target.tvActivateHelp = Utils.findRequiredViewAsType(source, R.id.activate_help, "field 'tvActivateHelp'", TextView.class);
    // The submit view is both a field and a click source, so it is found once, cast to TextView
    // for the field, and kept as viewSubmit for unbind.
    view = Utils.findRequiredView(source, R.id.activate_bntSubmit, "field 'tvActivateBtnSubmit' and method 'onViewClicked'");
    target.tvActivateBtnSubmit = Utils.castView(view, R.id.activate_bntSubmit, "field 'tvActivateBtnSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup throws if the id is absent or the view has the wrong type, and the quoted text
    // names the field in the message.
    target.tvActiveFee = Utils.findRequiredViewAsType(source, R.id.acitvate_fee, "field 'tvActiveFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewBack = view;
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
    WalletActivateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topName = null;
    target.toprightBtn = null;
    target.chargeGroupChargeType = null;
    target.tvActivateHelp = null;
    target.tvActivateBtnSubmit = null;
    target.tvActiveFee = null;

    // Detaching the listeners drops the inner classes that capture target, so the views stop
    // referencing the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
