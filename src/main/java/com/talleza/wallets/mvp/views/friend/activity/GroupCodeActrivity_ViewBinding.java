/*
 * Connects GroupCodeActrivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each id in the source view and fails if one is missing or has the wrong
 * type. It stores each view in the target's field and gives the two clickable views debounced
 * listeners that forward to onViewClicked. unbind reverses this by clearing the target's fields
 * and both listeners, and it may run only once.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class GroupCodeActrivity_ViewBinding implements Unbinder {
  private GroupCodeActrivity target;

  private View viewTopRightScan;

  private View viewTopBack;

  public GroupCodeActrivity_ViewBinding(GroupCodeActrivity target) {
    // With no source given, lookups start from the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GroupCodeActrivity_ViewBinding(final GroupCodeActrivity target, View source) {
    this.target = target;

    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    // This view is both the topNormalRightBnt field and a click source, so it is fetched once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_top_right_scan, "field 'topNormalRightBnt' and method 'onViewClicked'");
    target.topNormalRightBnt = Utils.castView(view, R.id.iv_top_right_scan, "field 'topNormalRightBnt'", ImageView.class);
    viewTopRightScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleBarGroup = Utils.findRequiredViewAsType(source, R.id.titleBarGroup, "field 'titleBarGroup'", ConstraintLayout.class);
    target.groupQrcodeName = Utils.findRequiredViewAsType(source, R.id.group_qrcode_name, "field 'groupQrcodeName'", TextView.class);
    target.groupQrCodeImg = Utils.findRequiredViewAsType(source, R.id.group_qr_code_img, "field 'groupQrCodeImg'", ImageView.class);
    // The back button has no field; it is kept only in viewTopBack so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupCodeActrivity target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.topNormalRightBnt = null;
    target.titleBarGroup = null;
    target.groupQrcodeName = null;
    target.groupQrCodeImg = null;

    viewTopRightScan.setOnClickListener(null);
    viewTopRightScan = null;
    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
  }
}
