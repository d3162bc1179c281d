/*
 * Butter Knife binding for PayeeActivity. The constructor looks up each annotated view under the
 * given root and assigns it to the activity's fields. Five clickable views get debouncing
 * listeners that all forward to the single onViewClicked(View), which branches on the view id.
 * Those five views are kept in private fields so that unbind can remove their listeners. unbind
 * works once: it clears the target, nulls every bound field, and then detaches and drops each
 * listener holder.
 */
package com.talleza.wallets.mvp.views.bank;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class PayeeActivity_ViewBinding implements Unbinder {
  private PayeeActivity target;

  private View viewTopRightSave;

  private View viewSubmit;

  private View viewTopBack;

  private View viewGetAllBalance;

  private View viewEmptyWay;

  public PayeeActivity_ViewBinding(PayeeActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PayeeActivity_ViewBinding(final PayeeActivity target, View source) {
    this.target = target;

    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'",
        TextView.class);
    // The top-right text is both a field and a click target, so it is found once, cast to
    // TextView, and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_top_right_save, "field 'topNormalRightTextBnt' and method 'onViewClicked'");
    target.topNormalRightTextBnt = Utils.castView(view, R.id.tv_top_right_save, "field 'topNormalRightTextBnt'", TextView.class);
    viewTopRightSave = view;
    // The listener forwards the clicked view itself, so onViewClicked can tell this view from the
    // other four by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });
    target.payeeShowBalance = Utils.findRequiredViewAsType(source, R.id.payee_show_balance, "field 'payeeShowBalance'", TextView.class
        );
    // Bound as an EditText so the activity can attach its text watcher and change its length
    // filter.
    target.chargeEditSum = Utils.findRequiredViewAsType(source, R.id.et_charge_amount, "field 'chargeEditSum'", EditText.class
        );
    target.payeeGroupChargeType = Utils.findRequiredViewAsType(source, R.id.payee_groupChargeType, "field 'payeeGroupChargeType'", LinearLayout.class
        );
    // The submit button is both a field, which the watcher enables and disables, and a click
    // target.
    view = Utils.findRequiredView(source, R.id.payee_bntSubmit, "field 'payeeBntSubmit' and method 'onViewClicked'");
    target.payeeBntSubmit = Utils.castView(view, R.id.payee_bntSubmit, "field 'payeeBntSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });
    target.beyondTotal = Utils.findRequiredViewAsType(source, R.id.charge_beyondTotal, "field 'beyondTotal'", TextView.class
        );
    target.payeeTotal = Utils.findRequiredViewAsType(source, R.id.payee_total, "field 'payeeTotal'", TextView.class
    );
    target.payeeFee = Utils.findRequiredViewAsType(source, R.id.payee_fee, "field 'payeeFee'", TextView.class
    );
    target.payeeRate = Utils.findRequiredViewAsType(source, R.id.payee_rate, "field 'payeeRate'", TextView.class
    );
    // The back, fill-all-balance and add-card views have no activity field; only their listener
    // holders are kept here.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payee_get_allBalance, "method 'onViewClicked'");
    viewGetAllBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payee_empty_way, "method 'onViewClicked'");
    viewEmptyWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of clearing the fields again.
    this.target = null;

    target.topNormalCenterName = null;
    target.topNormalRightTextBnt = null;
    target.payeeShowBalance=null;
    target.chargeEditSum = null;
    target.payeeGroupChargeType = null;
    target.payeeBntSubmit = null;
    target.beyondTotal=null;
    target.payeeTotal=null;
    target.payeeFee=null;
    target.payeeRate=null;
    // Detaching the listener from each of the five clickable views drops the anonymous classes'
    // references to the activity.
    viewTopRightSave.setOnClickListener(null);
    viewTopRightSave = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
    viewGetAllBalance.setOnClickListener(null);
    viewGetAllBalance = null;
    viewEmptyWay.setOnClickListener(null);
    viewEmptyWay = null;
  }
}
