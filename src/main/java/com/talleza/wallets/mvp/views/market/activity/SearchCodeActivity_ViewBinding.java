/*
 * Binds SearchCodeActivity's fields to views by id under a source view, throwing if a required one
 * is missing, and routes the cancel button's clicks to onViewClicked through a debouncing
 * listener. unbind nulls those fields and removes the listener, and throws if called a second
 * time.
 */
package com.talleza.wallets.mvp.views.market.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class SearchCodeActivity_ViewBinding implements Unbinder {
  private SearchCodeActivity target;

  private View cancelView;

  public SearchCodeActivity_ViewBinding(SearchCodeActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public SearchCodeActivity_ViewBinding(final SearchCodeActivity target, View source) {
    this.target = target;

    View view;
    target.codeList = Utils.findRequiredViewAsType(source, R.id.search_code_recyclerview, "field 'codeList'", RecyclerView.class);
    // searchView is a plain View field, so it is found without a type cast.
    target.searchView = Utils.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    target.resultLab = Utils.findRequiredViewAsType(source, R.id.search_code_title_result, "field 'resultLab'", TextView.class);
    target.resultNoneLab = Utils.findRequiredViewAsType(source, R.id.search_code_title_no_result, "field 'resultNoneLab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_btn_cancel, "method 'onViewClicked'");
    // Kept only so unbind can remove its listener; the cancel button has no field on the activity.
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeList = null;
    target.searchView = null;
    target.searchContent = null;
    target.resultLab = null;
    target.resultNoneLab = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
