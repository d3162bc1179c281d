/*
 * Connects WecStudyTestList to its layout. The constructor finds and casts the title, recycler,
 * finish button and empty view into the activity's fields, and wires the finish button and back
 * icon to onViewClicked through debouncing click listeners. The two clickable views are remembered
 * so that unbind can detach their listeners; unbind clears everything and throws if it is called a
 * second time.
 */
package com.talleza.wallets.mvp.views.examine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class WecStudyTestList_ViewBinding implements Unbinder {
  private WecStudyTestList target;

  private View finishView;

  private View backView;

  public WecStudyTestList_ViewBinding(WecStudyTestList target) {
    this(target, target.getWindow().getDecorView());
  }

  public WecStudyTestList_ViewBinding(final WecStudyTestList target, View source) {
    this.target = target;

    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.testListRecycler = Utils.findRequiredViewAsType(source, R.id.test_listRecycler, "field 'testListRecycler'", RecyclerView.class);
    // The finish button is both a field and a click target, so it is found untyped and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.test_listFinish, "field 'testListFinish' and method 'onViewClicked'");
    target.testListFinish = Utils.castView(view, R.id.test_listFinish, "field 'testListFinish'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    // The back icon has no field in the activity, only the click handler.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WecStudyTestList target = this.target;
    // Throws on a second call because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.testListRecycler = null;
    target.testListFinish = null;
    target.empty = null;

    finishView.setOnClickListener(null);
    finishView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
