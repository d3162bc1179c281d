/*
 * Looks up RegisterActivity's container view, stores it in the activity, and clears it again on
 * unbind.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

/**
 * Binds RegisterActivity's container; the register or find-back form is inflated into it at run
 * time.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Throws if ly_container is missing or is not a FrameLayout; the string names the field in
    // that error.
    target.registerLayoutContainer = Utils.findRequiredViewAsType(source, R.id.ly_container, "field 'registerLayoutContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerLayoutContainer = null;
  }
}
