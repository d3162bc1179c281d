/*
 * Binds CrowdFragment's three view fields to the views with matching ids under the given root, and
 * unbind clears them again. Each lookup throws, naming the field, when the id is missing or the
 * view has another type. unbind can run only once, because it clears the target reference that it
 * checks first.
 */
package com.talleza.wallets.mvp.views.crowd.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CrowdFragment_ViewBinding implements Unbinder {
  private CrowdFragment target;

  public CrowdFragment_ViewBinding(CrowdFragment target, View source) {
    this.target = target;

    // The quoted descriptions appear only in the exception message when a lookup fails.
    target.fragCrowdEmpty = Utils.findRequiredViewAsType(source, R.id.frag_crowd_empty, "field 'fragCrowdEmpty'", TextView.class);
    target.msgCenterRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_center_recyclerView, "field 'msgCenterRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.msgCenter_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CrowdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a repeated unbind reaches the
    // IllegalStateException above.
    this.target = null;

    target.fragCrowdEmpty = null;
    target.msgCenterRecyclerView = null;
    target.refreshLayout = null;
  }
}
