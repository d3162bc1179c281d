/*
 * Connects AssetsDetailActivity's header, list, refresh layout and empty view to its fields. Back,
 * recharge and withdraw all go to onViewClicked, which picks the branch by id. unbind clears every
 * field and all three listeners. A second unbind throws.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talleza.wallets.R;

/**
 * Binds AssetsDetailActivity's views; back, recharge and withdraw go to onViewClicked.
 */
public class AssetsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private AssetsDetailActivity target;

  /**
   * This view and the two after it are kept only so that unbind can remove their listeners.
   */
  private View viewIvTopBack;

  private View viewAssetDetailBntRecharge;

  private View viewAssetDetailBntWithdraw;

  public AssetsDetailActivity_ViewBinding(AssetsDetailActivity target) {
    // Searches the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AssetsDetailActivity_ViewBinding(final AssetsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, and the quoted text names
    // the field.
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.asset_detail_iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.asset_detail_tv_balance, "field 'tvBalance'", TextView.class);
    target.tvCnyBalance = Utils.findRequiredViewAsType(source, R.id.asset_detail_tv_cny, "field 'tvCnyBalance'", TextView.class);
    // Bound as a plain View, because it is only shown or hidden.
    target.lyExternal = Utils.findRequiredViewAsType(source, R.id.asset_detail_ly_external, "field 'lyExternal'", View.class);
    // The refresh layout is bound like any other view, and the activity sets its listeners later.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.asset_detail_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.logsList = Utils.findRequiredViewAsType(source, R.id.asset_detail_list, "field 'logsList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.asset_detail_empty, "field 'emptyView'", View.class);
    // All three buttons share one handler, and the activity switches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewIvTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Recharge and withdraw use separate listeners but call the same method.
    view = Utils.findRequiredView(source, R.id.asset_detail_bnt_recharge, "method 'onViewClicked'");
    viewAssetDetailBntRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The withdraw button sits inside the external section, which may be hidden, but it is still
    // required here.
    view = Utils.findRequiredView(source, R.id.asset_detail_bnt_withdraw, "method 'onViewClicked'");
    viewAssetDetailBntWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssetsDetailActivity target = this.target;
    // Rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released along with the layout.
    target.topNormalCenterName = null;
    target.ivLogo = null;
    target.tvBalance = null;
    target.tvCnyBalance = null;
    target.lyExternal = null;
    target.refreshLayout = null;
    target.logsList = null;
    target.emptyView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewIvTopBack.setOnClickListener(null);
    viewIvTopBack = null;
    viewAssetDetailBntRecharge.setOnClickListener(null);
    viewAssetDetailBntRecharge = null;
    viewAssetDetailBntWithdraw.setOnClickListener(null);
    viewAssetDetailBntWithdraw = null;
  }
}
