/*
 * Binds the agreement screen's views. The constructor looks up the title label, the web view and
 * the back arrow in a view tree. It stores the first two in the activity's fields and sends
 * back-arrow clicks to onViewClicked(). unbind() undoes all of it, once.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

/**
 * Binds AgreementActivity's title and web view and routes the back button to onViewClicked.
 */
public class AgreementActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind() nulls it, so a second unbind() throws instead of touching
   * a released activity.
   */
  private AgreementActivity target;

  /**
   * Kept only so unbind() can remove the listener it set.
   */
  private View viewIvTopBack;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set; a
    // missing id makes findRequiredViewAsType throw.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.agreementWeb = Utils.findRequiredViewAsType(source, R.id.agreement_web, "field 'agreementWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewIvTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.agreementWeb = null;

    // Dropping the listener releases the anonymous class, which holds the activity.
    viewIvTopBack.setOnClickListener(null);
    viewIvTopBack = null;
  }
}
