/*
 * Wires HelpActivateActivity's views and click handlers from a layout root and undoes that wiring
 * on unbind. The constructor looks up each required view by id and assigns it to the activity's
 * fields. It routes the back and help buttons through debouncing listeners to onViewClicked, and
 * unbind reverses every assignment.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class HelpActivateActivity_ViewBinding implements Unbinder {
  private HelpActivateActivity target;

  private View activateHelpView;

  private View topBackView;

  public HelpActivateActivity_ViewBinding(HelpActivateActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivateActivity_ViewBinding(final HelpActivateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout and the fields must stay in step.
    target.topName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topName'", TextView.class);
    target.activateFee = Utils.findRequiredViewAsType(source, R.id.activate_fee, "field 'activateFee'", TextView.class);
    target.activateCode = Utils.findRequiredViewAsType(source, R.id.activate_code, "field 'activateCode'", TextView.class);
    target.helpActivateTel = Utils.findRequiredViewAsType(source, R.id.help_activate_tel, "field 'helpActivateTel'", TextView.class);
    target.helpActivateAddress = Utils.findRequiredViewAsType(source, R.id.help_activate_address, "field 'helpActivateAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activate_bnt_help, "method 'onViewClicked'");
    activateHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivateActivity target = this.target;
    // A second unbind is rejected rather than silently repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topName = null;
    target.activateFee = null;
    target.activateCode = null;
    target.helpActivateTel = null;
    target.helpActivateAddress = null;

    // Clearing the listeners drops the references from the views back to the activity.
    topBackView.setOnClickListener(null);
    topBackView = null;
    activateHelpView.setOnClickListener(null);
    activateHelpView = null;
  }
}
