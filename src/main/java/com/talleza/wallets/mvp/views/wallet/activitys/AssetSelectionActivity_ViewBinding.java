/*
 * Connects AssetSelectionActivity's title and asset list to its fields and sends the back icon to
 * onViewClicked. unbind clears them, and a second call throws.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

/**
 * Binds AssetSelectionActivity's title and list, and routes back to onViewClicked.
 */
public class AssetSelectionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind.
   */
  private AssetSelectionActivity target;

  /**
   * Kept so that unbind can remove the back listener.
   */
  private View viewIvTopBack;

  public AssetSelectionActivity_ViewBinding(AssetSelectionActivity target) {
    // Searches the window's decor view, so it needs the layout set first.
    this(target, target.getWindow().getDecorView());
  }

  public AssetSelectionActivity_ViewBinding(final AssetSelectionActivity target, View source) {
    this.target = target;

    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    // Throws if the list view is missing or is not a RecyclerView.
    target.assetList = Utils.findRequiredViewAsType(source, R.id.asset_selection_list, "field 'assetList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewIvTopBack = view;
    // Repeat taps are debounced, so the screen is not asked to finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssetSelectionActivity target = this.target;
    // Throws if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.assetList = null;

    viewIvTopBack.setOnClickListener(null);
    viewIvTopBack = null;
  }
}
