/*
 * Connects ExamineFinishActivity's five view fields and its three click targets to views under a
 * root view, which defaults to the window's decor view. All three buttons call the single
 * onViewClicked method through DebouncingOnClickListener, which ignores rapid repeat clicks. The
 * clicked views are kept in fields only so that unbind can remove their listeners. unbind clears
 * the fields and listeners and can run only once.
 */
package com.talleza.wallets.mvp.views.examine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class ExamineFinishActivity_ViewBinding implements Unbinder {
  private ExamineFinishActivity target;

  private View backView;

  private View showResultView;

  private View createWalletView;

  public ExamineFinishActivity_ViewBinding(ExamineFinishActivity target) {
    // The activity form searches the whole decor view, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExamineFinishActivity_ViewBinding(final ExamineFinishActivity target, View source) {
    this.target = target;

    View view;
    target.topNormalCenterName = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topNormalCenterName'", TextView.class);
    target.examineFinishStatusImg = Utils.findRequiredViewAsType(source, R.id.examine_finish_statusImg, "field 'examineFinishStatusImg'", ImageView.class);
    target.examineFinishStatusText = Utils.findRequiredViewAsType(source, R.id.examine_finish_statusText, "field 'examineFinishStatusText'", TextView.class);
    target.examineFinishStatusContent = Utils.findRequiredViewAsType(source, R.id.examine_finish_statusContent, "field 'examineFinishStatusContent'", TextView.class);
    target.examineFinishResultList = Utils.findRequiredViewAsType(source, R.id.examine_finish_resultList, "field 'examineFinishResultList'", RecyclerView.class);
    // The "method 'onViewClicked'" text is used only in the exception message when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    // Kept so that unbind can detach this listener later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.examine_finish_showResult, "method 'onViewClicked'");
    showResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.examine_finish_createWallet, "method 'onViewClicked'");
    createWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamineFinishActivity target = this.target;
    // A second unbind throws here, because the target reference was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topNormalCenterName = null;
    target.examineFinishStatusImg = null;
    target.examineFinishStatusText = null;
    target.examineFinishStatusContent = null;
    target.examineFinishResultList = null;

    // Removing the listeners stops the buttons from calling onViewClicked on an activity that is
    // no longer bound.
    backView.setOnClickListener(null);
    backView = null;
    showResultView.setOnClickListener(null);
    showResultView = null;
    createWalletView.setOnClickListener(null);
    createWalletView = null;
  }
}
