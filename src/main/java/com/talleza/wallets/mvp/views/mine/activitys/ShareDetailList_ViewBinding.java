/*
 * Wires ShareDetailList's annotated fields and its back-button handler to views under a given
 * root, and clears them on unbind. The constructor looks up each required id, casts it to the
 * field's type, and keeps the back button in backView so unbind can detach its listener. unbind
 * may run once: a second call throws IllegalStateException because target is already null.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShareDetailList_ViewBinding implements Unbinder {
  private ShareDetailList target;

  private View backView;

  public ShareDetailList_ViewBinding(ShareDetailList target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShareDetailList_ViewBinding(final ShareDetailList target, View source) {
    this.target = target;

    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.sharePerson = Utils.findRequiredViewAsType(source, R.id.share_detail_person, "field 'sharePerson'", TextView.class);
    target.emptyData = Utils.findRequiredView(source, R.id.share_detail_empty, "field 'emptyData'");
    target.secondTopBarGroup = Utils.findRequiredView(source, R.id.secondTopBarGroup, "field 'secondTopBarGroup'");
    target.firstTopBarGroup = Utils.findRequiredView(source, R.id.firstTopBarGroup, "field 'firstTopBarGroup'");
    target.shareDetailList = Utils.findRequiredViewAsType(source, R.id.share_detail_list, "field 'shareDetailList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.shareDetail_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener suppresses repeat clicks fired in quick succession before it calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShareDetailList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.sharePerson = null;
    target.emptyData = null;
    target.secondTopBarGroup = null;
    target.firstTopBarGroup = null;
    target.shareDetailList = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
