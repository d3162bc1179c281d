/*
 * Binds the lock-setting screen. The constructor stores the title and the two check-mark icons. It
 * gives the back arrow and both lock rows a debouncing listener that forwards to
 * onViewClicked(View). unbind() clears both sides once.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

/**
 * Binds SafeLockSettingActivity's views; the two lock rows and back go to onViewClicked.
 */
public class SafeLockSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which rejects a second call.
   */
  private SafeLockSettingActivity target;

  /**
   * These fields exist only so unbind() can detach the listeners.
   */
  private View viewIvTopBack;

  private View viewSafeLockLyNone;

  private View viewSafeLockLyFinger;

  public SafeLockSettingActivity_ViewBinding(SafeLockSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafeLockSettingActivity_ViewBinding(final SafeLockSettingActivity target, View source) {
    this.target = target;

    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    // Required lookups: a layout without either icon throws here rather than failing later in
    // showLoginType().
    target.ivNoneChecked = Utils.findRequiredViewAsType(source, R.id.safe_lock_iv_none, "field 'ivNoneChecked'", ImageView.class);
    target.ivFingerChecked = Utils.findRequiredViewAsType(source, R.id.safe_lock_iv_finger, "field 'ivFingerChecked'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewIvTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rows themselves have no fields; the activity switches on their id.
    view = Utils.findRequiredView(source, R.id.safe_lock_ly_none, "method 'onViewClicked'");
    viewSafeLockLyNone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_lock_ly_finger, "method 'onViewClicked'");
    viewSafeLockLyFinger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafeLockSettingActivity target = this.target;
    // A repeated unbind() throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.ivNoneChecked = null;
    target.ivFingerChecked = null;

    // Detaching the listeners drops their references to the activity.
    viewIvTopBack.setOnClickListener(null);
    viewIvTopBack = null;
    viewSafeLockLyNone.setOnClickListener(null);
    viewSafeLockLyNone = null;
    viewSafeLockLyFinger.setOnClickListener(null);
    viewSafeLockLyFinger = null;
  }
}
