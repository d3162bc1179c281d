/*
 * Binds the pay-password reset screen. The constructor stores the title, four inputs, the code and
 * submit buttons, four row layouts and three eye icons in the activity's fields. It then sets a
 * debouncing click listener on six views, all calling the single onViewClicked(View), which must
 * tell them apart by id. unbind() nulls every field and detaches every listener, and may run only
 * once.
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

/**
 * Binds ReSetPayPwdActivity's inputs and routes its clicks to onViewClicked. The code button and
 * the submit button are the views the countdown and the enabled state run on.
 */
public class ReSetPayPwdActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); checked there to reject a second call.
   */
  private ReSetPayPwdActivity target;

  /**
   * One field per clickable view, kept only so unbind() can detach exactly the listeners set here.
   */
  private View viewImgOldPwdVisible;

  private View viewImgNewPwdVisible;

  private View viewImgConfirmVisible;

  private View viewIvTopBack;

  private View viewResetTvGetCode;

  private View viewResetPayPwdSubmit;

  public ReSetPayPwdActivity_ViewBinding(ReSetPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReSetPayPwdActivity_ViewBinding(final ReSetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // This screen's title id is top_normal_center_name, not the tv_top_title the other screens
    // use, so its layout must carry that id.
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.top_normal_center_name, "field 'topNormalCenterName'", TextView.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Same view as the code-button listener further down: stored here as a field, found again for
    // its listener.
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.reset_tv_getCode, "field 'tvGetCode'", TextView.class);
    target.lyOldPwd = Utils.findRequiredViewAsType(source, R.id.ly_old_pwd, "field 'lyOldPwd'", LinearLayout.class);
    target.lyNewPwd = Utils.findRequiredViewAsType(source, R.id.ly_new_pwd, "field 'lyNewPwd'", LinearLayout.class);
    target.lyResetCode = Utils.findRequiredViewAsType(source, R.id.ly_resetCode, "field 'lyResetCode'", LinearLayout.class);
    target.lyConfirmPwd = Utils.findRequiredViewAsType(source, R.id.ly_confirm_pwd, "field 'lyConfirmPwd'", LinearLayout.class);
    // Same view as the submit listener at the end, looked up a second time there.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.reset_payPwd_submit, "field 'tvSubmit'", TextView.class);
    // The eye icons are both fields and click targets: one lookup, then castView checks the view
    // is an ImageView before storing it.
    view = Utils.findRequiredView(source, R.id.img_old_pwd_visible, "field 'imgPwdVisible' and method 'onViewClicked'");
    target.imgPwdVisible = Utils.castView(view, R.id.img_old_pwd_visible, "field 'imgPwdVisible'", ImageView.class);
    viewImgOldPwdVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward the clicked view, so the activity's switch sees which id
        // fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_new_pwd_visible, "field 'imgNewPwdVisible' and method 'onViewClicked'");
    target.imgNewPwdVisible = Utils.castView(view, R.id.img_new_pwd_visible, "field 'imgNewPwdVisible'", ImageView.class);
    viewImgNewPwdVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_confirm_visible, "field 'imgConfirmPwdVisible' and method 'onViewClicked'");
    target.imgConfirmPwdVisible = Utils.castView(view, R.id.img_confirm_visible, "field 'imgConfirmPwdVisible'", ImageView.class);
    viewImgConfirmVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewIvTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binds the listener to the view already stored as tvGetCode.
    view = Utils.findRequiredView(source, R.id.reset_tv_getCode, "method 'onViewClicked'");
    viewResetTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binds the listener to the view already stored as tvSubmit.
    view = Utils.findRequiredView(source, R.id.reset_payPwd_submit, "method 'onViewClicked'");
    viewResetPayPwdSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReSetPayPwdActivity target = this.target;
    // A repeated unbind() fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from using views of a torn-down layout.
    target.topNormalCenterName = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.lyOldPwd = null;
    target.lyNewPwd = null;
    target.lyResetCode = null;
    target.lyConfirmPwd = null;
    target.tvSubmit = null;
    target.imgPwdVisible = null;
    target.imgNewPwdVisible = null;
    target.imgConfirmPwdVisible = null;

    // Each listener holds the activity, so removing it lets the views and the activity be released
    // separately.
    viewImgOldPwdVisible.setOnClickListener(null);
    viewImgOldPwdVisible = null;
    viewImgNewPwdVisible.setOnClickListener(null);
    viewImgNewPwdVisible = null;
    viewImgConfirmVisible.setOnClickListener(null);
    viewImgConfirmVisible = null;
    viewIvTopBack.setOnClickListener(null);
    viewIvTopBack = null;
    viewResetTvGetCode.setOnClickListener(null);
    viewResetTvGetCode = null;
    viewResetPayPwdSubmit.setOnClickListener(null);
    viewResetPayPwdSubmit = null;
  }
}
