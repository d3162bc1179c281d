/*
 * Connects ExportCodeImgFragment's four view fields to views found by id in a source view, and
 * sends clicks on the show and help views to its onViewClicked. Lookups fail with an exception if
 * a required view is missing or has the wrong type. unbind reverses this and can run only once.
 */
package com.talleza.wallets.mvp.views.wallet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class ExportCodeImgFragment_ViewBinding implements Unbinder {
  private ExportCodeImgFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewExportCodeShowImg;

  private View viewExportCodeWhatIs;

  public ExportCodeImgFragment_ViewBinding(final ExportCodeImgFragment target, View source) {
    this.target = target;

    target.exportCodeImg = Utils.findRequiredViewAsType(source, R.id.export_code_Img, "field 'exportCodeImg'", ImageView.class);
    target.codeGroup = Utils.findRequiredViewAsType(source, R.id.export_codeGroup, "field 'codeGroup'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.export_code_showImg, "field 'exportCodeShowImg' and method 'onViewClicked'");
    target.exportCodeShowImg = Utils.castView(view, R.id.export_code_showImg, "field 'exportCodeShowImg'", TextView.class);
    viewExportCodeShowImg = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the first one is handled,
    // so onViewClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same view serves as both the help text field and a click target.
    view = Utils.findRequiredView(source, R.id.export_code_whatIs, "field 'exportCodeWhatIs' and method 'onViewClicked'");
    target.exportCodeWhatIs = Utils.castView(view, R.id.export_code_whatIs, "field 'exportCodeWhatIs'", TextView.class);
    viewExportCodeWhatIs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExportCodeImgFragment target = this.target;
    // target is cleared right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exportCodeImg = null;
    target.codeGroup = null;
    target.exportCodeShowImg = null;
    target.exportCodeWhatIs = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the fragment.
    viewExportCodeShowImg.setOnClickListener(null);
    viewExportCodeShowImg = null;
    viewExportCodeWhatIs.setOnClickListener(null);
    viewExportCodeWhatIs = null;
  }
}
