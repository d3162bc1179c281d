/*
 * Binds the asset trust screen's views. The title, the search box and the list go into the
 * activity's fields. The back arrow is only given a click listener. unbind() clears fields and
 * listener in the reverse role, once.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

/**
 * Binds AssetTrustActivity's title, search box and list, and routes back to onViewClicked.
 */
public class AssetTrustActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), after which a second call throws.
   */
  private AssetTrustActivity target;

  private View viewIvTopBack;

  public AssetTrustActivity_ViewBinding(AssetTrustActivity target) {
    // Uses the decor view as root, so setContentView must have run; each required id must exist in
    // that layout.
    this(target, target.getWindow().getDecorView());
  }

  public AssetTrustActivity_ViewBinding(final AssetTrustActivity target, View source) {
    this.target = target;

    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.asset_trust_et_search, "field 'etSearch'", EditText.class);
    target.assetList = Utils.findRequiredViewAsType(source, R.id.asset_trust_list, "field 'assetList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewIvTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, since this activity's onViewClicked takes a View.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssetTrustActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.etSearch = null;
    target.assetList = null;

    // Removing the listener drops its hold on the activity.
    viewIvTopBack.setOnClickListener(null);
    viewIvTopBack = null;
  }
}
