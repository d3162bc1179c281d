/*
 * Connects ApplyActivateActivaty's title, phone input and send button to its fields. Back and send
 * both go to onViewClicked, which picks the branch by view id. unbind clears the fields and
 * listeners, and a second call throws.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

/**
 * Binds ApplyActivateActivaty's views and routes back and send to onViewClicked.
 */
public class ApplyActivateActivaty_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ApplyActivateActivaty target;

  /**
   * This view and the next are kept only so that unbind can remove their listeners.
   */
  private View viewIvTopBack;

  private View viewApplyActivateBntSend;

  public ApplyActivateActivaty_ViewBinding(ApplyActivateActivaty target) {
    // Uses the decor view as root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyActivateActivaty_ViewBinding(final ApplyActivateActivaty target, View source) {
    this.target = target;

    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.apply_activate_et_phone, "field 'etPhone'", EditText.class);
    // One lookup serves both the tvSend field and the click handler. The text names both uses in
    // case the view is missing.
    view = Utils.findRequiredView(source, R.id.apply_activate_bnt_send, "field 'tvSend' and method 'onViewClicked'");
    // Checks that the same view is a TextView before assigning it to tvSend.
    target.tvSend = Utils.castView(view, R.id.apply_activate_bnt_send, "field 'tvSend'", TextView.class);
    viewApplyActivateBntSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon shares onViewClicked and is told apart by its id.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewIvTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyActivateActivaty target = this.target;
    // Throws on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.etPhone = null;
    target.tvSend = null;

    // Detaching the listeners drops their references to the activity.
    viewIvTopBack.setOnClickListener(null);
    viewIvTopBack = null;
    viewApplyActivateBntSend.setOnClickListener(null);
    viewApplyActivateBntSend = null;
  }
}
