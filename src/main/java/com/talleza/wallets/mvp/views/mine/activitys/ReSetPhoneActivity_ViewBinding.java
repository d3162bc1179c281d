/*
 * Binds the phone-change screen. The constructor stores nine views in the activity's fields. It
 * gives five of them a debouncing click listener that forwards to onViewClicked(View): the
 * old-code and new-code buttons, the area label, submit and back. unbind() clears the fields, then
 * the listeners, and may run only once.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

/**
 * Binds ReSetPhoneActivity's views; the code buttons, area code, submit and back go to
 * onViewClicked.
 */
public class ReSetPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which then rejects further calls.
   */
  private ReSetPhoneActivity target;

  /**
   * These five fields are kept only so unbind() can detach each listener set below.
   */
  private View viewIvTopBack;

  private View viewResetPhoneBntOldCode;

  private View viewResetPhoneTvAreaCode;

  private View viewResetPhoneBntNewCode;

  private View viewResetPhoneBntSubmit;

  public ReSetPhoneActivity_ViewBinding(ReSetPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReSetPhoneActivity_ViewBinding(final ReSetPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.tvOldPhone = Utils.findRequiredViewAsType(source, R.id.reset_phone_tv_old_phone, "field 'tvOldPhone'", TextView.class);
    target.etOldCode = Utils.findRequiredViewAsType(source, R.id.reset_phone_et_old_code, "field 'etOldCode'", EditText.class);
    // The old-code button is both field and click target: one lookup, then castView checks it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.reset_phone_bnt_old_code, "field 'tvOldCode' and method 'onViewClicked'");
    target.tvOldCode = Utils.castView(view, R.id.reset_phone_bnt_old_code, "field 'tvOldCode'", TextView.class);
    viewResetPhoneBntOldCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The area label is clickable too; its click opens the area picker in the activity.
    view = Utils.findRequiredView(source, R.id.reset_phone_tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
    target.tvAreaCode = Utils.castView(view, R.id.reset_phone_tv_area_code, "field 'tvAreaCode'", TextView.class);
    viewResetPhoneTvAreaCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain input fields need no listener, so they use the typed lookup directly.
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.reset_phone_et_new_phone, "field 'etNewPhone'", EditText.class);
    target.etNewCode = Utils.findRequiredViewAsType(source, R.id.reset_phone_et_new_code, "field 'etNewCode'", EditText.class);
    // New-code button: stored as tvNewCode, the view onDecrease counts down on.
    view = Utils.findRequiredView(source, R.id.reset_phone_bnt_new_code, "field 'tvNewCode' and method 'onViewClicked'");
    target.tvNewCode = Utils.castView(view, R.id.reset_phone_bnt_new_code, "field 'tvNewCode'", TextView.class);
    viewResetPhoneBntNewCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPayPwd = Utils.findRequiredViewAsType(source, R.id.reset_phone_et_pay_pwd, "field 'etPayPwd'", EditText.class);
    // Back and submit have listeners but no fields in the activity.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewIvTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_phone_bnt_submit, "method 'onViewClicked'");
    viewResetPhoneBntSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReSetPhoneActivity target = this.target;
    // A second unbind() throws here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields first, so the activity cannot reach views of a released layout.
    target.topNormalCenterName = null;
    target.tvOldPhone = null;
    target.etOldCode = null;
    target.tvOldCode = null;
    target.tvAreaCode = null;
    target.etNewPhone = null;
    target.etNewCode = null;
    target.tvNewCode = null;
    target.etPayPwd = null;

    // Detaching each listener frees the reference it holds to the activity.
    viewIvTopBack.setOnClickListener(null);
    viewIvTopBack = null;
    viewResetPhoneBntOldCode.setOnClickListener(null);
    viewResetPhoneBntOldCode = null;
    viewResetPhoneTvAreaCode.setOnClickListener(null);
    viewResetPhoneTvAreaCode = null;
    viewResetPhoneBntNewCode.setOnClickListener(null);
    viewResetPhoneBntNewCode = null;
    viewResetPhoneBntSubmit.setOnClickListener(null);
    viewResetPhoneBntSubmit = null;
  }
}
