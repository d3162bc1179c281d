/*
 * Connects BankSubmitActivity's annotated fields to views in its layout and routes four clicks to
 * its single onViewClicked handler, then undoes all of it in unbind. The constructor looks each id
 * up under a source view and casts it to the field's type. For each clickable view it also keeps
 * the View in a field here, so unbind can detach the listener later. unbind must run at most once
 * and only after construction, because the target field doubles as the already-cleared flag.
 */
package com.talleza.wallets.mvp.views.bank;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class BankSubmitActivity_ViewBinding implements Unbinder {
  private BankSubmitActivity target;

  private View viewBankName;

  private View viewStartSubmit;

  private View viewBack;

  private View viewChoseBank;

  public BankSubmitActivity_ViewBinding(BankSubmitActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // window; the content view must already be set or the required lookups fail with an exception
    // naming the field.
    this(target, target.getWindow().getDecorView());
  }

  public BankSubmitActivity_ViewBinding(final BankSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.topCaptureCenterName = Utils.findRequiredViewAsType(source, R.id.topCapture_centerName, "field 'topCaptureCenterName'", TextView.class);
    target.topCaptureRightBnt = Utils.findRequiredViewAsType(source, R.id.topCapture_rightBnt, "field 'topCaptureRightBnt'", ImageView.class);
    target.bankBindIcon = Utils.findRequiredViewAsType(source, R.id.bank_bind_bankIcon, "field 'bankBindIcon'", ImageView.class);
    // The bank-name view is both a field and a click source, so it is found untyped once, cast for
    // the field, and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.bank_bind_bankName, "field 'bankBindBankName' and method 'onViewClicked'");
    target.bankBindBankName = Utils.castView(view, R.id.bank_bind_bankName, "field 'bankBindBankName'", TextView.class);
    viewBankName = view;
    // Each listener captures the final target and forwards the clicked view, so onViewClicked
    // tells the four sources apart only by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_bind_startSubmit, "field 'bankStartSubmit' and method 'onViewClicked'");
    target.bankStartSubmit = Utils.castView(view, R.id.bank_bind_startSubmit, "field 'bankStartSubmit'", TextView.class);
    viewStartSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.bank_bind_cardUser, "field 'etName'", EditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.bank_bind_cardNumber, "field 'etCardNumber'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_bank_submit_name, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_submit_account, "field 'tvAccount'", TextView.class);
    // Back and choose-bank have no field on the target; only their Views are kept so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.topCapture_backBnt, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_bind_choseBank, "method 'onViewClicked'");
    viewChoseBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing anything means a repeated call fails at the check above
    // instead of touching the views again.
    this.target = null;

    target.topCaptureCenterName = null;
    target.topCaptureRightBnt = null;
    target.bankBindIcon = null;
    target.bankBindBankName = null;
    target.bankStartSubmit = null;
    target.etName = null;
    target.etCardNumber = null;
    target.tvName = null;
    target.tvAccount = null;

    // Removing listeners drops each anonymous listener's captured reference to the activity, so
    // these views no longer keep it reachable.
    viewBankName.setOnClickListener(null);
    viewBankName = null;
    viewStartSubmit.setOnClickListener(null);
    viewStartSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChoseBank.setOnClickListener(null);
    viewChoseBank = null;
  }
}
