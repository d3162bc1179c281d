/*
 * Binds BindAliPayActivity's title and right-icon fields and sends clicks from the right icon, the
 * back button and the iv_bind_aliPay view to onViewClicked. unbind clears the fields and
 * listeners, and it throws if called a second time.
 */
package com.talleza.wallets.mvp.views.bank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class BindAliPayActivity_ViewBinding implements Unbinder {
  private BindAliPayActivity target;

  private View viewRightAdd;

  private View viewBack;

  private View viewBindAliPay;

  public BindAliPayActivity_ViewBinding(BindAliPayActivity target) {
    // Searches the whole window, so the layout must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BindAliPayActivity_ViewBinding(final BindAliPayActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.topCapture_centerName, "field 'tvTitle'", TextView.class);
    // The right icon is both a field and a click source, so one lookup serves the typed field and
    // the kept View.
    view = Utils.findRequiredView(source, R.id.topCapture_rightBnt, "field 'ivRightAdd' and method 'onViewClicked'");
    target.ivRightAdd = Utils.castView(view, R.id.topCapture_rightBnt, "field 'ivRightAdd'", ImageView.class);
    viewRightAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and iv_bind_aliPay get listeners only; their Views are held solely so unbind can detach
    // them.
    view = Utils.findRequiredView(source, R.id.topCapture_backBnt, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bind_aliPay, "method 'onViewClicked'");
    viewBindAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindAliPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRightAdd = null;

    // Detaching the listeners releases the activity reference that each anonymous listener
    // captured.
    viewRightAdd.setOnClickListener(null);
    viewRightAdd = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBindAliPay.setOnClickListener(null);
    viewBindAliPay = null;
  }
}
