/*
 * Connects AddExternalAddressActivity's title and two input fields to its fields. The back icon
 * and the submit button both go to the single onViewClicked, which tells them apart by id. unbind
 * clears the fields and both listeners, and a second call throws.
 */
package com.talleza.wallets.mvp.views.wallet.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

/**
 * Binds AddExternalAddressActivity's views and routes back and submit to onViewClicked.
 */
public class AddExternalAddressActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind fail fast.
   */
  private AddExternalAddressActivity target;

  /**
   * This view and the next are kept so that unbind can detach the listeners.
   */
  private View viewIvTopBack;

  private View viewAddAddressBntSubmit;

  public AddExternalAddressActivity_ViewBinding(AddExternalAddressActivity target) {
    // Searches the whole window, so it needs the content view in place first.
    this(target, target.getWindow().getDecorView());
  }

  public AddExternalAddressActivity_ViewBinding(final AddExternalAddressActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws, and the quoted text names the field in the error.
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.add_address_et_address, "field 'etAddress'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.add_address_et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewIvTopBack = view;
    // Both listeners call the same method, and the passed view's id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_address_bnt_submit, "method 'onViewClicked'");
    viewAddAddressBntSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddExternalAddressActivity target = this.target;
    // The first unbind nulls the target, so a later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.etAddress = null;
    target.etRemark = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    viewIvTopBack.setOnClickListener(null);
    viewIvTopBack = null;
    viewAddAddressBntSubmit.setOnClickListener(null);
    viewAddAddressBntSubmit = null;
  }
}
