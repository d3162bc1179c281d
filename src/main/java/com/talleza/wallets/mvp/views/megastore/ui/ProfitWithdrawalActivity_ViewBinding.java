/*
 * Connects ProfitWithdrawalActivity's annotated fields and click handler to views by id, and
 * releases them again. The constructor looks up each required view in the source hierarchy and
 * stores it in the activity's package-private fields. It also routes clicks on the back view and
 * the withdrawal view to onViewClicked through debouncing listeners. unbind clears those fields,
 * detaches the listeners and may be called only once.
 */
package com.talleza.wallets.mvp.views.megastore.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class ProfitWithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; it is set to null by unbind, which lets a second unbind be detected.
   */
  private ProfitWithdrawalActivity target;

  /**
   * Kept so unbind can remove the back view's click listener.
   */
  private View viewTopBack;

  /**
   * Kept so unbind can remove the withdrawal button's click listener.
   */
  private View viewWithdrawal;

  public ProfitWithdrawalActivity_ViewBinding(ProfitWithdrawalActivity target) {
    // Searches the window's decor view, so every id is looked up across the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ProfitWithdrawalActivity_ViewBinding(final ProfitWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife throws, naming the quoted field, when a required id is absent or the view has
    // the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTitle'", TextView.class);
    target.divide = Utils.findRequiredView(source, R.id.divide, "field 'divide'");
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_could_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewTopBack = view;
    // A debouncing listener drops repeat clicks that arrive in quick succession, so one tap cannot
    // trigger two withdrawals.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "method 'onViewClicked'");
    viewWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProfitWithdrawalActivity target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.divide = null;
    target.tvCode = null;
    target.mEtAmount = null;
    target.tvAmount = null;

    // Listeners are removed so the views no longer point back to the activity.
    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
    viewWithdrawal.setOnClickListener(null);
    viewWithdrawal = null;
  }
}
