/*
 * Binds ExportManageActivity's title, tab indicator and pager fields to views found by id, and
 * routes taps on the back icon to onViewClicked through a DebouncingOnClickListener. All four ids
 * are required lookups, so a layout without one of them fails during binding. unbind clears the
 * three fields and the click listener, and throws if bindings were already cleared.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.zhengsr.viewpagerlib.indicator.TabIndicator;

public class ExportManageActivity_ViewBinding
  implements Unbinder
{
  private ExportManageActivity target;
  private View backView;
  
  public ExportManageActivity_ViewBinding(ExportManageActivity target)
  {
    // Looks up every id under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }
  
  public ExportManageActivity_ViewBinding(final ExportManageActivity target, View source)
  {
    this.target = target;
    target.topNormalCenterName = ((TextView)Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class));
    target.fragMarketIndicator = ((TabIndicator)Utils.findRequiredViewAsType(source, R.id.frag_export_indicator, "field 'fragMarketIndicator'", TabIndicator.class));
    target.fragMarketViewpager = ((ViewPager)Utils.findRequiredViewAsType(source, R.id.frag_market_viewpager, "field 'fragMarketViewpager'", ViewPager.class));
    // The back icon is bound only for its click, not to a field. It is kept in backView so unbind
    // can remove the listener.
    source = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    this.backView = source;
    source.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked();
      }
    });
  }
  
  @Override
  public void unbind()
  {
    // Clearing target first means a second unbind throws instead of repeating the clean-up.
    ExportManageActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.topNormalCenterName = null;
    target.fragMarketIndicator = null;
    target.fragMarketViewpager = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
  }
}
