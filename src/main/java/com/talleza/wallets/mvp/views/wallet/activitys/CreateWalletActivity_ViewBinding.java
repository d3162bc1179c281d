/*
 * Binds CreateWalletActivity's five view fields to views found by id, and routes taps on the back
 * icon to onViewClicked through Butter Knife's DebouncingOnClickListener. Every lookup is
 * required, so a layout that lacks any of these ids fails during binding. unbind clears the fields
 * and the listener, and throws if it is called a second time.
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

public class CreateWalletActivity_ViewBinding
  implements Unbinder
{
  private CreateWalletActivity target;
  private View backView;
  
  public CreateWalletActivity_ViewBinding(CreateWalletActivity target)
  {
    // Uses the window's decor view as the root, so every id must be found in the activity's own
    // content.
    this(target, target.getWindow().getDecorView());
  }
  
  public CreateWalletActivity_ViewBinding(final CreateWalletActivity target, View source)
  {
    this.target = target;
    // The same back view both fills topNormalBackBnt and gets the click listener. It is kept in
    // backView so unbind can detach that listener.
    View view = Utils.findRequiredView(source, R.id.iv_top_back, "field 'topNormalBackBnt' and method 'onViewClicked'");
    target.topNormalBackBnt = ((ImageView)Utils.castView(view, R.id.iv_top_back, "field 'topNormalBackBnt'", ImageView.class));
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.divide = Utils.findRequiredView(source, R.id.divide, "field 'divide'");
    target.topNormalCenterName = ((TextView)Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class));
    target.mnemonicSetGroup = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.mnemonicSetGroup, "field 'mnemonicSetGroup'", LinearLayout.class));
    target.titleBarGroup = Utils.findRequiredView(source, R.id.ly_title, "field 'titleBarGroup'");
  }
  
  @Override
  public void unbind()
  {
    // Nulling target first makes any later unbind fail with IllegalStateException instead of
    // clearing fields twice.
    CreateWalletActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.topNormalBackBnt = null;
    target.divide = null;
    target.topNormalCenterName = null;
    target.mnemonicSetGroup = null;
    target.titleBarGroup = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
  }
}
