/*
 * Binds the activity's view fields and click handlers by view id, and later releases them. The
 * two-argument constructor looks up each required view under the given root, casts it to the
 * field's type and stores it on the activity. Six clickable views also get a debouncing listener
 * that forwards to onViewClicked, and they are kept here so those listeners can be removed later.
 * The one-argument constructor uses the window's decor view as the root. unbind clears every field
 * and listener and may run only once.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class ReSetLoginPwdActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ReSetLoginPwdActivity target;

  /**
   * Clickable views are kept here only so that unbind can detach their listeners.
   */
  private View saveView;

  private View submitView;

  private View oldPwdVisibleView;

  private View newPwdVisibleView;

  private View confirmPwdVisibleView;

  private View backView;

  public ReSetLoginPwdActivity_ViewBinding(ReSetLoginPwdActivity target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ReSetLoginPwdActivity_ViewBinding(final ReSetLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error that names the quoted field if the id is not found or the view is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTitle'", TextView.class);
    // Views with a click handler are first found as a plain View and then cast, so one reference
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_top_right_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_top_right_save, "field 'tvSave'", TextView.class);
    saveView = view;
    // The debouncing listener drops rapid repeat clicks before it forwards to onViewClicked, which
    // then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields without a click handler are bound in one step each.
    target.tvPwdDocs = Utils.findRequiredViewAsType(source, R.id.tv_reset_pwdDocs, "field 'tvPwdDocs'", TextView.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_reset_oldPwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_reset_NewPwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_reset_confirmPwd, "field 'etConfirmPwd'", EditText.class);
    target.llResetPwd = Utils.findRequiredViewAsType(source, R.id.ll_resetPwd, "field 'llResetPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_reset_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPayPwd = Utils.findRequiredViewAsType(source, R.id.et_resetPayPwd, "field 'etNewPayPwd'", EditText.class);
    target.etConfirmPayPwd = Utils.findRequiredViewAsType(source, R.id.et_confirmPayPwd, "field 'etConfirmPayPwd'", EditText.class);
    target.llChangePayPwd = Utils.findRequiredViewAsType(source, R.id.ll_changePayPwd, "field 'llChangePayPwd'", LinearLayout.class);
    target.llPayPwd = Utils.findRequiredViewAsType(source, R.id.ll_setPayPwd, "field 'llPayPwd'", LinearLayout.class);
    target.llConfirmPayPwd = Utils.findRequiredViewAsType(source, R.id.ll_confirm_payPwd, "field 'llConfirmPayPwd'", LinearLayout.class);
    target.llOldPwd = Utils.findRequiredViewAsType(source, R.id.ll_reset_oldPwd, "field 'llOldPwd'", LinearLayout.class);
    target.llNewPwd = Utils.findRequiredViewAsType(source, R.id.ll_reset_newPwd, "field 'llNewPwd'", LinearLayout.class);
    target.llConfirmPwd = Utils.findRequiredViewAsType(source, R.id.ll_reset_confirmPwd, "field 'llConfirmPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_reset_oldPwd_visible, "field 'ivOldPwdVisible' and method 'onViewClicked'");
    target.ivOldPwdVisible = Utils.castView(view, R.id.iv_reset_oldPwd_visible, "field 'ivOldPwdVisible'", ImageView.class);
    oldPwdVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reset_newPwd_visible, "field 'ivNewPwdVisible' and method 'onViewClicked'");
    target.ivNewPwdVisible = Utils.castView(view, R.id.iv_reset_newPwd_visible, "field 'ivNewPwdVisible'", ImageView.class);
    newPwdVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reset_confirmPwd_visible, "field 'ivConfirmPwdVisible' and method 'onViewClicked'");
    target.ivConfirmPwdVisible = Utils.castView(view, R.id.iv_reset_confirmPwd_visible, "field 'ivConfirmPwdVisible'", ImageView.class);
    confirmPwdVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field on the activity; only its listener is bound, and it is kept
    // through backView.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before clearing the member lets the method still null the
    // activity's fields, while a second call finds null and throws.
    ReSetLoginPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer holds the views after unbinding.
    target.tvTitle = null;
    target.tvSave = null;
    target.tvPwdDocs = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.llResetPwd = null;
    target.tvSubmit = null;
    target.etNewPayPwd = null;
    target.etConfirmPayPwd = null;
    target.llChangePayPwd = null;
    target.llPayPwd = null;
    target.llConfirmPayPwd = null;
    target.llOldPwd = null;
    target.llNewPwd = null;
    target.llConfirmPwd = null;
    target.ivOldPwdVisible = null;
    target.ivNewPwdVisible = null;
    target.ivConfirmPwdVisible = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    oldPwdVisibleView.setOnClickListener(null);
    oldPwdVisibleView = null;
    newPwdVisibleView.setOnClickListener(null);
    newPwdVisibleView = null;
    confirmPwdVisibleView.setOnClickListener(null);
    confirmPwdVisibleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
