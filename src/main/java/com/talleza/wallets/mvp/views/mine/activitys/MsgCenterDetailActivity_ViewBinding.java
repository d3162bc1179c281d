/*
 * Finds the notice detail screen's title and content text views and stores them in the activity's
 * fields. It routes back-button clicks to onViewClicked, which takes no arguments. unbind nulls
 * both fields, detaches the back listener, and throws if it is called again.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class MsgCenterDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what makes a repeated unbind throw.
   */
  private MsgCenterDetailActivity target;

  /**
   * Held only so the back listener can be detached in unbind.
   */
  private View backView;

  public MsgCenterDetailActivity_ViewBinding(MsgCenterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgCenterDetailActivity_ViewBinding(final MsgCenterDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.msgDetail_tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's handler takes no view, so the clicked view v is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MsgCenterDetailActivity target = this.target;
    // Guards against a double unbind, which would otherwise set fields on an activity that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvContent = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
