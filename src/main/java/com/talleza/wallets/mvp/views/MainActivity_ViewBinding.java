/*
 * Binds MainActivity's bottom navigation bar from the window's decor view, or from a given root
 * view. findRequiredViewAsType fails if main_bottom_bar is missing or is not a
 * BottomNavigationBar, and unbind clears the field and the target reference.
 */
package com.talleza.wallets.mvp.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talleza.wallets.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mBottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar, "field 'mBottomNavigationBar'", BottomNavigationBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds the target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavigationBar = null;
  }
}
