/*
 * Wires the wallet home screen's views into the activity: both tab labels, both tab indicators,
 * the title, the right-hand button, the refresh layout and the view pager. Both tab labels and the
 * right button are each stored as a field and also given a click listener. The back button only
 * gets a listener. All four listeners forward the clicked view to onViewClicked, which chooses by
 * id. unbind nulls the eight fields, detaches the four listeners, and throws if it is called
 * twice.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.talleza.wallets.widget.NoScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Each of these four views is kept only so unbind can remove its click listener.
   */
  private View walletTabView;

  private View marketTabView;

  private View rightSaveView;

  private View backView;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and used twice, as the tabWalletAccount field and as a click target.
    // The description names both uses for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.my_wallet_tab_wallet_account, "field 'tabWalletAccount' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView before it is stored.
    target.tabWalletAccount = Utils.castView(view, R.id.my_wallet_tab_wallet_account, "field 'tabWalletAccount'", TextView.class);
    walletTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is forwarded so onViewClicked can tell the tabs apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallet_tab_market_account, "field 'tabMarketAccount' and method 'onViewClicked'");
    target.tabMarketAccount = Utils.castView(view, R.id.my_wallet_tab_market_account, "field 'tabMarketAccount'", TextView.class);
    marketTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The indicators are stored as plain View with no cast, matching their field type.
    target.indicatorWalletAccount = Utils.findRequiredView(source, R.id.my_wallet_indicator_wallet_account, "field 'indicatorWalletAccount'");
    target.indicatorMarketAccount = Utils.findRequiredView(source, R.id.my_wallet_indicator_market_account, "field 'indicatorMarketAccount'");
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    // The right-hand button opens wallet management through onViewClicked, and it is also kept as
    // a field so the activity can restyle it.
    view = Utils.findRequiredView(source, R.id.tv_top_right_save, "field 'topNormalRightBnt' and method 'onViewClicked'");
    target.topNormalRightBnt = Utils.castView(view, R.id.tv_top_right_save, "field 'topNormalRightBnt'", TextView.class);
    rightSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myWalletRefresh = Utils.findRequiredViewAsType(source, R.id.myWallet_refresh, "field 'myWalletRefresh'", SmartRefreshLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_wallet_viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    // The back button has no field and is reachable only through its listener.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabWalletAccount = null;
    target.tabMarketAccount = null;
    target.indicatorWalletAccount = null;
    target.indicatorMarketAccount = null;
    target.topNormalCenterName = null;
    target.topNormalRightBnt = null;
    target.myWalletRefresh = null;
    target.mViewPager = null;

    // The four listeners are detached in the order the views were bound, so no button keeps the
    // activity alive.
    walletTabView.setOnClickListener(null);
    walletTabView = null;
    marketTabView.setOnClickListener(null);
    marketTabView = null;
    rightSaveView.setOnClickListener(null);
    rightSaveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
