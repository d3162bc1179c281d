/*
 * Looks up the views of a SetReceiptActivity under a root view, stores them in the activity's
 * fields, and sends clicks on twelve views to the activity's single onViewClicked handler. The
 * constructor does every lookup and attaches every listener in one pass. unbind reverses this by
 * clearing the activity's view fields and detaching each listener. Each clickable view is also
 * kept in a field of this object, so unbind can still reach it after the activity's references are
 * cleared. unbind may be called once; a second call throws.
 */
package com.talleza.wallets.mvp.views.home.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class SetReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Target activity. It is non-null from construction until unbind, and unbind sets it to null so
   * that a repeated call can be detected.
   */
  private SetReceiptActivity activity;

  /**
   * Each ...ClickView field holds a view whose click listener this object installed, so unbind can
   * remove it. Six of these views are also stored in activity fields; the last six are reachable
   * only here.
   */
  private View tvSkClickView;

  private View tvFkClickView;

  private View tvReceiptCodeClickView;

  private View tvSetAmountClickView;

  private View ivBarCodeClickView;

  private View ivSkQrCodeClickView;

  private View ivTopBackClickView;

  private View tvSaveQrcodeClickView;

  private View tvOpenClickView;

  private View tvUseTipClickView;

  private View ivSkMoreClickView;

  private View tvMineAssetClickView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity window.
   * The content view must already be set, or the required lookups fail.
   */
  public SetReceiptActivity_ViewBinding(SetReceiptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from source, or, for the AsType and castView
   * calls, if the view has another class. The string argument names the field or method in that
   * error. A failure partway through leaves the earlier fields assigned and their listeners
   * installed.
   */
  public SetReceiptActivity_ViewBinding(final SetReceiptActivity target, View source) {
    this.activity = target;

    // Scratch variable reused for each clickable view: it is found once, cast into the activity
    // field, remembered for unbind, then given a listener.
    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.setReceiptCodeImg = Utils.findRequiredViewAsType(source, R.id.set_receipt_codeImg, "field 'setReceiptCodeImg'", ImageView.class);
    target.lyAmount = Utils.findRequiredView(source, R.id.ly_receipt_amount, "field 'lyAmount'");
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // A single View instance serves as both the field and the click source, so the activity's
    // tv_sk and tvSkClickView refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_sk, "field 'tv_sk' and method 'onViewClicked'");
    target.tv_sk = Utils.castView(view, R.id.tv_sk, "field 'tv_sk'", TextView.class);
    tvSkClickView = view;
    // Every listener forwards the clicked view to onViewClicked, which must tell the sources apart
    // by id. DebouncingOnClickListener filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sk_line = Utils.findRequiredView(source, R.id.sk_line, "field 'sk_line'");
    target.cl_fk = Utils.findRequiredView(source, R.id.cl_fk, "field 'cl_fk'");
    target.ly_sk = Utils.findRequiredView(source, R.id.ly_sk, "field 'ly_sk'");
    view = Utils.findRequiredView(source, R.id.tv_fk, "field 'tv_fk' and method 'onViewClicked'");
    target.tv_fk = Utils.castView(view, R.id.tv_fk, "field 'tv_fk'", TextView.class);
    tvFkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fk_line = Utils.findRequiredView(source, R.id.fk_line, "field 'fk_line'");
    target.view_lock = Utils.findRequiredView(source, R.id.view_lock, "field 'view_lock'");
    view = Utils.findRequiredView(source, R.id.tv_receipt_code, "field 'tvSelectCode' and method 'onViewClicked'");
    target.tvSelectCode = Utils.castView(view, R.id.tv_receipt_code, "field 'tvSelectCode'", TextView.class);
    tvReceiptCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_amount, "field 'tvSetAmount' and method 'onViewClicked'");
    target.tvSetAmount = Utils.castView(view, R.id.tv_set_amount, "field 'tvSetAmount'", TextView.class);
    tvSetAmountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bar_code, "field 'iv_bar_code' and method 'onViewClicked'");
    target.iv_bar_code = Utils.castView(view, R.id.iv_bar_code, "field 'iv_bar_code'", ImageView.class);
    ivBarCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sk_qr_code, "field 'iv_sk_qr_code' and method 'onViewClicked'");
    target.iv_sk_qr_code = Utils.castView(view, R.id.iv_sk_qr_code, "field 'iv_sk_qr_code'", ImageView.class);
    ivSkQrCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views only get listeners. No activity field is set, so these views are
    // reachable only through the ...ClickView fields of this object.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    ivTopBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_qrcode, "method 'onViewClicked'");
    tvSaveQrcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'onViewClicked'");
    tvOpenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_tip, "method 'onViewClicked'");
    tvUseTipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sk_more, "method 'onViewClicked'");
    ivSkMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_asset, "method 'onViewClicked'");
    tvMineAssetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is read and then nulled first, so a second unbind throws instead of touching
    // fields that were already cleared.
    SetReceiptActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Drops the activity's references, so the views are no longer reachable through it after
    // unbind.
    target.topNormalCenterName = null;
    target.setReceiptCodeImg = null;
    target.lyAmount = null;
    target.tvAmount = null;
    target.tvCode = null;
    target.tvRemark = null;
    target.tv_sk = null;
    target.sk_line = null;
    target.cl_fk = null;
    target.ly_sk = null;
    target.tv_fk = null;
    target.fk_line = null;
    target.view_lock = null;
    target.tvSelectCode = null;
    target.tvSetAmount = null;
    target.iv_bar_code = null;
    target.iv_sk_qr_code = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures the activity and the view may outlive this object.
    tvSkClickView.setOnClickListener(null);
    tvSkClickView = null;
    tvFkClickView.setOnClickListener(null);
    tvFkClickView = null;
    tvReceiptCodeClickView.setOnClickListener(null);
    tvReceiptCodeClickView = null;
    tvSetAmountClickView.setOnClickListener(null);
    tvSetAmountClickView = null;
    ivBarCodeClickView.setOnClickListener(null);
    ivBarCodeClickView = null;
    ivSkQrCodeClickView.setOnClickListener(null);
    ivSkQrCodeClickView = null;
    ivTopBackClickView.setOnClickListener(null);
    ivTopBackClickView = null;
    tvSaveQrcodeClickView.setOnClickListener(null);
    tvSaveQrcodeClickView = null;
    tvOpenClickView.setOnClickListener(null);
    tvOpenClickView = null;
    tvUseTipClickView.setOnClickListener(null);
    tvUseTipClickView = null;
    ivSkMoreClickView.setOnClickListener(null);
    ivSkMoreClickView = null;
    tvMineAssetClickView.setOnClickListener(null);
    tvMineAssetClickView = null;
  }
}
