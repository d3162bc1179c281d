/*
 * Binds MemberEditActivity's view fields by layout id and routes clicks on the done and back views
 * to onViewClicked through debouncing listeners. unbind undoes both steps once and throws on a
 * second call.
 */
package com.talleza.wallets.mvp.views.friend.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;
import com.hyphenate.easeui.widget.EaseContactList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MemberEditActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View topRightView;

  private View backView;

  public MemberEditActivity_ViewBinding(MemberEditActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MemberEditActivity_ViewBinding(final MemberEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.topCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topCenterName'", TextView.class);
    target.contactListLayout = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'contactListLayout'", EaseContactList.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'query'", EditText.class);
    target.clearSearch = Utils.findRequiredViewAsType(source, R.id.search_btn_clear, "field 'clearSearch'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    // The done view is both a field and a click target, so it is found once, cast into the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_top_right_save, "field 'topRightAdd' and method 'onViewClicked'");
    target.topRightAdd = Utils.castView(view, R.id.tv_top_right_save, "field 'topRightAdd'", TextView.class);
    topRightView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    MemberEditActivity target = this.target;
    // A second call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topCenterName = null;
    target.contactListLayout = null;
    target.query = null;
    target.clearSearch = null;
    target.refreshLayout = null;
    target.topRightAdd = null;

    // Removing the listeners stops clicks from reaching the activity after the bindings are
    // cleared.
    topRightView.setOnClickListener(null);
    topRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
