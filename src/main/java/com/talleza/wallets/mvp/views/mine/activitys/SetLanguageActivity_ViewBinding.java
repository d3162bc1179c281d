/*
 * Binds the title, list and empty-state views of SetLanguageActivity and routes a debounced click
 * on the back icon to its no-argument onViewClicked. unbind releases the fields and the listener,
 * and a second call throws IllegalStateException.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class SetLanguageActivity_ViewBinding implements Unbinder {
  private SetLanguageActivity target;

  private View viewBack;

  public SetLanguageActivity_ViewBinding(SetLanguageActivity target) {
    // The decor view is the search root, so setContentView must have run before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  public SetLanguageActivity_ViewBinding(final SetLanguageActivity target, View source) {
    this.target = target;

    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.languageList = Utils.findRequiredViewAsType(source, R.id.language_list, "field 'languageList'", RecyclerView.class);
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.set_language_empty, "field 'emptyData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetLanguageActivity target = this.target;
    // Copying target into a local and then nulling the field makes a repeated unbind fail with
    // IllegalStateException instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.languageList = null;
    target.emptyData = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
