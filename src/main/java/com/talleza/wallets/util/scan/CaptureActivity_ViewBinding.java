/*
 * Binds CaptureActivity's title views, wires its back and gallery buttons to onViewClicked, and
 * undoes all of it in unbind.
 */
package com.talleza.wallets.util.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  private View rightBntView;
  private View backBntView;

  public CaptureActivity_ViewBinding(CaptureActivity activity) {
    // Uses the window's decor view as the root when searching for views.
    this(activity, activity.getWindow().getDecorView());
  }

  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when an id is missing from the layout, naming the field or
    // method in the message.
    target.topCaptureCenterName = Utils.findRequiredViewAsType(source, R.id.topCapture_centerName, "field 'topCaptureCenterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topCapture_rightBnt, "field 'topCaptureRightImgBnt' and method 'onViewClicked'");
    target.topCaptureRightImgBnt = Utils.castView(view, R.id.topCapture_rightBnt, "field 'topCaptureRightImgBnt'", ImageView.class);
    rightBntView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleGroup = Utils.findRequiredViewAsType(source, R.id.topCapture_titleGroup, "field 'mTitleGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.topCapture_backBnt, "method 'onViewClicked'");
    backBntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topCaptureCenterName = null;
    target.topCaptureRightImgBnt = null;
    target.mTitleGroup = null;

    // Removing the click listeners drops their references to the activity.
    rightBntView.setOnClickListener(null);
    rightBntView = null;
    backBntView.setOnClickListener(null);
    backBntView = null;
  }
}
