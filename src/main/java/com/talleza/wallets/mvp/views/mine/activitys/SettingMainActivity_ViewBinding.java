/*
 * Looks up the title and language TextViews of SettingMainActivity from a root view and clears
 * them on unbind. It attaches no click listeners, and a second unbind throws
 * IllegalStateException.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class SettingMainActivity_ViewBinding implements Unbinder {
  private SettingMainActivity target;

  public SettingMainActivity_ViewBinding(SettingMainActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingMainActivity_ViewBinding(SettingMainActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTitle'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_setting_language, "field 'tvLanguage'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLanguage = null;
  }
}
