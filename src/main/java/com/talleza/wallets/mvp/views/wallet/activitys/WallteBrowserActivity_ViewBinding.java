/*
 * Binds WallteBrowserActivity's title views and five clickable views for ButterKnife, sending all
 * five clicks to the activity's onViewClicked(View). Each click view is kept in a field so unbind
 * can remove its listener. unbind may run only once, since it clears target first and throws when
 * called again.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class WallteBrowserActivity_ViewBinding implements Unbinder {
  private WallteBrowserActivity target;
  
  private View topBackView;
  
  private View browserBnt1View;
  private View browserBnt2View;
  private View browserBnt3View;
  private View browserBnt4View;
  
  public WallteBrowserActivity_ViewBinding(WallteBrowserActivity target)
  {
    // Searches the window's decor view, so the activity's content view must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }
  
  public WallteBrowserActivity_ViewBinding(final WallteBrowserActivity target, View source)
  {
    this.target = target;
    
    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // is not of the expected type.
    target.topNormalCenterName = ((TextView)Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class));
    target.titleBarGroup = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.titleBarGroup, "field 'titleBarGroup'", LinearLayout.class));
    View view;
    view = Utils.findRequiredView(source, R.id.iv_top_back, "field 'topNormalBackBnt' and method 'onViewClicked'");
    target.topNormalBackBnt = ((ImageView)Utils.castView(view, R.id.iv_top_back, "field 'topNormalBackBnt'", ImageView.class));
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    
    // The four buttons have no field on the activity and are bound only for clicks; the debouncing
    // listener drops a tap that arrives before its shared re-enable post runs.
    browserBnt1View = Utils.findRequiredView(source, R.id.wallet_browser_main_bnt1, "method 'onViewClicked'");
    browserBnt1View.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    
    browserBnt2View = Utils.findRequiredView(source, R.id.wallet_browser_main_bnt2, "method 'onViewClicked'");
    browserBnt2View.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    
    browserBnt3View = Utils.findRequiredView(source, R.id.wallet_browser_main_bnt3, "method 'onViewClicked'");
    browserBnt3View.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    
    browserBnt4View = Utils.findRequiredView(source, R.id.wallet_browser_main_bnt4, "method 'onViewClicked'");
    browserBnt4View.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
  }
  
  @Override
  public void unbind()
  {
    WallteBrowserActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    // Only the three fields the constructor assigned are cleared; then each listener is removed so
    // the views stop referencing the activity through the anonymous classes.
    target.topNormalCenterName = null;
    target.titleBarGroup = null;
    target.topNormalBackBnt = null;
    
    topBackView.setOnClickListener(null);
    topBackView = null;
    
    browserBnt1View.setOnClickListener(null);
    browserBnt1View = null;
    browserBnt2View.setOnClickListener(null);
    browserBnt2View = null;
    browserBnt3View.setOnClickListener(null);
    browserBnt3View = null;
    browserBnt4View.setOnClickListener(null);
    browserBnt4View = null;
  }
}
