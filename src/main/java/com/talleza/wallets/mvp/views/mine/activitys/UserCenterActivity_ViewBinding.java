/*
 * Binds UserCenterActivity's seven view fields to a root view and routes clicks on seven views to
 * its single onViewClicked, which switches on the clicked view's id. The photo and save views are
 * both fields and click targets, so each is found once and cast. The other five click targets are
 * kept only so their listeners can be detached later. unbind nulls the fields, removes every
 * listener and clears the kept views, and a second call throws IllegalStateException.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.talleza.wallets.widget.RoundImageView;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the binding as cleared.
   */
  private UserCenterActivity target;

  /**
   * Each kept click target is held only so unbind can remove its listener.
   */
  private View photoView;

  private View saveView;

  private View backView;

  private View sexView;

  private View certificationView;

  private View bankCardView;

  private View qrCodeView;

  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // Using the decor view as root requires setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.topNormalRightBnt = Utils.findRequiredViewAsType(source, R.id.iv_top_right_scan, "field 'topNormalRightBnt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_center_photo, "field 'userCenterPhoto' and method 'onViewClicked'");
    // castView checks that the found view is a RoundImageView and assigns it without a second
    // lookup.
    target.userCenterPhoto = Utils.castView(view, R.id.user_center_photo, "field 'userCenterPhoto'", RoundImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.userCenterSex = Utils.findRequiredViewAsType(source, R.id.user_center_sex, "field 'userCenterSex'", TextView.class);
    target.userCenterCertificationType = Utils.findRequiredViewAsType(source, R.id.user_center_certificationType, "field 'userCenterCertificationType'", TextView.class);
    target.userCenterEtNickName = Utils.findRequiredViewAsType(source, R.id.user_center_etNickName, "field 'userCenterEtNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_top_right_save, "field 'topNormalRightTextBnt' and method 'onViewClicked'");
    target.topNormalRightTextBnt = Utils.castView(view, R.id.tv_top_right_save, "field 'topNormalRightTextBnt'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, gender, certification, bank card and QR code have no field, so only a click listener
    // is bound for them.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_bnt_sex, "method 'onViewClicked'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_bnt_certification, "method 'onViewClicked'");
    certificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_bank_card, "method 'onViewClicked'");
    bankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_qrcode, "method 'onViewClicked'");
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterActivity target = this.target;
    // Guards against a second unbind; the check runs before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.topNormalRightBnt = null;
    target.userCenterPhoto = null;
    target.userCenterSex = null;
    target.userCenterCertificationType = null;
    target.userCenterEtNickName = null;
    target.topNormalRightTextBnt = null;

    // Listeners are detached after the fields are nulled. Each removal drops the anonymous
    // listener's reference to the activity.
    photoView.setOnClickListener(null);
    photoView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    certificationView.setOnClickListener(null);
    certificationView = null;
    bankCardView.setOnClickListener(null);
    bankCardView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
  }
}
