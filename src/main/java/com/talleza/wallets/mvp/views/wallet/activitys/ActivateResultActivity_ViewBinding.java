/*
 * Connects the screen's views to the fields of ActivateResultActivity and sends taps on the
 * confirm button to its onViewClicked. The constructor looks up each required view under a root
 * view and stores it in the activity's fields. unbind undoes this by clearing those fields and the
 * button's listener. Binding happens once per instance, and a second unbind throws.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

/**
 * Binds ActivateResultActivity's result views and routes the confirm button to onViewClicked.
 */
public class ActivateResultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null means the bindings are already cleared.
   */
  private ActivateResultActivity target;

  /**
   * Kept only so that unbind can remove the listener it set.
   */
  private View viewActivateBntSure;

  public ActivateResultActivity_ViewBinding(ActivateResultActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public ActivateResultActivity_ViewBinding(final ActivateResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // that error.
    target.topName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topName'", TextView.class);
    target.topLeftBtn = Utils.findRequiredViewAsType(source, R.id.iv_top_left_back, "field 'topLeftBtn'", ImageView.class);
    target.tvActivateFee = Utils.findRequiredViewAsType(source, R.id.activate_tv_fee, "field 'tvActivateFee'", TextView.class);
    target.tvActivateTel = Utils.findRequiredViewAsType(source, R.id.activate_tv_tel, "field 'tvActivateTel'", TextView.class);
    target.tvActivateTime = Utils.findRequiredViewAsType(source, R.id.activate_tv_time, "field 'tvActivateTime'", TextView.class);
    target.tvActivateAddress = Utils.findRequiredViewAsType(source, R.id.activate_tv_address, "field 'tvActivateAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activate_bnt_sure, "method 'onViewClicked'");
    viewActivateBntSure = view;
    // The debouncing listener ignores rapid repeat taps, so onViewClicked does not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivateResultActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topName = null;
    target.topLeftBtn = null;
    target.tvActivateFee = null;
    target.tvActivateTel = null;
    target.tvActivateTime = null;
    target.tvActivateAddress = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewActivateBntSure.setOnClickListener(null);
    viewActivateBntSure = null;
  }
}
