/*
 * Links CrowdActivity's title, tab indicator and pager fields and its back-arrow click to views
 * found under a root view, and clears them in unbind. The one-argument constructor uses the
 * window's decor view as that root; findRequiredViewAsType throws if an id is absent or has
 * another type.
 */
package com.talleza.wallets.mvp.views.crowd;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.zhengsr.viewpagerlib.indicator.TabIndicator;

public class CrowdActivity_ViewBinding implements Unbinder {
  private CrowdActivity target;
  private View backView;

  public CrowdActivity_ViewBinding(CrowdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CrowdActivity_ViewBinding(CrowdActivity target, View source) {
    this.target = target;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source,R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source,R.id.act_crowd_indicator, "field 'mIndicator'", TabIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source,R.id.act_crowd_viewpager, "field 'mViewpager'", ViewPager.class);
    backView = Utils.findRequiredView(source,R.id.iv_top_back, "method 'onViewClicked'");
    // The debouncing listener ignores rapid repeat taps, so onViewClicked does not run twice.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CrowdActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.mIndicator = null;
    target.mViewpager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
