/*
 * Links the IntroductionFragment's view fields to the views with matching ids in an inflated
 * layout, and unbind clears them again. The constructor sets every field at once, so showComment
 * and initViews can use them without null checks. unbind works only once: it drops the fragment
 * reference, so the views can be freed after the view is destroyed.
 */
package com.talleza.wallets.mvp.views.market.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class IntroductionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private IntroductionFragment target;

  public IntroductionFragment_ViewBinding(IntroductionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // from source or the view has a different type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", ImageView.class);
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    // Container rows are bound as plain Views, because only their visibility is changed.
    target.ly_issue_date = Utils.findRequiredView(source, R.id.ly_issue_date, "field 'ly_issue_date'");
    target.tv_issue_date = Utils.findRequiredViewAsType(source, R.id.tv_issue_date, "field 'tv_issue_date'", TextView.class);
    // The field lv_issue_total_amount is bound to the id ly_issue_total_amount, so the field name
    // and the id differ by one letter.
    target.lv_issue_total_amount = Utils.findRequiredView(source, R.id.ly_issue_total_amount, "field 'lv_issue_total_amount'");
    target.tv_issue_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_issue_total_amount, "field 'tv_issue_total_amount'", TextView.class);
    target.ly_total_circulation = Utils.findRequiredView(source, R.id.ly_total_circulation, "field 'ly_total_circulation'");
    target.tv_total_circulation = Utils.findRequiredViewAsType(source, R.id.tv_total_circulation, "field 'tv_total_circulation'", TextView.class);
    target.ly_intro = Utils.findRequiredView(source, R.id.ly_intro, "field 'ly_intro'");
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.ly_white_paper = Utils.findRequiredView(source, R.id.ly_white_paper, "field 'ly_white_paper'");
    target.tv_white_paper = Utils.findRequiredViewAsType(source, R.id.tv_white_paper, "field 'tv_white_paper'", TextView.class);
    // The field cl_dtos takes the view with id cl_dto.
    target.cl_dtos = Utils.findRequiredView(source, R.id.cl_dto, "field 'cl_dtos'");
    target.tv_dtos = Utils.findRequiredViewAsType(source, R.id.tv_dtos, "field 'tv_dtos'", TextView.class);
    target.ly_official = Utils.findRequiredView(source, R.id.ly_official, "field 'ly_official'");
    target.tv_official = Utils.findRequiredViewAsType(source, R.id.tv_official, "field 'tv_official'", TextView.class);
    target.ly_block = Utils.findRequiredView(source, R.id.ly_block, "field 'ly_block'");
    target.tv_block = Utils.findRequiredViewAsType(source, R.id.tv_block, "field 'tv_block'", TextView.class);
  }

  @Override
  public void unbind() {
    IntroductionFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the cleared state is recorded even if a later
    // step fails.
    this.target = null;

    // Nulling each field lets the old view tree be collected while the fragment object lives on.
    target.scrollView = null;
    target.iv_thumb = null;
    target.tv_project_name = null;
    target.ly_issue_date = null;
    target.tv_issue_date = null;
    target.lv_issue_total_amount = null;
    target.tv_issue_total_amount = null;
    target.ly_total_circulation = null;
    target.tv_total_circulation = null;
    target.ly_intro = null;
    target.webview = null;
    target.ly_white_paper = null;
    target.tv_white_paper = null;
    target.cl_dtos = null;
    target.tv_dtos = null;
    target.ly_official = null;
    target.tv_official = null;
    target.ly_block = null;
    target.tv_block = null;
  }
}
