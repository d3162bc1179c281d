/*
 * Connects SwitchCodeActivity's view fields to views found by id under a source view and routes
 * clear-button clicks to onViewClicked. Binding happens in the constructor, and unbind clears
 * every field and the click listener, working only once per binding.
 */
package com.talleza.wallets.mvp.views.market.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

/**
 * 类描述：品种列表界面ViewBinding
 */
public class SwitchCodeActivity_ViewBinding implements Unbinder {
  private SwitchCodeActivity target;

  private View clearButtonView;

  public SwitchCodeActivity_ViewBinding(SwitchCodeActivity target) {
    // Looks in the window's decor view, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SwitchCodeActivity_ViewBinding(final SwitchCodeActivity target, View source) {
    this.target = target;

    target.codeList = Utils.findRequiredViewAsType(source, R.id.search_code_recyclerview, "field 'codeList'", RecyclerView.class);
    // A missing id fails at once with an exception naming the field and method from this
    // description.
    View clearButton = Utils.findRequiredView(source, R.id.search_btn_clear, "field 'imgSearchClear' and method 'onViewClicked'");
    target.imgSearchClear = Utils.castView(clearButton, R.id.search_btn_clear, "field 'imgSearchClear'", ImageView.class);
    // Kept so unbind can detach the listener later.
    clearButtonView = clearButton;
    // The debouncing listener ignores clicks repeated in quick succession before forwarding to the
    // activity.
    clearButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainViews = Utils.findRequiredView(source, R.id.search_main_view, "field 'mainViews'");
    target.contentViews = Utils.findRequiredView(source, R.id.search_content_view, "field 'contentViews'");
    target.bottomLine = Utils.findRequiredView(source, R.id.search_code_bottom_ind, "field 'bottomLine'");
    target.topCodePair = Utils.findRequiredViewAsType(source, R.id.switch_code_curr, "field 'topCodePair'", TextView.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    target.searchLayout = Utils.findRequiredView(source, R.id.switch_search_layout, "field 'searchLayout'");
    target.resultNoneLab = Utils.findRequiredViewAsType(source, R.id.search_code_title_no_result, "field 'resultNoneLab'", TextView.class);
  }

  @Override
  public void unbind() {
    SwitchCodeActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeList = null;
    target.imgSearchClear = null;
    target.mainViews = null;
    target.contentViews = null;
    target.bottomLine = null;
    target.topCodePair = null;
    target.searchContent = null;
    target.searchLayout = null;
    target.resultNoneLab = null;

    // Removing the listener also drops the anonymous class's hold on the activity.
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
  }
}
