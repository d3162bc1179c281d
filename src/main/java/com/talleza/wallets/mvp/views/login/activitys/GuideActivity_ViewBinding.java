/*
 * Binds GuideActivity's pager, indicator and start button by id, and wires the button's debounced
 * click to onViewClicked; unbind clears them.
 */
package com.talleza.wallets.mvp.views.login.activitys;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.zhengsr.viewpagerlib.indicator.ZoomIndicator;
import com.zhengsr.viewpagerlib.view.GlideViewPager;

public class GuideActivity_ViewBinding implements Unbinder
{
  private GuideActivity target;
  private View startButtonView;

  /**
   * Uses the window's decor view as the root, so the content view must be set first.
   */
  public GuideActivity_ViewBinding(GuideActivity activity)
  {
    this(activity, activity.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity activity, View source)
  {
    this.target = activity;
    activity.viewPager = ((GlideViewPager)Utils.findRequiredViewAsType(source, R.id.viewpager_guide, "field 'viewPager'", GlideViewPager.class));
    activity.indicator = ((ZoomIndicator)Utils.findRequiredViewAsType(source, R.id.indicator_guide, "field 'indicator'", ZoomIndicator.class));
    // The start button is looked up once and serves both as the btnStart field and as the click
    // target kept for unbind.
    View view = Utils.findRequiredView(source, R.id.btn_guide_start, "field 'btnStart' and method 'onViewClicked'");
    activity.btnStart = ((Button)Utils.castView(view, R.id.btn_guide_start, "field 'btnStart'", Button.class));
    this.startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        activity.onViewClicked();
      }
    });
  }

  @Override
  public void unbind()
  {
    GuideActivity activity = this.target;
    // Unbinding twice throws because target is already null. The button's listener is detached so
    // that no click reaches the cleared activity.
    if (activity == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    activity.viewPager = null;
    activity.indicator = null;
    activity.btnStart = null;
    this.startButtonView.setOnClickListener(null);
    this.startButtonView = null;
  }
}
