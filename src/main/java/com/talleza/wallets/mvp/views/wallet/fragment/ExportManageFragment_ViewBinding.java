/*
 * Connects ExportManageFragment's four TextView fields to views in a given layout and routes
 * clicks on three of them to its onViewClicked. The constructor does the lookups and listener
 * setup. unbind must then be called once to null the fields and detach the listeners, and a second
 * call throws IllegalStateException.
 */
package com.talleza.wallets.mvp.views.wallet.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talleza.wallets.R;

public class ExportManageFragment_ViewBinding implements Unbinder {
  private ExportManageFragment target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in the
   * target's field.
   */
  private View copyKeyStoreView;

  private View saveKeyStoreView;

  private View whatIsView;

  public ExportManageFragment_ViewBinding(final ExportManageFragment target, View source) {
    this.target = target;

    View view;
    // The display view gets no listener, so it needs no saved reference. A missing or wrongly
    // typed view makes the lookup throw, naming the field in the message.
    target.exportTextShowKeyStore = Utils.findRequiredViewAsType(source, R.id.export_text_showKeyStore, "field 'exportTextShowKeyStore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.export_text_copyKeyStore, "field 'exportTextCopyKeyStore' and method 'onViewClicked'");
    target.exportTextCopyKeyStore = Utils.castView(view, R.id.export_text_copyKeyStore, "field 'exportTextCopyKeyStore'", TextView.class);
    copyKeyStoreView = view;
    // The debouncing listener drops a second click that arrives before it re-enables itself, so a
    // fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_text_saveKeyStore, "field 'exportTextSaveKeyStore' and method 'onViewClicked'");
    target.exportTextSaveKeyStore = Utils.castView(view, R.id.export_text_saveKeyStore, "field 'exportTextSaveKeyStore'", TextView.class);
    saveKeyStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_text_whatIs, "field 'exportTextWhatIs' and method 'onViewClicked'");
    target.exportTextWhatIs = Utils.castView(view, R.id.export_text_whatIs, "field 'exportTextWhatIs'", TextView.class);
    whatIsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExportManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exportTextShowKeyStore = null;
    target.exportTextCopyKeyStore = null;
    target.exportTextSaveKeyStore = null;
    target.exportTextWhatIs = null;

    copyKeyStoreView.setOnClickListener(null);
    copyKeyStoreView = null;
    saveKeyStoreView.setOnClickListener(null);
    saveKeyStoreView = null;
    whatIsView.setOnClickListener(null);
    whatIsView = null;
  }
}
