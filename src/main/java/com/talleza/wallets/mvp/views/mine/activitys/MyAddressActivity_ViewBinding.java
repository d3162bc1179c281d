/*
 * Binds the address screen's title, code image and address text into the activity. It attaches one
 * debouncing listener to the back button and one to the copy button. Both listeners forward the
 * clicked view to the same onViewClicked, which switches on its id. unbind nulls the three fields,
 * detaches both listeners in turn, and throws on a second call.
 */
package com.talleza.wallets.mvp.views.mine.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  /**
   * The back button, kept so its listener can be removed in unbind.
   */
  private View backView;

  /**
   * The copy button, kept for the same reason.
   */
  private View copyView;

  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.userMyAddressImgCode = Utils.findRequiredViewAsType(source, R.id.user_my_address_imgCode, "field 'userMyAddressImgCode'", ImageView.class);
    target.userMyAddressContent = Utils.findRequiredViewAsType(source, R.id.user_my_address_content, "field 'userMyAddressContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through because the activity tells back from copy by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    // The local variable view is reused, so the back view has to be saved in backView before this
    // reassignment.
    view = Utils.findRequiredView(source, R.id.user_my_address_copy, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyAddressActivity target = this.target;
    // The local copy lets the fields be cleared after this.target is nulled. A repeated call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.userMyAddressImgCode = null;
    target.userMyAddressContent = null;

    // Both listeners are removed so neither button keeps a reference to the destroyed activity.
    backView.setOnClickListener(null);
    backView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
